/*
 * Shows one list entry in a shared layout for two kinds of item: an upcoming entry or an
 * auto-trailer entry. bind() stores the item and its position, fills the title, poster and buttons
 * for that item type, and subscribes throttled click streams that call the nullable callback
 * properties. It then calls bindActiveContent or bindInactiveContent based on the item's isActive
 * flag. Both helpers read the stored item and position, so they depend on bind having set them
 * first. Reminder and my-list toggles write their new state back into the bound item's isRemindMe
 * or isPlayed field.
 */
package com.telvilia.mobile.video.features.upcoming.view

import app.state2.ActiveStateChecker
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.view.ReminderMyListButton
import com.telvilia.mobile.video.databinding.LayoutCommonTrailerItemBinding
import com.telvilia.mobile.video.features.eventschedule.ReminderItem
import com.telvilia.mobile.video.features.player.PlayerFragmentBase.PlayerScreenCallbacks
import com.jakewharton.rxbinding.view.RxView
import logging.Logger
import app.model.Clip
import app.model.ContentV2
import actions.ActionType
import actions.AutoTrailerViewEntity
import app.upcoming.Upcoming
import app.upcoming.model.UpcomingItem
import app.util.loadImageWithTransition
import app.util.show
import java.util.concurrent.TimeUnit
import app.util.hide

/**
 * A reusable view for displaying either an UpcomingItem or an AutoTrailerViewEntity
 */
class CommonTrailerItemView : ConstraintLayout {

    companion object {
        /**
         * Window for throttleFirst: once a click passes, more clicks on the same target within
         * 3000 ms are dropped. For example, taps at 0 ms and 2500 ms give one callback, and a
         * later tap at 3100 ms gives a second one.
         */
        private const val CLICK_THROTTLE_MS = 3000L
    }

    private val binding: LayoutCommonTrailerItemBinding
    
    // Store the item as ActiveStateChecker
    private var item: ActiveStateChecker? = null
    /**
     * Stays -1 until bind runs, and that value would be passed to startPlayback or moveToContainer
     * if they ran first.
     */
    private var position: Int = -1
    /**
     * When this is null, active and inactive binding still toggle the overlay and poster but make
     * no player calls.
     */
    var playerCallback: PlayerScreenCallbacks? = null

    // Click callbacks
    var onUpcomingItemClicked: ((Upcoming, Int) -> Unit)? = null
    var onUpcomingActionClicked: ((Upcoming, ActionType) -> Unit)? = null
    var onTrailerItemClicked: ((content: ContentV2, position: Int) -> Unit)? = null
    var onTrailerActionClicked: ((content: ContentV2, ActionType) -> Unit)? = null

    /**
     * This constructor passes zero style values and no callbacks, so playerCallback must be
     * assigned later for playback to be requested.
     */
    constructor(context: Context, attrs: AttributeSet?) : 
        this(context, attrs, 0, 0, null)
    
    constructor(
        context: Context, 
        attrs: AttributeSet?, 
        defStyleAttr: Int, 
        defStyleRes: Int,
        callbacks: PlayerScreenCallbacks?
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        this.playerCallback = callbacks
        // The layout is inflated straight into this ConstraintLayout because attachToParent is
        // true.
        binding = LayoutCommonTrailerItemBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

        // The view asks for full parent width and height that wraps its content.
        val params = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams = params
    }

    /**
     * Set reminder checked state
     */
    fun setReminderChecked(checked: Boolean) {
        // Passes the flag straight to the reminder button's setSportsMode; the stored item is not
        // changed.
        binding.reminderButton.setSportsMode(checked)
    }

    /**
     * Bind the view with either UpcomingItem or AutoTrailerViewEntity
     */
    fun bind(item: ActiveStateChecker, position: Int) {
        // Both fields are stored before the type branch because bindActiveContent and
        // bindInactiveContent read these fields, not the arguments.
        this.position = position
        this.item = item
        
        // Common UI setup based on item type
        when (item) {
            is UpcomingItem -> {
                val upcoming: Upcoming = item.upcoming

                Logger.log("Upcoming: $upcoming")
                // The safe call means nothing happens if the binding has no such view.
                binding.watchContentsTextView?.hide()
                
                // Set title - if titleTreatment URL is available, use it, otherwise use title slug
                val titleTreatmentUrl = upcoming.content?.player?.titleTreatment?.url
                // A non-blank treatment URL loads the image and leaves titleText alone. Otherwise
                // the text gets the slug, then backgroundIdValue if the slug is null.
                if (!titleTreatmentUrl.isNullOrBlank()) {
                    binding.titleImage.loadImageWithTransition(
                        context, titleTreatmentUrl, 
                        resources.getDimensionPixelSize(R.dimen.upcoming_title_treatment_width)
                    )
                } else {
                    binding.titleText.text = upcoming.content?.slug ?: upcoming.content?.backgroundIdValue
                }
                // Text visibility is derived from image visibility, so exactly one of them shows.
                // A blank URL "" gives image GONE and text VISIBLE.
                binding.titleImage.visibility = if (titleTreatmentUrl.isNullOrBlank()) View.GONE else View.VISIBLE
                binding.titleText.visibility = if (binding.titleImage.visibility == View.VISIBLE)
                    View.GONE
                else
                    View.VISIBLE

                // The synopsis is set again on each bind, but descriptionText is only hidden in
                // the trailer branch and never shown again here.
                binding.descriptionText.text = upcoming.synopsis
                // The poster uses the story art URL first, then the background URL, with a
                // horizontal placeholder.
                binding.posterImage.loadImageWithTransition(
                    context, upcoming.content?.player?.storyArt?.url
                        ?: upcoming.content?.player?.background?.url
                    , R.drawable.bg_placeholder_horizontal_poster
                )
                binding.availabilityText.text = upcoming.content?.sourceId
                // Only a null sourceId hides the label; an empty string still leaves it visible.
                binding.availabilityText.visibility = if (upcoming.content?.sourceId == null) View.GONE else View.VISIBLE

                // Show/hide reminder and my list button
                binding.buttonMyList.hide()
                binding.reminderButton.show()
                // The wrapper starts from the item's reminder state.
                binding.reminderButton.reminderItem =
                    ReminderItem.ReminderItemWrapper(upcoming.content, item.isRemindMe)
                // Toggling the reminder updates the item itself, so a later bind of the same item
                // starts from the new state.
                binding.reminderButton.onRemindStatusChanged = {
                    item.isRemindMe = it
                }

                // Item click
                RxView.clicks(binding.upcomingClickArea).throttleFirst(CLICK_THROTTLE_MS, TimeUnit.MILLISECONDS).subscribe(
                    {
                        // The lambda captures the upcoming and position values from this bind
                        // call.
                        onUpcomingItemClicked?.invoke(upcoming, position)
                    })

                // Share button click
                RxView.clicks(binding.buttonShare).throttleFirst(CLICK_THROTTLE_MS, TimeUnit.MILLISECONDS).subscribe(
                    {
                        onUpcomingActionClicked?.invoke(upcoming, ActionType.SHARE)
                    })
            }
            
            is AutoTrailerViewEntity -> {
                val playContent = item.playContent

                Logger.log("playContent: $playContent")

                // Trailer entries show this label, while upcoming entries hide it.
                binding.watchContentsTextView?.show()
                
                val titleTreatmentUrl = playContent?.imagesUrl?.titleTreatment
                if (!titleTreatmentUrl.isNullOrBlank()) {

                    binding.titleImage.loadImageWithTransition(
                        context, titleTreatmentUrl, 
                        resources.getDimensionPixelSize(R.dimen.upcoming_title_treatment_width)
                    )
                } else {
                    binding.titleText.text = playContent?.slug ?: playContent?.backgroundIdValue
                }
                binding.titleImage.visibility = if (titleTreatmentUrl.isNullOrBlank()) View.GONE else View.VISIBLE
                binding.titleText.visibility = if (binding.titleImage.visibility == View.VISIBLE)
                    View.GONE
                else
                    View.VISIBLE

                binding.descriptionText.hide()

                // The poster is loaded and the availability text hidden only when both autoPlay
                // and its cdpClip are non-null. Otherwise neither view is touched in this branch.
                playContent.autoPlay?.let { autoPlay ->
                    val clip = autoPlay.cdpClip
                    clip?.let { clip ->
                        binding.posterImage.loadImageWithTransition(
                            context, playContent.imagesUrl?.storyArt ?: clip.player?.storyArt?.url
                        , binding.posterImage.width, R.drawable.bg_placeholder_horizontal_poster
                        )
                        binding.availabilityText.hide()
                    }
                }

                // For trailer items, show the my list button instead of the reminder button
                binding.reminderButton.hide()
                binding.buttonMyList.show()

                // The my-list state starts from isPlayed, and each toggle writes the new value
                // back to isPlayed.
                binding.buttonMyList.myListItemWrapper =
                    ReminderMyListButton.MyListItemWrapper(playContent?.toContent(), item.isPlayed)
                binding.buttonMyList.onMyListStatusChanged = {
                    item.isPlayed = it
                }
                
                // Item click
                RxView.clicks(binding.upcomingClickArea).throttleFirst(CLICK_THROTTLE_MS, TimeUnit.MILLISECONDS).subscribe(
                    {
                        // playContent and position are captured from this bind call.
                        onTrailerItemClicked?.invoke(playContent, position)
                    })
                
                // Share button click
                RxView.clicks(binding.buttonShare).throttleFirst(CLICK_THROTTLE_MS, TimeUnit.MILLISECONDS).subscribe(
                    {
                        onTrailerActionClicked?.invoke(playContent, ActionType.SHARE)
                    })
            }
        }
        
        // After updating UI, set active/inactive state
        if (item.isActive) {
            // Active items request playback; inactive items show the overlay and hand the
            // container back through moveToContainer.
            bindActiveContent()
        } else {
            bindInactiveContent()
        }
    }
    
    /**
     * Hides the overlay and shows the poster only when there is no clip, so a clip's player is not
     * covered. It then passes the adapter position, a start offset, the clip, the player container
     * and a fallback image URL to startPlayback.
     */
    private fun bindActiveContent() {
        binding.inactiveOverlay.visibility = View.GONE
        
        when (item) {
            is UpcomingItem -> {
                // item is a mutable property, so Kotlin cannot smart-cast it after the when check;
                // it is cast again with as?.
                val upcomingItem = item as? UpcomingItem
                val upcoming: Upcoming? = upcomingItem?.upcoming
                val cdpClip: Clip? = upcoming?.clip
                if (cdpClip != null) {
                    binding.posterImage.hide()
                } else {
                    binding.posterImage.show()
                }
                // For upcoming entries the start offset is the item's own position field, or 0 if
                // the cast failed. The image URL prefers background over story art.
                playerCallback?.startPlayback(
                    position,
                    upcomingItem?.position ?: 0,
                    cdpClip,
                    binding.playerContainer,
                    upcoming?.content?.player?.background?.url
                        ?: upcoming?.content?.player?.storyArt?.url
                )
            }
            
            is AutoTrailerViewEntity -> {
                val trailerItem = item as? AutoTrailerViewEntity
                val playContent = trailerItem?.playContent
                val cdpClip: Clip? = trailerItem?.clip
                if (cdpClip != null) {
                    binding.posterImage.hide()
                } else {
                    binding.posterImage.show()
                }

                // Trailers resume from lastPlayPosition, falling back to 0. Their image URL
                // prefers the clip's story art over imagesUrl story art.
                val playPosition = trailerItem?.lastPlayPosition ?: 0
                playerCallback?.startPlayback(
                    position,
                    playPosition,
                    cdpClip,
                    binding.playerContainer,
                    cdpClip?.player?.storyArt?.url ?: playContent?.imagesUrl?.storyArt
                )
            }
            
            else -> {
                // No-op
            }
        }
    }

    /**
     * Shows the overlay and poster, then passes the same position and container to
     * moveToContainer, without starting playback.
     */
    private fun bindInactiveContent() {
        binding.inactiveOverlay.visibility = View.VISIBLE
        binding.posterImage.show()
        playerCallback?.moveToContainer(position, binding.playerContainer)
    }
}

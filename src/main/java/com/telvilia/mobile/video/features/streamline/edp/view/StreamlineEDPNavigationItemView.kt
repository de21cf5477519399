/*
 * Renders one streamline item, a LiveContent, as a row with a poster, title, date, round, league
 * logo, a carousel of related highlights and a live badge. bind stores the item and position and
 * clears leftover view state. It then fills the views, registers listeners on the item and builds
 * the highlight adapter, and finally puts the row in its active or inactive state. The active
 * state hands the row's player container to the player callback to start playback. The inactive
 * state takes the player back, saves the carousel scroll onto the item and releases the status
 * observer.
 */
package com.telvilia.mobile.video.features.streamline.edp.view

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.SpacingItemDecoration2
import com.telvilia.mobile.video.commons.views.LiveIndicatorView
import com.telvilia.mobile.video.databinding.LayoutStreamlineEdpNavigationItemBinding
import com.telvilia.mobile.video.features.live.helpers.LiveStatusObserver
import com.telvilia.mobile.video.features.player.PlayerFragmentBase
import highlight.list.HighlightListAdapter
import highlight.list.RelatedHighlightViewEntity
import java.text.SimpleDateFormat
import java.util.Locale
import app.liveevent.LiveEventStatus
import logging.Logger
import app.model.LiveContent
import app.model.isLive
import streamline.StreamlineItemViewEntity
import app.util.setVisibleAnimated
import app.util.loadImageWithTag
import app.util.loadImageWithTransition
import app.util.parseColorOrDefault
import app.util.gone
import app.util.show

/**
 * Implements the live status listener so that status pushes reach onStatusChanged, which updates
 * the badge.
 */
class StreamlineEDPNavigationItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), LiveStatusObserver.LiveStatusListener {
    var onStreamlineNavigationEventLeagueClicked: ((LiveContent) -> Unit)? = null
    var onStreamlineNavigationEventHighlightClicked: ((title: String?, content: LiveContent, position: Int) -> Unit)? =
        null
    /**
     * Receives the section name "highlights" for a highlight tap and "highlights_more" for the
     * more tile.
     */
    var onStreamlineItemContentClicked: ((item: StreamlineItemViewEntity?, section: String, position: Int) -> Unit)? =
        null
    /**
     * Called with liveContent.backgroundId when the row becomes active and the item has no results
     * yet.
     */
    var onItemRelatedHighlightsRequested: ((String) -> Unit)? = null
    var playerCallback: PlayerFragmentBase.PlayerScreenCallbacks? = null

    /**
     * The item currently bound; listeners compare against it by identity to drop callbacks meant
     * for an earlier item.
     */
    private var data: StreamlineItemViewEntity? = null
    /**
     * Set only in bind, so onStatusChanged or any state change before the first bind throws
     * because the property is not yet initialized.
     */
    private lateinit var liveContent: LiveContent
    private var position: Int = -1
    private var liveStatusObserver: LiveStatusObserver? = null
    private var highlightAdapter: HighlightListAdapter? = null

    private var binding: LayoutStreamlineEdpNavigationItemBinding

    init {
        // Inflating with attachToParent true adds the layout's views as children of this view.
        binding =
            LayoutStreamlineEdpNavigationItemBinding.inflate(LayoutInflater.from(context), this, true)
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Builds a new adapter on each bind, so its click lambdas always read the current data and
     * position.
     */
    private fun bindHighlightsAdapter() {
        highlightAdapter = HighlightListAdapter(
            { content ->
                onStreamlineItemContentClicked?.invoke(data, "highlights", position)
                onStreamlineNavigationEventHighlightClicked?.invoke(data?.title, content, position)
            },
            {
                onStreamlineItemContentClicked?.invoke(data, "highlights_more", position)
                // The more tile passes the row's own content, not a highlight.
                onStreamlineNavigationEventHighlightClicked?.invoke(data?.title, liveContent, position)
            }
        )
        binding.highlightsRecyclerView.adapter = highlightAdapter

        // A recycled view keeps its decorations, so without this check every bind would add more
        // spacing.
        if (binding.highlightsRecyclerView.itemDecorationCount == 0) {
            binding.highlightsRecyclerView.addItemDecoration(
                SpacingItemDecoration2(
                    resources.getDimensionPixelSize(R.dimen.spacing_xs),
                    resources.getDimensionPixelSize(R.dimen.spacing_zero)
                )
            )
        }

        if (data?.results.isNullOrEmpty()) {
            binding.highlightContentsGroup.gone()
        } else {
            setRelatedHighlights(data?.results)
            binding.highlightContentsGroup.show()
        }
        // Runs after the list is set so the saved scroll applies to the current items.
        restoreListState()
    }

    private fun bindListeners() {
        // A recycled view may be rebound to another item while the old item still holds these
        // lambdas; the identity check makes such late calls do nothing.
        val boundItem = data
        data?.resultsListener = { results ->
            if (data === boundItem) setRelatedHighlights(results)
        }

        binding.leagueLogoImageView.setOnClickListener {
            onStreamlineNavigationEventLeagueClicked?.invoke(liveContent)
        }

        data?.activeListener = { isActive ->
            if (data === boundItem) {
                if (isActive) showActiveState() else showInactiveState()
            }
        }
    }

    /**
     * A recycled row can carry texts, visible groups and heights from its previous item, so this
     * returns them to an empty, wrap-content state.
     */
    fun resetViews() {
        binding.titleTextView.text = ""
        binding.dateTextView.text = ""
        binding.extraTextView.text = ""

        binding.extraGroup.gone()
        binding.textFirstBullet.gone()
        binding.highlightContentsGroup.gone()
        binding.liveEventBadge.gone()

        binding.titleTextView.apply {
            layoutParams = (layoutParams as LayoutParams).apply {
                height = LayoutParams.WRAP_CONTENT
            }
        }

        binding.root.apply {
            layoutParams = (layoutParams as LayoutParams).apply {
                height = LayoutParams.WRAP_CONTENT
            }
        }
    }

    private fun showActiveState() {
        restoreListState()
        binding.inactiveOverlay.setVisibleAnimated(false)

        // Only null triggers a request; an empty list means highlights were already loaded and
        // none exist.
        if (data?.results == null) {
            onItemRelatedHighlightsRequested?.invoke(liveContent.backgroundId)
        }

        // The poster comes back when there is no content or no player to start it
        data?.content?.let {
            binding.posterImage.gone()

            // Playback resumes at the item's lastPlayPosition, or 0 if none is stored, and uses
            // the background URL or else the story art URL.
            playerCallback?.startPlayback(
                position, data?.lastPlayPosition ?: 0, liveContent, binding.playerContainer,
                data?.content?.player?.background?.url ?: data?.content?.player?.storyArt?.url
            )
        } ?: run {
            binding.posterImage.show()
        }
    }

    /**
     * The player is moved back before the overlay state is saved, and the status observer is
     * released last.
     */
    private fun showInactiveState() {
        binding.inactiveOverlay.setVisibleAnimated(true)
        binding.posterImage.show()
        playerCallback?.moveToContainer(position, binding.playerContainer)
        saveListState()

        releaseStatusObserver()
    }

    /**
     * Looks up sports metadata by label and then by genre. For a football item whose leagueInfo
     * has "league", the league name is put before the title; league "Premier" and value "Derby"
     * give "Premier: Derby".
     */
    private fun bindLiveContent() {
        val content = liveContent
        val sportsMeta =
            content.sections?.get(content.label)?.get(content.genre)
        val title: String? =
            if (content.label == "SPORTS"
                && content.genre == "FOOTBALL"
                && sportsMeta?.leagueInfo?.get("league") != null
            ) {
                "${sportsMeta?.league}: ${content.backgroundIdValue}"
            } else {
                content.backgroundIdValue
            }
        val imageUrl =
            content.player?.background?.url ?: content.player?.storyArt?.url
        binding.posterImage.loadImageWithTransition(
            context, imageUrl,
            placeholderResId = R.drawable.bg_placeholder_horizontal_poster
        )

        binding.titleTextView.text = title

        // With no release date the mapped value is null, so the date view is hidden and its text
        // cleared.
        content.releaseDate?.let {
            SimpleDateFormat(context.getString(R.string.date_format), Locale.getDefault()).format(it)
        }.let {
            binding.dateTextView.isVisible = it != null
            binding.dateTextView.text = it
        }

        sportsMeta?.round?.let {
            binding.extraGroup.show()
            binding.extraTextView.text = it
        } ?: run {
            binding.extraTextView.text = ""
            binding.extraGroup.gone()
        }

        // The null check smart-casts sportsMeta, so color and icon are read without safe calls; an
        // unparsable color falls back to black.
        if (sportsMeta?.icon != null) {
            val color = sportsMeta.color
            val imageUrl = sportsMeta.icon

            binding.logoGroup.show()
            binding.leagueLogoBgView.foreground = ColorDrawable(
                color.parseColorOrDefault(context, R.color.black)
            )
            binding.leagueLogoBgView.clipToOutline = true
            binding.leagueLogoImageView.loadImageWithTag(context, imageUrl, binding.leagueLogoImageView.width)
        } else {
            binding.logoGroup.gone()
        }

        // The badge starts hidden on every bind and appears only through a status update.
        binding.liveEventBadge.gone()
    }

    /**
     * Shows at most five highlights. Seven results give the first five plus a more tile, six
     * entries in all, while five results give exactly five with no tile.
     */
    private fun setRelatedHighlights(results: List<LiveContent>?) {
        if (!results.isNullOrEmpty()) {
            binding.highlightContentsGroup.show()
            val relatedHighlightViewEntities = results.map { content ->
                RelatedHighlightViewEntity(content)
            }

            val hasMoreContents = relatedHighlightViewEntities.size > MAX_RELATED_HIGHLIGHTS_TO_SHOW
            val displayedItems = if (hasMoreContents) {
                relatedHighlightViewEntities.take(MAX_RELATED_HIGHLIGHTS_TO_SHOW).toMutableList().apply {
                    add(RelatedHighlightViewEntity(forMoreItem = true))
                }
            } else {
                relatedHighlightViewEntities.take(MAX_RELATED_HIGHLIGHTS_TO_SHOW)
            }

            highlightAdapter?.submitList(displayedItems)
        } else {
            binding.highlightContentsGroup.gone()
        }
    }

    /**
     * Detaches the observer and stops its timer, then drops it so repeated calls do nothing.
     */
    fun releaseStatusObserver() {
        liveStatusObserver?.detachObserver()
        liveStatusObserver?.unsubscribeTimer()
        liveStatusObserver = null
    }

    /**
     * Throws if the item's content is null or not a LiveContent. Views are reset before filling,
     * and the active or inactive state is applied last because it depends on the adapter and
     * listeners set up just before it.
     */
    fun bind(item: StreamlineItemViewEntity, position: Int) {
        data = item
        this.position = position
        liveContent = item.content as LiveContent

        resetViews()
        bindLiveContent()
        bindListeners()
        bindHighlightsAdapter()

        if (item.isActive) {
            showActiveState()
        } else {
            showInactiveState()
        }
    }

    /**
     * Stores the scroll on the item rather than the view, so it survives the view being recycled.
     */
    fun saveListState() {
        data?.savedState = binding.highlightsRecyclerView.layoutManager?.onSaveInstanceState()
    }

    private fun restoreListState() {
        binding.highlightsRecyclerView.layoutManager?.onRestoreInstanceState(data?.savedState)
    }

    private fun updateEventStatus(status: String) {
        Logger.log("updateEventStatus $status")

        // Keeps the last status on the item, and updateLiveBadge reads it back from there.
        data?.highlight = status

        updateLiveBadge()
    }

    /**
     * Stops status updates once the row leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        releaseStatusObserver()
    }

    /**
     * Only LIVE and CHANNEL kinds have a badge. A null or empty status hides it, LIVE, BLACKOUT
     * and BREAKTIME show it, and any other status hides it.
     */
    private fun updateLiveBadge() {
        val lastHighlightStatus = data?.highlight
        val kind = liveContent.kind
        if (kind != "LIVE" && kind != "CHANNEL") return
        if (lastHighlightStatus.isNullOrEmpty()) setLiveBadge(false)
        else when (lastHighlightStatus) {
            // An upcoming event leaves the badge as it is
            "UPCOMING" -> {
            }
            "LIVE", "BLACKOUT", "BREAKTIME" -> setLiveBadge(true)
            else -> setLiveBadge(false)
        }
    }

    private fun setLiveBadge(isVisible: Boolean) {
        val liveBadge = binding.liveEventBadge
        if (isVisible) {
            // Receives the negation of the content's isLive flag.
            liveBadge.setStatusLive(!liveContent.isLive)
            liveBadge.isVisible = true
            // The countdown starts only after the badge has been made visible.
            liveBadge.startCountdown()
        } else liveBadge.isGone = true
    }

    /**
     * Only the status string is used; the event object is ignored.
     */
    override fun onStatusChanged(liveEventStatus: String, event: LiveEventStatus?) {
        updateEventStatus(liveEventStatus)
    }

    companion object {
        /**
         * The most highlights shown before the more tile is added.
         */
        private const val MAX_RELATED_HIGHLIGHTS_TO_SHOW = 5
    }
}

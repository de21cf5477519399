/*
 * Displays a group-watch room as a feed card in one of two inflated layouts, B or C, which
 * refreshBinding picks from the tablet and portrait flags. Each bind removes the other layout's
 * views, points the public binding at the active one, and fills the poster, status badge, host
 * avatar, episode label and progress bar from room.metadata. The badge follows playback state, and
 * SlowFrameFlags.totalSlow chooses between two sets of colors, drawables and sizes. refreshBinding
 * does nothing until room is set. Taps on the whole card are throttled and forwarded to
 * garneRelContentCallback, but only when both room and titleClickEvent are present.
 */
package app.poster

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.viewbinding.ViewBinding
import app.content3.ClickEvent
import app.content3.GarneRelListener
import logging.Logger
import app.flags.SlowFrameFlags
import app.room.Room2
import app.room.isComplete
import app.room.isMovie
import app.room.seasonEpisodeLabel
import app.util.getDimenPixelSize
import app.util.getDimensionPixelSizeCompat
import app.util.loadCircularImage
import app.util.loadImageWithPlaceholder
import app.util.loadImageWithTransition
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.databinding.ItemGarneRelFeedBBinding
import com.telvilia.mobile.video.databinding.ItemGarneRelFeedCBinding
import com.telvilia.mobile.video.features.discover.epoxy.SpringTranslationLayout
import com.jakewharton.rxbinding.view.RxView
import java.util.Locale
import java.util.concurrent.TimeUnit
import rx.functions.Action1
import video.support.getDisplayWidthPixels
import app.util.setVisible

class GarneRelFeedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SpringTranslationLayout(context, attrs, defStyleAttr) {
    /**
     * When true, refreshBinding always picks layout C, and the poster request width becomes a
     * fifth of the display width instead of a third.
     */
    private var tablet: Boolean = false
    /**
     * Receives throttled card taps from the subscription in init; when null, taps are dropped.
     */
    var garneRelContentCallback: GarneRelListener? = null
    var titleClickEvent: ClickEvent.FeedTitleClickEvent? = null
    var pageSource: CharSequence? = null
    /**
     * Lateinit, so reading it before the first refreshBinding with a non-null room throws
     * UninitializedPropertyAccessException; after that it always refers to whichever of layout B
     * or C was bound last.
     */
    lateinit var binding: ViewBinding
    var room: Room2? = null
    /**
     * After any bind, exactly one of bBinding and cBinding is non-null, and its views are the ones
     * attached to this card; before the first bind both are null.
     */
    private var bBinding: ItemGarneRelFeedBBinding? = null
    private var cBinding: ItemGarneRelFeedCBinding? = null
    /**
     * Defaults to true, so a phone card uses layout B until setPortraitLayout(false) and a new
     * refreshBinding.
     */
    private var portraitLayout: Boolean = true

    init {
        // throttleFirst lets the first tap through and drops any others that arrive in the
        // following 500 ms, so a double tap fires the callback once.
        RxView.clicks(this@GarneRelFeedView)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(object : Action1<Void> {
                override fun call(t: Void?) {
                    // Both guards return silently, so a tap before room or titleClickEvent is
                    // assigned does nothing at all.
                    val room = room ?: return
                    val titleClickEvent = titleClickEvent ?: return
                    garneRelContentCallback?.onGarneRelItemClicked(
                        room = room,
                        deeplink = titleText.toString(),
                        trackingEvent = titleClickEvent,
                        sourceName = pageSource?.toString(),
                    )
                }
            })
    }

    /**
     * Exposed as a plain Java field with no getter or setter; it is read only when a tap is
     * forwarded.
     */
    @JvmField
    var titleText: CharSequence = ""

    private fun bindLayoutB(room: Room2) {
        // Inflates on the first bind in this layout, attached to this view, after removing layout C
        // if an earlier bind showed it; later binds reuse the same views.
        cBinding = cBinding?.let { removeView(it.itemContainer); null }
        bBinding = bBinding ?: ItemGarneRelFeedBBinding.inflate(LayoutInflater.from(context), this)
        // The !! cannot fail because the previous line has just assigned a non-null value.
        binding = bBinding!!
        val binding = bBinding ?: return
        // Only an exact true selects the revamp styling, so a false or null flag gives the default
        // look.
        val isRevamp = SlowFrameFlags.totalSlow == true
        binding.itemContainer.setBackgroundColor(
            if (isRevamp) {
                ContextCompat.getColor(context, R.color.revamp_cdp_group_watch_button_background)
            } else {
                ContextCompat.getColor(context, R.color.gray_1c1c1c)
            }
        )
        binding.cardPoster.radius =
            context.getDimensionPixelSizeCompat(if (isRevamp) R.dimen.revamp_card_corner_radius else R.dimen.default_card_corner_radius).toFloat()
        binding.run {
            val metadata = room.metadata
            // Requires at least one item in plaQueue. It prefers the parent's posterUrl, then the
            // item's own, and falls back to an empty string when both are null.
            val imageUrl = metadata.plaQueue[0].let { it.parent?.posterUrl ?: it.posterUrl } ?: ""
            val displayWidth = context.getDisplayWidthPixels()
            // For example, a 1080 px wide display gives a 360 px request width on a phone and 216
            // px on a tablet.
            val horizontalLandingWidth = if (tablet) displayWidth / 5 else displayWidth / 3
            Logger.debug("Group watch feed. url: $imageUrl, nickname: ${metadata.host.displayName}")
            poster.loadImageWithPlaceholder(context, imageUrl, horizontalLandingWidth)
            textGarneRelRoomTitle.text = room.name
            val playProgress = metadata.nowPlaying.percentPlayed
            // Order matters: completion is checked before progress, so a finished room with
            // percentPlayed 100 shows ended; 40 while not complete shows playing; 0 shows not
            // started.
            when {
                room.metadata.nowPlaying.isComplete -> {
                    liveIndicatorLeftContainer.background = if (isRevamp) {
                        ContextCompat.getDrawable(context, R.drawable.badge_revamp_left_grey_bg)
                    } else {
                        ContextCompat.getDrawable(context, R.drawable.badge_left_ended)
                    }
                    // The live indicator is visible only in the playing branch; every other branch
                    // hides it again, so a reused card never keeps a stale indicator.
                    imageLiveIndicator.visibility = View.GONE
                    textGarneRelPlayStatus.text = context.getString(R.string.group_watch_ended)
                    val textColor = if (isRevamp) {
                        ContextCompat.getColor(context, R.color.overlay_light_35)
                    } else {
                        ContextCompat.getColor(context, com.brightcove.player.R.color.white)
                    }
                    textGarneRelPlayStatus.setTextColor(textColor)
                }
                playProgress > 0L -> {
                    liveIndicatorLeftContainer.background = if (isRevamp) {
                        ContextCompat.getDrawable(context, R.drawable.badge_revamp_left_blue_bg)
                    } else {
                        ContextCompat.getDrawable(context, R.drawable.bg_group_watch_hero_status_left_playing)
                    }
                    imageLiveIndicator.visibility = View.VISIBLE
                    textGarneRelPlayStatus.text = context.getString(R.string.group_watch_playing)
                    textGarneRelPlayStatus.setTextColor(ContextCompat.getColorStateList(context, com.brightcove.player.R.color.white))
                }
                else -> {
                    liveIndicatorLeftContainer.background = if (isRevamp) {
                        ContextCompat.getDrawable(context, R.drawable.badge_revamp_left_white_bg)
                    } else {
                        ContextCompat.getDrawable(context, R.drawable.bg_group_watch_hero_status_left_started)
                    }
                    imageLiveIndicator.visibility = View.GONE
                    textGarneRelPlayStatus.text = context.getString(R.string.group_watch_not_started)
                    val textColor = if (isRevamp) {
                        ContextCompat.getColor(context, R.color.black_0f1114)
                    } else {
                        ContextCompat.getColor(context, R.color.gray_1c1c1c)
                    }
                    textGarneRelPlayStatus.setTextColor(textColor)
                }
            }
            // Shows the raw participant count with no formatting, for example 1200 rather than a
            // shortened form.
            textGarneRelRoomAudienceCount.text = metadata.participantsCount.toString()
            liveIndicatorRightContainer.background = if (isRevamp) {
                ContextCompat.getDrawable(context, R.drawable.badge_revamp_right_black_bg)
            } else {
                ContextCompat.getDrawable(context, R.drawable.bg_group_watch_feed_status_right)
            }
            imgAvatar.apply {
                // Both avatar views are dimmed to 70% opacity, with the initial drawn over the
                // circular background image.
                loadCircularImage(metadata.host.avatarBackgroundUrl, 0f, -1)
                alpha = 0.7f
            }
            txtAvatar.apply {
                // Shows the nickname's first character uppercased in the device locale; an empty
                // nickname shows no initial.
                text = metadata.host.displayName.take(1)
                    .uppercase(Locale.getDefault())
                alpha = 0.7f
            }
            textGarneRelOwnerNickName.text = metadata.host.displayName

            // Movies get an empty label, and the empty label hides both the delimiter and the meta
            // text; a null isMovie counts as not a movie.
            val episodeInfo = if (room.isMovie == true) "" else room.seasonEpisodeLabel(context, R.string.label_season_episode_info)
            textGarneRelDelimiter.setVisible(episodeInfo.isNotEmpty())
            textGarneRelMetaInfo.setVisible(episodeInfo.isNotEmpty())
            textGarneRelMetaInfo.text = episodeInfo
            // percentPlayed is treated as a percentage out of 100 and narrowed to Int, so 57 draws
            // the bar 57% full.
            progressBar.max = 100
            progressBar.progress = playProgress.toInt()
            // The height is set again on every bind, so a change in the revamp flag takes effect
            // on the next refreshBinding.
            progressContainer.updateLayoutParams<ConstraintLayout.LayoutParams> {
                height = if (isRevamp) {
                    this@GarneRelFeedView.getDimenPixelSize(R.dimen.spacing_half_xs)
                } else {
                    this@GarneRelFeedView.getDimenPixelSize(R.dimen.spacing_xs)
                }
            }
            progressBar.setIndicatorColor(ContextCompat.getColor(context,if(isRevamp) R.color.light_blue_650 else R.color.primary))
        }
    }

    /**
     * Mirrors bindLayoutB, but removes layout B instead of C, prefers backgroundUrl over
     * posterUrl, and loads the poster with a transition instead of a placeholder.
     */
    private fun bindLayoutC(room: Room2) {
        // Evaluates to null after removing layout B's container, which clears bBinding so a later
        // switch to B inflates again.
        bBinding = bBinding?.let { removeView(it.itemContainer); null }
        cBinding = cBinding ?: ItemGarneRelFeedCBinding.inflate(LayoutInflater.from(context), this)
        binding = cBinding!!
        val binding = cBinding ?: return
        val isRevamp = SlowFrameFlags.totalSlow == true
        binding.itemContainer.setBackgroundColor(
            if (isRevamp) {
                ContextCompat.getColor(context, R.color.revamp_cdp_group_watch_button_background)
            } else {
                ContextCompat.getColor(context, R.color.gray_1c1c1c)
            }
        )
        binding.cardPoster.radius =
            context.getDimensionPixelSizeCompat(if (isRevamp) R.dimen.revamp_card_corner_radius else R.dimen.default_card_corner_radius).toFloat()
        binding.run {
            val metadata = room.metadata
            // Also requires a non-empty plaQueue; the parent's backgroundUrl wins over the item's
            // own, and an empty string is used when both are null.
            val imageUrl = metadata.plaQueue[0].let { it.parent?.backgroundUrl ?: it.backgroundUrl } ?: ""
            val displayWidth = context.getDisplayWidthPixels()
            // For example, with a 1080 px display a tablet requests 216 px and a phone in
            // landscape requests 360 px.
            val horizontalLandingWidth = if (tablet) displayWidth / 5 else displayWidth / 3
            Logger.debug("Group watch feed. url: $imageUrl, nickname: ${room.metadata.host.displayName}")
            poster.loadImageWithTransition(context, imageUrl, horizontalLandingWidth)
            textGarneRelRoomTitle.text = room.name
            val playProgress = metadata.nowPlaying.percentPlayed
            when {
                room.metadata.nowPlaying.isComplete -> {
                    liveIndicatorLeftContainer.background = if (isRevamp) {
                        ContextCompat.getDrawable(context, R.drawable.badge_revamp_left_grey_bg)
                    } else {
                        ContextCompat.getDrawable(context, R.drawable.badge_left_ended)
                    }
                    imageLiveIndicator.visibility = View.GONE
                    textGarneRelPlayStatus.text = context.getString(R.string.group_watch_ended)
                    val textColor = if (isRevamp) {
                        ContextCompat.getColor(context, R.color.overlay_light_35)
                    } else {
                        ContextCompat.getColor(context, com.brightcove.player.R.color.white)
                    }
                    textGarneRelPlayStatus.setTextColor(textColor)
                }
                playProgress > 0L -> {
                    liveIndicatorLeftContainer.background = if (isRevamp) {
                        ContextCompat.getDrawable(context, R.drawable.badge_revamp_left_blue_bg)
                    } else {
                        ContextCompat.getDrawable(context, R.drawable.bg_group_watch_hero_status_left_playing)
                    }
                    imageLiveIndicator.visibility = View.VISIBLE
                    textGarneRelPlayStatus.text = context.getString(R.string.group_watch_playing)
                    textGarneRelPlayStatus.setTextColor(ContextCompat.getColorStateList(context, com.brightcove.player.R.color.white))
                }
                else -> {
                    liveIndicatorLeftContainer.background = if (isRevamp) {
                        ContextCompat.getDrawable(context, R.drawable.badge_revamp_left_white_bg)
                    } else {
                        ContextCompat.getDrawable(context, R.drawable.bg_group_watch_hero_status_left_started)
                    }
                    imageLiveIndicator.visibility = View.GONE
                    textGarneRelPlayStatus.text = context.getString(R.string.group_watch_not_started)
                    val textColor = if (isRevamp) {
                        ContextCompat.getColor(context, R.color.black_0f1114)
                    } else {
                        ContextCompat.getColor(context, R.color.gray_1c1c1c)
                    }
                    textGarneRelPlayStatus.setTextColor(textColor)
                }
            }
            textGarneRelRoomAudienceCount.text = metadata.participantsCount.toString()
            liveIndicatorRightContainer.background = if (isRevamp) {
                ContextCompat.getDrawable(context, R.drawable.badge_revamp_right_black_bg)
            } else {
                ContextCompat.getDrawable(context, R.drawable.bg_group_watch_feed_status_right)
            }
            imgAvatar.apply {
                loadCircularImage(metadata.host.avatarBackgroundUrl, 0f, -1)
                alpha = 0.7f
            }
            txtAvatar.apply {
                text = metadata.host.displayName.take(1)
                    .uppercase(Locale.getDefault())
                alpha = 0.7f
            }
            textGarneRelOwnerNickName.text = metadata.host.displayName

            val episodeInfo = if (room.isMovie == true) "" else room.seasonEpisodeLabel(context, R.string.label_season_episode_info)
            textGarneRelDelimiter.setVisible(episodeInfo.isNotEmpty())
            textGarneRelMetaInfo.setVisible(episodeInfo.isNotEmpty())
            textGarneRelMetaInfo.text = episodeInfo
            progressBar.max = 100
            progressBar.progress = playProgress.toInt()
            progressContainer.updateLayoutParams<ConstraintLayout.LayoutParams> {
                height = if (isRevamp) {
                    this@GarneRelFeedView.getDimenPixelSize(R.dimen.spacing_half_xs)
                } else {
                    this@GarneRelFeedView.getDimenPixelSize(R.dimen.spacing_xs)
                }
            }
            progressBar.setIndicatorColor(ContextCompat.getColor(context,if(isRevamp) R.color.light_blue_650 else R.color.primary))
        }
    }

    /**
     * Layout B is used only for a phone in portrait; tablets always get layout C. Call this again
     * after changing room, tablet or the portrait flag, because the setters do not rebind.
     */
    fun refreshBinding() {
        room?.let {
            // The infix and evaluates both operands, which is harmless here because both are plain
            // getters.
            if (!tablet and isPortraitLayout()) {
                bindLayoutB(it)
            } else {
                bindLayoutC(it)
            }
        }
    }

    fun isPortraitLayout() = portraitLayout

    fun isTablet() = tablet

    /**
     * Only stores the flag; the layout changes on the next refreshBinding.
     */
    fun setPortraitLayout(portraitLayout: Boolean) {
        this.portraitLayout = portraitLayout
    }

    /**
     * Only stores the flag; the layout and poster width change on the next refreshBinding.
     */
    fun setTablet(tablet: Boolean) {
        this.tablet = tablet
    }
}

package app.prevmatch

import analytics4.AnalyticsEventDispatcher
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.analytics6.PlaybackTelemetry
import app.config.ProfileSettings
import app.content3.ClickEvent
import app.content3.HeroListener
import app.content3.LiveItemListener
import app.model.FeedSection
import app.model.LiveContent
import app.model.SportsVote
import app.model.isLiveNow
import app.model.isSports
import app.model.isUpcoming
import app.util.getDimensionPixelSizeCompat
import app.util.hide
import app.util.loadImageWithPlaceholder
import app.util.loadImageWithTag
import app.util.show
import app.util.toDateTimeShort
import com.jakewharton.rxbinding.view.RxView
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.DateTextFormatter
import com.telvilia.mobile.video.databinding.LayoutFeedSportsSpotlightBinding
import video.support.getDisplayWidthPixels
import video.support.isTablet
import java.util.concurrent.TimeUnit

/**
 * Hero card of the home feed for a sports event (layout_feed_sports_spotlight). The model sets the
 * public properties and then calls bindHeroData. It shows the event artwork and title, the live or
 * upcoming badge, the watch button while the event is live, and the last vote cached for the event.
 * A tap on the card opens the event; a tap on the watch button asks to play it.
 */
class SportsHeroView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = LayoutFeedSportsSpotlightBinding.inflate(LayoutInflater.from(context), this)

    var liveItemCallback: LiveItemListener? = null
    var liveClickEvent: ClickEvent? = null
    var heroCallback: HeroListener? = null
    var data: LiveContent? = null
    var feedRow: FeedSection? = null
    var activity: Activity? = null
    var heroHeight = 0
    var heroWidth = 0
    var settingsManager: ProfileSettings? = null
    var isNewHeroExperience: Boolean = false
    var newrelicTracker: PlaybackTelemetry? = null
    var playbackAnalytic: AnalyticsEventDispatcher? = null

    /**
     * Keyed by backgroundId: the last vote bound for each event, so a rebound card shows it.
     */
    var voteCacheForOnBind: MutableMap<String, SportsVote> = LinkedHashMap()

    /**
     * These must be assigned before a tap is handled; reading them unassigned throws.
     */
    lateinit var sourceType: CharSequence
    lateinit var pageSource: CharSequence
    lateinit var feedType: CharSequence

    init {
        // Taps within 500 ms of an accepted one are dropped; the event is read at tap time.
        RxView.clicks(this).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
            val item = data ?: return@subscribe
            liveItemCallback?.onLiveItemClicked(item, sourceType.toString(), liveClickEvent, pageSource.toString())
        }
        RxView.clicks(binding.buttonWatchNow).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
            val item = data ?: return@subscribe
            liveItemCallback?.onLiveItemPlayClicked(item, sourceType.toString(), pageSource.toString(), trackingEvent = liveClickEvent)
        }
    }

    /**
     * The main bind path, run once every property is set. With null data only the size and card
     * style are applied.
     */
    fun bindHeroData() {
        binding.root.layoutParams.height = heroHeight
        binding.root.layoutParams.width = heroWidth
        binding.cardContainer?.radius = context.getDimensionPixelSizeCompat(
            if (isNewHeroExperience) R.dimen.new_discover_hero_card_radius else R.dimen.discover_hero_card_radius
        ).toFloat()
        binding.playerContainerLayout?.hide()

        val item = data ?: return
        binding.textSpotlight.text = if (item.kind == "HIGHLIGHT") feedRow?.rowName ?: "" else item.title
        // LIVE shows the formatted start date, CHANNEL its thumbnail text, anything else the title.
        binding.textDescription.text = when (item.kind) {
            "LIVE" -> DateTextFormatter.format2(
                context,
                DateTextFormatter.DateFormatType2.HYBRID_STANDARD_DATE_MM_DD_DAY_COMPACT_TIME_HH_MM,
                item.releaseDate,
                item.releaseDate?.toDateTimeShort() ?: ""
            )
            "CHANNEL" -> item.thumbnail ?: item.title
            else -> item.title
        }
        binding.textDescription.show()

        // Tablets prefer the large-screen hero, phones the hero, both then the background.
        val imageUrl = if (context.isTablet()) {
            (item.player?.heroLargeScreen ?: item.player?.background ?: item.player?.horizontalPoster)?.url
        } else {
            (item.player?.hero ?: item.player?.horizontalPoster ?: item.player?.poster)?.url
        }
        binding.imageSpotlight.clipToOutline = true
        binding.imageSpotlight.loadImageWithPlaceholder(context, imageUrl, context.getDisplayWidthPixels())

        val titleTreatment = item.player?.titleTreatment?.url
        if (!titleTreatment.isNullOrEmpty()) {
            val logoWidth = context.getDisplayWidthPixels()
            binding.imageTitle.loadImageWithTag(context, titleTreatment, if (context.isTablet()) logoWidth / 2 else logoWidth)
            binding.imageTitle.show()
            binding.textSpotlight.hide()
        } else {
            binding.imageTitle.hide()
            binding.textSpotlight.show()
        }

        bindLiveState(item)
        val cachedVote = voteCacheForOnBind[item.backgroundId]
        if (cachedVote != null && !item.isLiveNow && cachedVote.optionInfos.size >= 2) {
            bindVote(item, cachedVote)
        } else {
            binding.voteLayout?.hide()
            binding.voteTime.hide()
        }
    }

    /**
     * Live now: the live badge and the watch button. Upcoming: the upcoming badge. Otherwise both
     * are hidden.
     */
    private fun bindLiveState(item: LiveContent) {
        val badge = binding.liveEventBadge
        when {
            item.isLiveNow -> {
                badge?.setStatusLive(!item.isSports)
                badge?.startCountdown()
                badge?.show()
                binding.buttonWatchNow.text = context.getString(
                    if (item.isSports) R.string.button_watch_live_now_sports else R.string.button_watch_live_now
                )
                binding.buttonWatchNow.isVisible = true
                binding.dummyButtonViewArea?.isVisible = true
            }
            item.isUpcoming -> {
                badge?.showUpcoming()
                badge?.show()
                binding.buttonWatchNow.isVisible = false
                binding.dummyButtonViewArea?.isVisible = false
            }
            else -> {
                badge?.hide()
                binding.buttonWatchNow.isVisible = false
                binding.dummyButtonViewArea?.isVisible = false
            }
        }
    }

    /**
     * Shows the first two options of the vote, its question, the vote count unless hidden, and the
     * first option's share (50 when both are 0 or the shares are not exposed).
     */
    private fun bindVote(item: LiveContent, vote: SportsVote) {
        val voteLayout = binding.voteLayout ?: return
        item.releaseDate?.let { date ->
            binding.voteTime.text = DateTextFormatter.format2(
                context,
                DateTextFormatter.DateFormatType2.HYBRID_STANDARD_DATE_MM_DD_DAY_COMPACT_TIME_HH_MM,
                date,
                date.toDateTimeShort()
            )
        }
        binding.voteTime.isVisible = item.releaseDate != null
        voteLayout.show()
        voteLayout.setAnswers(vote.optionInfos[0].option, vote.optionInfos[1].option)
        voteLayout.setQuestion(vote.question)
        if (vote.hideTotalNumberOfVotes) {
            voteLayout.hideVoteCount()
        } else {
            voteLayout.setVoteCount(vote.optionInfos[0].vote + vote.optionInfos[1].vote, vote.isVoteOpen)
        }
        val first = vote.optionInfos[0].percent
        val second = vote.optionInfos[1].percent
        val progress = if (!vote.exposePercents || (first == 0 && second == 0)) 50 else first
        voteLayout.setProgress(progress)
        voteLayout.setPercentage(progress)
    }
}

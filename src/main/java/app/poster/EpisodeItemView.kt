/*
 * Renders one episode row: its poster, its info texts, its watch progress, its download button and
 * its live badge. bind() stores the episode and fills the static parts. It then either renders the
 * playback state at once or starts a LiveStatusObserver, whose onStatusChanged callback re-renders
 * the state through bindActionType. Each state setup sets the container alpha, and the row's click
 * handler reads that alpha to decide whether playing is allowed. SlowFrameFlags.totalSlow is
 * checked in the constructor and in each method to choose between two parallel sets of views:
 * revamp views when it is true, classic views when it is false or null.
 */
package app.poster

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.bindingadapters.DateUtils2
import app.bindingadapters.TimeTextFormatter
import app.content3.StreamableState
import app.flags.SlowFrameFlags
import app.liveevent.LiveEventStatus
import logging.log
import app.model.Content
import app.model.SeasonEpisode
import app.model.getPlaybackStatus
import app.model.isLiveNow
import app.util.daysUntil
import app.util.getDimenPixelSize
import app.util.getDimensionPixelSizeCompat
import app.util.getLifecycleOwner
import app.util.hide
import app.util.invisible
import app.util.loadImageWithTransition
import app.util.parseIsoDateUtc
import app.util.show
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.DateTextFormatter
import com.telvilia.mobile.video.databinding.LayoutEpisodeItemBinding
import com.telvilia.mobile.video.features.live.helpers.LiveStatusObserver
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.properties.Delegates
import ui.clicks.ViewClickObservable

class EpisodeItemView(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(
    context, attrs, defStyleAttr
), LiveStatusObserver.LiveStatusListener {
    /**
     * Assigned once in init, before any other member reads it.
     */
    private var binding: LayoutEpisodeItemBinding
    /**
     * Current episode; every render path reads it instead of taking it as a parameter, so bind()
     * must run first, and null makes most steps no-ops.
     */
    private var episode: Content? = null
    /**
     * Created lazily only while observing; bind() drops it when observing is false, so the play
     * callback then receives a null live status.
     */
    private var liveStatusObserver: LiveStatusObserver? = null
    /**
     * Written by setDownloadProgress and reset to 0 when a state shows the download button;
     * nothing shown here reads it.
     */
    private var downloadState = 0
    /**
     * Starts true but is overwritten by every bind(), so after binding it equals
     * isDownloadEnabled.
     */
    private var downloadEnabled: Boolean = false
    /**
     * Gates updateLiveObserver, so reattaching to the window restarts observation only for rows
     * bound with observing = true.
     */
    private var observing = false

    /**
     * Width passed to the poster image loader, read from a dimension resource in init.
     */
    private var imgResizeWidth: Int by Delegates.notNull()
    var onPlayClicked: ((Content, String?) -> Unit)? = null
    var onDownloadClickEvent: ((Content, EpisodeItemView) -> Unit)? = null

    var useDividerItemDecorator: Boolean = true

    init {
        // Inflating with this as parent attaches the layout directly to the row.
        binding = LayoutEpisodeItemBinding.inflate(LayoutInflater.from(context), this)
        downloadEnabled = true
        imgResizeWidth =
            resources.getDimension(R.dimen.small_poster_landscape_width).toInt()

        // throttleFirst forwards the first click and drops the rest for 500 ms, so a double tap
        // fires the callback once.
        ViewClickObservable.clicks(binding.buttonDownloadEpisode)
            .throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
                episode?.let {
                    onDownloadClickEvent?.invoke(it, this@EpisodeItemView)
                }
            }

        // Clicks only play while the item is shown as available (full alpha)
        ViewClickObservable.clicks(this)
            .throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
                // Exact compare against 1f: setupUnavailableState sets 0.5f and
                // setupLiveProgressState sets 1f, so only available states let a click through.
                val enabled = binding.container.alpha == 1f
                if (enabled) {
                    episode?.let {
                        onPlayClicked?.invoke(it, liveStatusObserver?.getLiveStatus())
                    }
                }
            }

        // The view variant is chosen once here; the other methods repeat the same flag check so
        // they touch the matching view set.
        if (SlowFrameFlags.totalSlow == true) {
            val buttonLayoutParam =
                binding.buttonDownloadEpisode.layoutParams as ConstraintLayout.LayoutParams
            buttonLayoutParam.width = getDimenPixelSize(
                R.dimen.revamp_content_detail_episode_download_icon_size
            )
            buttonLayoutParam.height = getDimenPixelSize(
                R.dimen.revamp_content_detail_episode_download_icon_size
            )
            binding.buttonDownloadEpisode.layoutParams = buttonLayoutParam

            binding.titlePreviewBinding.progressWatching.indeterminateTintList =
                ColorStateList.valueOf(
                    ContextCompat.getColor(context, R.color.light_blue_650)
                )

            // Opaque highlight colour for the revamp variant; setHighlighted only toggles its
            // visibility.
            binding.viewHighlightBg.run {
                setBackgroundColor(ContextCompat.getColor(context, R.color.revamp_cdp_episode_highlight_color))
                alpha = 1f
            }

            binding.titlePreviewBinding.playIcon.hide()
            binding.titlePreviewBinding.playIconCardView.show()

            (binding.titlePreviewBinding.getRoot() as CardView).radius =
                context.getDimensionPixelSizeCompat(
                    R.dimen.revamp_card_corner_radius
                ).toFloat()

            binding.titlePreviewBinding.imagePoster.run {
                layoutParams = layoutParams.apply {
                    width =
                        context.getDimensionPixelSizeCompat(
                            R.dimen.revamp_content_detail_episode_preview_image_width
                        )
                }
            }
        } else {
            // Classic variant: smaller download icon, the plain play icon instead of the card one,
            // and the default corner radius.
            val buttonLayoutParam =
                binding.buttonDownloadEpisode.layoutParams as ConstraintLayout.LayoutParams
            buttonLayoutParam.width = getDimenPixelSize(R.dimen.episode_download_icon_size)
            buttonLayoutParam.height = getDimenPixelSize(R.dimen.episode_download_icon_size)
            binding.buttonDownloadEpisode.layoutParams = buttonLayoutParam

            binding.titlePreviewBinding.playIcon.show()
            binding.titlePreviewBinding.playIconCardView.hide()

            (binding.titlePreviewBinding.getRoot() as CardView).radius =
                context.getDimensionPixelSizeCompat(
                    R.dimen.default_card_corner_radius
                ).toFloat()
        }

    }

    /**
     * Needs both a bound episode and observing = true; otherwise it returns without creating an
     * observer.
     */
    private fun updateLiveObserver() {
        val episode = episode ?: return
        if (observing.not()) return
        if (liveStatusObserver == null) {
            // The observer takes the lifecycle of the context's lifecycle owner and reports back
            // through this view's onStatusChanged.
            liveStatusObserver = LiveStatusObserver(context.getLifecycleOwner().lifecycle, this)
        }
        liveStatusObserver?.attachObserver()
        liveStatusObserver?.subscribeContent(episode)
    }

    /**
     * Stops callbacks and the timer but keeps the instance, so onAttachedToWindow can reattach the
     * same observer.
     */
    private fun stopLiveObserver() {
        liveStatusObserver?.let {
            it.detachObserver()
            it.unsubscribeTimer()
        }
    }

    /**
     * Maps the episode's playback status, computed with the observer's live status when one
     * exists, onto a state setup. A null episode gives a null status, which falls to the else
     * branch.
     */
    fun bindActionType() {
        val episode = episode
        val actionType = episode?.getPlaybackStatus(liveStatusObserver?.getLiveStatus())
        // Clears the duration text first so a previous state's text does not linger if the new
        // state leaves it untouched.
        updateInfoTextVisibility()
        log("actionType: $actionType")
        when (actionType) {
            StreamableState.LIVE_UPCOMING_HAS_EPISODE, StreamableState.LIVE_UPCOMING_NO_EPISODE -> {
                setupUpcomingLiveState()
            }

            StreamableState.NOW_LIVE -> {
                setupLiveState()
            }

            // Upcoming VOD and ended live events render the same way: dimmed and labelled
            // unavailable.
            StreamableState.VOD_UPCOMING_HAS_EPISODE, StreamableState.VOD_UPCOMING_NO_EPISODE, StreamableState.LIVE_ENDED_HAS_EPISODE, StreamableState.LIVE_ENDED_NO_EPISODE -> {
                setupUpcomingVodState()
            }

            StreamableState.DEFAULT_STREAMABLE -> {
                // Forced progress shows the item as playable even when the episode is not live.
                setupAvailableVod(true)
            }

            else -> {
                setupAvailableVod()
            }
        }
    }

    /**
     * Leaves the badge alone for an episode that is live now; otherwise stops and hides the badge
     * of the active variant.
     */
    private fun updateLiveIndicator() {
        if(episode?.isLiveNow == true) return
        if (SlowFrameFlags.totalSlow == true) {
            binding.revampLiveStatus.stopAnimation()
            binding.revampLiveStatus.hide()
        } else {
            binding.titlePreviewBinding.liveStatus.stopAnimation()
            binding.titlePreviewBinding.liveStatus.hide()
        }
    }

    /**
     * Shows the playable progress state first, then hides the download button again even if that
     * state had shown it.
     */
    private fun setupLiveState() {
        log("Type: Live")
        setupLiveProgressState()
        if (SlowFrameFlags.totalSlow == true) {
            binding.titlePreviewBinding.liveStatus.hide()
            binding.textDuration.hide()
            binding.infoTextContainer.hide()
            binding.revampLiveStatus.show()
            binding.revampLiveStatus.setStatusLive(true)
            binding.revampLiveStatus.startCountdown()
        } else {
            binding.titlePreviewBinding.liveStatus.show()
            binding.titlePreviewBinding.liveStatus.setStatusLive(true)
            binding.titlePreviewBinding.liveStatus.startCountdown()
        }
        binding.titlePreviewBinding.playIcon.show()
        binding.buttonDownloadEpisode.hide()
    }

    /**
     * Half alpha also disables play clicks, because the click handler requires alpha 1f.
     */
    private fun setupUnavailableState() {
        binding.container.alpha = 0.5f
        binding.textDuration.text = context.getString(R.string.episode_unavailable)
        postAdjustOrientation()
        binding.textDuration.show()
        binding.titlePreviewBinding.playIcon.hide()
        binding.buttonDownloadEpisode.hide()
        binding.titlePreviewBinding.liveStatus.hide()
        setProgressVisible(false)
    }

    /**
     * Full alpha enables clicks. Progress is hidden first and shown again only when
     * hasWatchProgress holds, so a row reused by the list does not keep old progress.
     */
    private fun setupLiveProgressState() {
        binding.container.alpha = 1f
        setProgressVisible(false)

        episode?.personalizeData?.let {
            if (SlowFrameFlags.totalSlow == true) {
                binding.titlePreviewBinding.revampProgressWatching.apply {
                    max = it.length
                    progress = it.position
                }
            } else {
                binding.titlePreviewBinding.progressWatching.apply {
                    max = it.length
                    progress = it.position
                }
            }
            // For example, position 0 with length 1200 fills the bar but leaves it hidden.
            setProgressVisible(hasWatchProgress)
        }

        binding.titlePreviewBinding.playIcon.show()

        // Shows the button only if the episode is downloadable and downloads are enabled, and
        // resets its state to 0, overriding any visibility set in bind().
        episode?.apply {
            if (downloadable && downloadEnabled) {
                downloadState = 0
                binding.buttonDownloadEpisode.state = 0
                binding.buttonDownloadEpisode.show()
            } else {
                binding.buttonDownloadEpisode.hide()
            }
        }
    }

    private fun setupUpcomingLiveState() {
        log("Type: Upcoming Live")
        setupUnavailableState()
        binding.titlePreviewBinding.liveStatus.stopAnimation()
        // The duration line is reshown only for episodes with an expiry; otherwise
        // setupUnavailableState's text and visibility remain.
        episode?.let { episode ->
            episode.expiry ?: return@let
            binding.textDuration.show()

            binding.textDuration.text = resources.getString(R.string.episode_unavailable)
            postAdjustOrientation()
        }
    }

    private fun setupUpcomingVodState() {
        log("Type: Upcoming VOD")
        setupUnavailableState()
        updateLiveIndicator()
        binding.textDuration.text = resources.getString(R.string.episode_unavailable)
        postAdjustOrientation()
    }

    /**
     * The revamp variant pairs its bar with a blur view that is invalidated so it redraws; the
     * classic variant uses a single bar.
     */
    private fun setProgressVisible(visible: Boolean) {
        if (visible) {
            if (SlowFrameFlags.totalSlow == true) {
                binding.titlePreviewBinding.progressWatching.hide()
                binding.titlePreviewBinding.revampProgressWatching.show()
                binding.titlePreviewBinding.progressBlurView.show()
                binding.titlePreviewBinding.progressBlurView.invalidate()
            } else {
                binding.titlePreviewBinding.progressWatching.show()
                binding.titlePreviewBinding.progressBlurView.hide()
                binding.titlePreviewBinding.revampProgressWatching.hide()
            }
        } else {
            binding.titlePreviewBinding.progressBlurView.hide()
            binding.titlePreviewBinding.progressWatching.hide()
            binding.titlePreviewBinding.revampProgressWatching.hide()
        }
    }

    /**
     * Episodes that are live now get no info line at all; every other episode gets it back.
     */
    private fun updateInfoTextVisibility() {
        binding.textDuration.text = ""
        if (episode?.isLiveNow == true) {
            binding.infoTextContainer.hide()
        } else {
            binding.infoTextContainer.show()
        }
    }

    private fun setupAvailableVod(forceProgress: Boolean = false) {
        log("Type: VOD")
        updateLiveIndicator()
        episode?.let {
            // For example, a non-live episode with DEFAULT_STREAMABLE is shown as available, but
            // the same episode in any other state is dimmed.
            if (it.isLive.not() && forceProgress.not()) {
                setupUnavailableState()
            } else {
                setupLiveProgressState()
                binding.textDuration.show()
                // Duration is multiplied by 1000 before formatting, e.g. 1500 becomes 1,500,000; a
                // null duration formats 0.
                binding.textDuration.text =
                    TimeTextFormatter.formatDuration(context, (it.duration ?: 0L) * 1000)
                postAdjustOrientation()
            }
        }
    }

    /**
     * True only when both position and length are positive; null personalize data gives false.
     */
    private val hasWatchProgress: Boolean
        get() = episode?.personalizeData?.let { personalizeData ->
            personalizeData.position > 0 && personalizeData.length > 0
        } == true

    fun bind(
        episode: Content,
        observing: Boolean = false,
        isLastItem: Boolean = false,
        isLoading: Boolean = false,
        showFirstInfo: Boolean,
        showSeasonInfo: Boolean = false,
        season: SeasonEpisode.Season? = null,
        showAiringDate: Boolean = false,
        isDownloadEnabled: Boolean = false,
        useEpisodeAiringDate: Boolean = false
    ) {
        // Episode and observing flag are stored first because every helper called below reads them
        // from the fields.
        log(episode.toString())
        this.episode = episode
        this.observing = observing
        // Story art is preferred; background is used only when story art is null, and nothing is
        // loaded when neither has a URL.
        episode.player?.let {
            (it.storyArt ?: it.background)?.url?.let { string ->
                binding.titlePreviewBinding.imagePoster.loadImageWithTransition(
                    context,
                    string,
                    imgResizeWidth
                )
            }
        }

        updateInfoTextVisibility()

        updateLiveIndicator()

        // Without a remembered orientation, start horizontal; adjustInfoOrientation may switch it
        // after layout.
        if (episode.pendingSeasons == null) {
            binding.infoTextContainer.orientation = LinearLayout.HORIZONTAL
        }

        // Hidden here; the state setup run below decides whether the duration line shows.
        binding.textDuration.hide()

        var seasonText: String? = null
        val middleDotMarker = resources.getString(R.string.common_text_bullet)
        val formattedAiringDate = buildAiringDateText(useEpisodeAiringDate)

        // The season's own format pattern is tried first, with a string resource as fallback; no
        // season number leaves seasonText null.
        episode.seasonNumber?.let { seasonNumber ->
            seasonText =
                seasonStringFormat(season, seasonNumber) ?: resources.getString(R.string.player_season_x, seasonNumber)
        }

        // The trailing bullet separates this text from the duration, e.g. "Season 2 • "; with no
        // season text it becomes " • ".
        val infoTextContent = if (showAiringDate && formattedAiringDate != null) {
            "$formattedAiringDate $middleDotMarker "
        } else {
            "${seasonText.orEmpty()} $middleDotMarker "
        }

        if (showAiringDate || showFirstInfo) {
            binding.firstInfoTextView.show()
            binding.firstInfoTextView.text = infoTextContent
        } else {
            binding.firstInfoTextView.hide()
        }

        // With airing dates, only the name is shown; otherwise viewerCount is prefixed, e.g. "3.
        // Name".
        binding.textEpisodeName.text = if (useEpisodeAiringDate) {
            "${episode.backgroundIdValue}"
        } else {
            "${episode.viewerCount}. ${episode.backgroundIdValue}"
        }
        binding.textShortDescription.text = episode.thumbnail

        binding.textShortDescription.visibility = if (episode.thumbnail.isNullOrBlank()) {
            View.GONE
        } else {
            View.VISIBLE
        }

        if (SlowFrameFlags.totalSlow == true) {
            binding.textShortDescription.setLineSpacing(
                resources.getDimension(R.dimen.spacing_xs),
                1.0f
            )
        }

        downloadEnabled = isDownloadEnabled
        binding.titlePreviewBinding.liveStatus.stopAnimation()
        // Provisional only; the state setup run below may show or hide the button again.
        binding.buttonDownloadEpisode.visibility = if (isDownloadEnabled) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // With an item decorator or on the last row, the active variant's divider is made
        // invisible, keeping its space, while the other is fully hidden.
        if (useDividerItemDecorator || isLastItem) {
            if (SlowFrameFlags.totalSlow == true) {
                binding.revampDivider.invisible()
                binding.divider.hide()
            } else {
                binding.revampDivider.hide()
                binding.divider.invisible()
            }
        } else {
            if (SlowFrameFlags.totalSlow == true) {
                binding.revampDivider.show()
                binding.divider.hide()
            } else {
                binding.revampDivider.hide()
                binding.divider.show()
            }
        }

        if (isLoading && isLastItem) {
            binding.episodeLoadingProgress.show()
        } else {
            binding.episodeLoadingProgress.hide()
        }

        // Without observing, the observer is dropped and the state is rendered now from the
        // episode's data. With observing, rendering waits for onStatusChanged.
        if (observing.not()) {
            stopLiveObserver()
            liveStatusObserver = null
            bindActionType()
        } else {
            updateLiveObserver()
        }

        if (showFirstInfo && showSeasonInfo) {
            binding.seasonContainer.show()

            if (SlowFrameFlags.totalSlow == true) {
                binding.seasonTextView.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    binding.seasonTextView.resources.getDimension(R.dimen.text_body1)
                )
            } else {
                binding.seasonTextView.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    binding.seasonTextView.resources.getDimension(R.dimen.text_body2)
                )
            }

            binding.seasonTextView.text = seasonText

            binding.viewHighlightBg.apply {
                layoutParams =
                    (layoutParams as ConstraintLayout.LayoutParams).apply {
                        // The top margin is spacing_xs only when the season container is visible,
                        // which it is after the show() call above.
                        topMargin = if (binding.seasonContainer.visibility == View.VISIBLE) {
                            this@EpisodeItemView.getDimenPixelSize(R.dimen.spacing_xs)
                        } else 0
                    }
            }
        } else {
            binding.seasonContainer.hide()
            binding.viewHighlightBg.apply {
                layoutParams =
                    (layoutParams as ConstraintLayout.LayoutParams).apply {
                        // No season header, so the highlight background sits flush at the top.
                        topMargin = 0
                    }
            }
        }

    }

    /**
     * Progress is truncated toward zero, e.g. 42.9 becomes 42.
     */
    fun setDownloadProgress(state: Int, progress: Double) {
        downloadState = state
        binding.buttonDownloadEpisode.state = state
        binding.buttonDownloadEpisode.setProgress(progress.toInt())
    }

    /**
     * Restarts observation when a recycled row is reattached; updateLiveObserver skips rows that
     * are not observing.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateLiveObserver()
    }

    /**
     * Stops callbacks while off-screen so a detached row is not re-rendered.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopLiveObserver()
    }

    fun setHighlighted(isHighlight: Boolean) {
        if (isHighlight) {
            binding.viewHighlightBg.show()
        } else {
            binding.viewHighlightBg.hide()
        }
    }

    /**
     * Posting to the duration view defers the check until after layout, when lineCount is
     * meaningful.
     */
    private fun postAdjustOrientation() {
        binding.textDuration.post {
            adjustInfoOrientation(this)
        }
    }

    // Orientation is remembered on the episode once the duration text has been laid out
    private fun adjustInfoOrientation(itemView: EpisodeItemView) {
        // An orientation already stored on the episode is reused, so later binds skip measuring.
        if (itemView.episode?.pendingSeasons != null) {
            itemView.binding.infoTextContainer.orientation =
                requireNotNull(itemView.episode?.pendingSeasons)
            return
        }
        // One line of duration text keeps the info horizontal; any other line count, including 0,
        // stores vertical on the episode.
        itemView.episode?.pendingSeasons =
            if (itemView.binding.textDuration.lineCount == 1) LinearLayout.HORIZONTAL else LinearLayout.VERTICAL
        itemView.binding.infoTextContainer.orientation =
            requireNotNull(itemView.episode?.pendingSeasons)
    }

    /**
     * Both arguments are ignored; any status change re-renders the state using the observer's
     * current live status.
     */
    override fun onStatusChanged(liveEventStatus: String, status: LiveEventStatus?) {
        bindActionType()
    }

    /**
     * Returns a relative label for releases up to 7 days away and a formatted date otherwise, or
     * null when no date is known.
     */
    private fun buildAiringDateText(useEpisodeAiringDate: Boolean): String? {
        val ctx = binding.root.context

        // With episode airing dates, imageUrl is parsed as an ISO UTC date, falling back to
        // airDate.
        val releaseDate = if (useEpisodeAiringDate) {
            episode?.imageUrl?.parseIsoDateUtc() ?: episode?.airDate
        } else {
            episode?.airDate
        } ?: return null

        // abs() makes future and past dates alike, e.g. 3 days in either direction selects the "x
        // days ago" text with 3.
        val daysDiff = abs(releaseDate.daysUntil())
        val sameYear = DateUtils2.isSameYear(releaseDate.time)

        return when (daysDiff) {
            0 -> ctx.getString(R.string.label_today)
            1 -> ctx.getString(R.string.Date_yesterday_sports_schedule)
            in 2..6 -> ctx.getString(R.string.x_days_ago, daysDiff)
            7 -> ctx.getString(R.string.one_week_ago)
            else -> {
                // The pattern omits the year when the date is in the current year; the formatted
                // text and the matching format type both go to DateTextFormatter.
                val pattern = if (sameYear) {
                    ctx.getString(R.string.non_year_date_format)
                } else {
                    ctx.getString(R.string.year_date_format)
                }

                val formatted = if (sameYear) {
                    SimpleDateFormat(pattern, java.util.Locale.getDefault()).format(releaseDate)
                } else {
                    SimpleDateFormat(pattern, java.util.Locale.getDefault()).format(releaseDate)
                }

                DateTextFormatter.format2(
                    ctx,
                    if (sameYear) DateTextFormatter.DateFormatType2.STANDARD_DATE_MM_DD else DateTextFormatter.DateFormatType2.STANDARD_DATE_YYYY_MM_DD,
                    releaseDate,
                    formatted
                )
            }
        }
    }

    /**
     * Uses the item's `one` text as a format pattern, e.g. "Season %d" with 2 gives "Season 2",
     * and returns null when it is absent so the caller falls back.
     */
    private fun seasonStringFormat(namedItem: SeasonEpisode.NamedItem?, seasonNumber: Int): String? {
        val seasonText = namedItem?.one ?: return null
        return String.format(Locale.getDefault(), seasonText, seasonNumber)
    }
}

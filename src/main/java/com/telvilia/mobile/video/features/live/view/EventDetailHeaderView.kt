/*
 * A MotionLayout header for an event detail screen that inflates its own binding and fills it from
 * an EventDetailHeader. It tints itself with the league theme color, shows an optional horizontal
 * CTA image whose throttled clicks go to a HeaderListener, and shows the start time with a day
 * countdown. Below that it shows either an individual title and story art or two participants'
 * logos and names. bind stores matchType and matchStatus, which resetScores and the
 * expand/collapse layout switch read later, so those act on the TEAM/BEFORE defaults until bind
 * runs. setLandscape and animateOrientationChanged hide the whole header and fade it back in on
 * orientation changes.
 */
package com.telvilia.mobile.video.features.live.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.model.EventDetailHeader
import app.model.EventStatus
import app.model.ParticipantType
import app.util.parseColorOrDefault
import app.util.daysUntil
import app.util.loadImageWithTag
import app.util.toShortDateTimeLocalized
import androidx.constraintlayout.motion.widget.MotionLayout
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.DateTextFormatter
import com.telvilia.mobile.video.commons.helpers.ErrorLogger
import com.telvilia.mobile.video.databinding.LayoutEventDetailHeaderBinding
import ui.clicks.ViewClickObservable
import java.util.concurrent.TimeUnit
import app.util.hide
import app.util.show

class EventDetailHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MotionLayout(context, attrs, defStyleAttr) {

    /**
     * Set once in init; every later access uses safe calls, so setting it to null turns the
     * methods into no-ops instead of crashes.
     */
    var binding: LayoutEventDetailHeaderBinding? = null

    private var listener: HeaderListener? = null

    /**
     * Compared against ParticipantType.INDIVIDUAL.value in resetScores and applyTeamLayout to
     * choose between the individual and the team layout.
     */
    var matchType: String = ParticipantType.TEAM.name

    var matchStatus: EventStatus = EventStatus.BEFORE

    init {
        // Attaches the inflated layout to this view, so its children live inside this
        // MotionLayout.
        binding = LayoutEventDetailHeaderBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun bind(eventDetailHeader: EventDetailHeader, title: String, storyArtUrl: String?, horizontalCtaUrl: String?) {
        // The theme color may be null; it is parsed at two brightness levels, 15.0 for the
        // background and 70.0 for the countdown text.
        val categoryTypeFilter = eventDetailHeader.league?.themeColor
        binding?.root?.setBackgroundColor(categoryTypeFilter.parseColorOrDefault(context, brightness = 15.0))
        binding?.extraTimeInfo?.setTextColor(categoryTypeFilter.parseColorOrDefault(context, brightness = 70.0))
        // Stays null only when horizontalCtaUrl is null; any non-null URL, even an empty one, sets
        // it to true, and the null case hides the CTA below.
        var isSucceedLoadingImage: Boolean? = null
        horizontalCtaUrl?.run {
            binding?.imageHorizontalCta?.let {
                // The listener is read at click time, so one set after bind still receives clicks;
                // a second click within 500 ms of a forwarded one is dropped.
                ViewClickObservable.clicks(it).throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe { listener?.onClick() }
            }
            // An empty URL hides the CTA here; a non-empty one is loaded and shown by
            // setHorizontalCta.
            if (horizontalCtaUrl.isNotEmpty()) {
                setHorizontalCta(horizontalCtaUrl)
            } else {
                binding?.imageHorizontalCta?.let { it.hide() }
            }
            isSucceedLoadingImage = true
        }

        if (isSucceedLoadingImage == null)
            binding?.imageHorizontalCta?.let { it.hide() }

        val startsAt = eventDetailHeader.startAt
        // With no start time, the time texts, countdown and scores keep whatever an earlier bind
        // set.
        startsAt?.run {
            val eventTimeText = DateTextFormatter.format2(
                binding?.root?.context,
                DateTextFormatter.DateFormatType2.HYBRID_STANDARD_DATE_MM_DD_DAY_COMPACT_TIME_HH_MM,
                startsAt, startsAt.toShortDateTimeLocalized()
            )
            binding?.eventTime?.text = eventTimeText
            binding?.eventTimeForBigIndividual?.text = eventTimeText
            // Before the event starts, the countdown shows the days left (for example "D - 3" when
            // daysUntil returns 3), and the score slots and versus label are cleared.
            if (eventDetailHeader.matchStatus === EventStatus.BEFORE) {
                binding?.extraTimeInfo?.let { it.show() }
                binding?.extraTimeInfo?.text = "D - ${startsAt.daysUntil()}"
                binding?.awayTeamScore?.text = ""
                binding?.homeTeamScore?.text = ""
                binding?.versus?.let { it.hide() }
            } else {
                binding?.extraTimeInfo?.let { it.hide() }
            }
        }

        // Individual events use the passed title and story art and skip the participant views
        // entirely.
        if (eventDetailHeader.matchType == ParticipantType.INDIVIDUAL.value) {
            binding?.titleForSmallIndividual?.text = title
            storyArtUrl?.also {
                binding?.storyArtForBigIndividual?.let { it.loadImageWithTag(context, storyArtUrl, 0) }
            }
        } else {
            // Index 0 fills the home slots and index 1 the away slots; further participants are
            // ignored, and a null or empty list leaves both slots unchanged.
            eventDetailHeader.participants?.run {
                if (isNotEmpty()) {
                    with(get(0)) {
                        // A blank logo skips the load, so the icon keeps its previous image, while
                        // the name is still set.
                        if (logoUrl?.isNotBlank() == true) {
                            binding?.homeTeamIcon?.let {
                                it.loadImageWithTag(
                                    context,
                                    logoUrl,
                                    0,
                                    placeholderResId = R.drawable.ic_home_default
                                )
                            }
                        }
                        binding?.homeTeamName?.setText(name)
                    }
                }
                if (size > 1) {
                    with(get(1)) {
                        if (logoUrl?.isNotBlank() == true) {
                            binding?.awayTeamIcon?.let {
                                it.loadImageWithTag(
                                    context,
                                    logoUrl,
                                    0,
                                    placeholderResId = R.drawable.ic_away_default
                                )
                            }
                        }
                        binding?.awayTeamName?.setText(name)
                    }
                }
            }
        }

        // Only non-null values overwrite, so a later header that lacks a type or status keeps the
        // earlier one.
        eventDetailHeader.matchType?.let { matchType = it }
        eventDetailHeader.matchStatus?.let { matchStatus = it }
    }

    fun showScores(scores: List<Int>, isScheduled: Boolean) {
        try {
            // A scheduled match, or fewer than two scores, falls back to resetScores; for example,
            // [2, 1] unscheduled shows home "2" and away "1", but [3] resets.
            if (isScheduled || scores.size <= 1) {
                resetScores()
                return
            }
            binding?.versus?.text = context.getString(R.string.date_past_matches_score)
            binding?.versus?.let { it.show() }
            binding?.homeTeamScore?.setText(scores[0].toString())
            binding?.awayTeamScore?.setText(scores[1].toString())
        } catch (exception: Exception) {
            resetScores()
            ErrorLogger.log(exception)
        }
    }

    private fun resetScores() {
        binding?.homeTeamScore?.text = ""
        binding?.awayTeamScore?.text = ""
        // The VS label appears only for a non-individual event that has left BEFORE; in every
        // other case versus is hidden.
        if (matchType != ParticipantType.INDIVIDUAL.value && matchStatus !== EventStatus.BEFORE) {
            binding?.versus?.text = context.getString(R.string.VS_match_info_edp)
            binding?.extraTimeInfo?.text = ""
            binding?.versus?.let { it.show() }
        } else {
            binding?.versus?.let { it.hide() }
        }
    }

    // 1 runs the goSmallTeamMatch transition to its end, any other value back to its start.
    private fun applyTeamLayout(nextTransitionStateId: Int) {
        // Collapsed: names may shrink to zero width up to the big max, and the large individual
        // views, time and countdown are hidden.
        if (nextTransitionStateId == 1) {
            val maxWidth = resources.getDimensionPixelSize(R.dimen.edp_header_team_info_width_big_max)
            binding?.homeTeamName?.maxWidth = maxWidth
            binding?.awayTeamName?.maxWidth = maxWidth
            binding?.homeTeamName?.minWidth = 0
            binding?.awayTeamName?.minWidth = 0
            binding?.root?.setTransition(R.id.goSmallTeamMatch)
            binding?.root?.transitionToEnd()
            binding?.storyArtForBigIndividual?.let { it.hide() }
            binding?.eventTimeForBigIndividual?.let { it.hide() }
            binding?.eventTime?.let { it.hide() }
            binding?.extraTimeInfo?.let { it.hide() }
            binding?.gradientForBigIndividual?.let { it.hide() }
            if (matchType == ParticipantType.INDIVIDUAL.value) {
                binding?.titleForSmallIndividual?.let { it.show() }
            } else {
                binding?.titleForSmallIndividual?.let { it.hide() }
            }
        } else {
            // Expanded: names stay between the team info width and the big max, and matchType
            // decides whether the large individual views or the time and countdown are shown.
            val maxWidth = resources.getDimensionPixelSize(R.dimen.edp_header_team_info_width_big_max)
            val minWidth = resources.getDimensionPixelSize(R.dimen.edp_header_team_info_width)
            binding?.homeTeamName?.maxWidth = maxWidth
            binding?.awayTeamName?.maxWidth = maxWidth
            binding?.homeTeamName?.minWidth = minWidth
            binding?.awayTeamName?.minWidth = minWidth
            binding?.root?.setTransition(R.id.goSmallTeamMatch)
            binding?.root?.transitionToStart()
            if (matchType == ParticipantType.INDIVIDUAL.value) {
                binding?.storyArtForBigIndividual?.let { it.show() }
                binding?.eventTimeForBigIndividual?.let { it.show() }
                binding?.eventTime?.let { it.hide() }
                binding?.extraTimeInfo?.let { it.hide() }
                binding?.gradientForBigIndividual?.let { it.show() }
            } else {
                binding?.storyArtForBigIndividual?.let { it.hide() }
                binding?.eventTimeForBigIndividual?.let { it.hide() }
                binding?.eventTime?.let { it.show() }
                binding?.extraTimeInfo?.let { it.show() }
                binding?.gradientForBigIndividual?.let { it.hide() }
            }
            binding?.titleForSmallIndividual?.let { it.hide() }
        }
    }

    private fun setHorizontalCta(horizontalCtaUrl: String) {
        if (horizontalCtaUrl.isNotEmpty()) {
            // The image is shown before the load finishes; the onFailure callback hides it again
            // if loading fails.
            binding?.imageHorizontalCta?.let {
                it.loadImageWithTag(
                    context,
                    horizontalCtaUrl,
                    0,
                    onFailure = { binding?.imageHorizontalCta?.let { imageView -> imageView.hide() } })
            }
            binding?.imageHorizontalCta?.let { it.show() }
        } else {
            binding?.imageHorizontalCta?.let { it.hide() }
        }
    }

    /**
     * 0 makes applyTeamLayout run the transition back to its start.
     */
    fun expandHeader() {
        applyTeamLayout(0)
    }

    /**
     * 1 makes applyTeamLayout run the transition to its end.
     */
    fun collapseHeader() {
        applyTeamLayout(1)
    }

    /** True while setLandscape has hidden a header that was showing. */
    private var hiddenForLandscape = false

    /**
     * The header sits under the player; in landscape the player fills the screen, so a showing
     * header keeps its space but is not drawn. Portrait shows again only a header hidden here, so
     * a header the screen's motion layout has hidden stays hidden.
     */
    fun setLandscape(isLandscape: Boolean) {
        // A repeated landscape call finds the header already INVISIBLE and leaves the flag true; a
        // header that was GONE is never marked.
        if (isLandscape && visibility == VISIBLE) {
            visibility = INVISIBLE
            hiddenForLandscape = true
        } else if (!isLandscape && hiddenForLandscape) {
            visibility = VISIBLE
            hiddenForLandscape = false
        }
    }

    /** Back in portrait the header fades in rather than appearing at once. */
    fun animateOrientationChanged(isLandscape: Boolean) {
        if (isLandscape) return
        // Alpha drops to zero first so the 300 ms animation always starts from fully transparent.
        alpha = 0f
        animate().alpha(1f).setDuration(300L).start()
    }

    fun setHeaderListener(listener: HeaderListener) {
        // Only one listener is held; a new one replaces the previous one.
        this.listener = listener
    }

    interface HeaderListener {
        fun onClick()
    }

    companion object
}

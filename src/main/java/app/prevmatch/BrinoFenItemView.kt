/*
 * Shows one match row. bind stores a MatchDetail, an index and a play callback, and then
 * updateState fills in the team logos and names. updateState then picks one of three layouts by
 * comparing the current time with the match window. The upcoming layout wires up a reminder
 * button, the live layout runs the badge countdown, and the ended layout shows the date; each one
 * hides the other two groups. A throttled tap anywhere on the row reports the match id and the
 * stored index.
 */
package app.prevmatch

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.telvilia.mobile.video.commons.helpers.DateTextFormatter
import com.telvilia.mobile.video.databinding.LayoutBrinoFenItemWithoutLeagueBinding
import com.telvilia.mobile.video.features.eventschedule.ReminderItem
import com.jakewharton.rxbinding.view.RxView
import app.model.Event2
import app.model.LiveContent
import app.model.MatchDetail
import app.util.formatWithPattern
import app.util.hide
import app.util.loadImageWithTag
import app.util.show
import java.util.Locale
import java.util.concurrent.TimeUnit
import app.util.hide

class BrinoFenItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Inflated with attachToParent true, so the layout's views become direct children of this
     * ConstraintLayout.
     */
    private val binding = LayoutBrinoFenItemWithoutLeagueBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Stays null until bind runs. Because the safe call skips its arguments when the receiver is
     * null, a tap before bind never reads the uninitialised matchDetail.
     */
    private var onPlayClicked: ((String, Int) -> Unit)? = null
    private lateinit var matchDetail: MatchDetail
    /**
     * Holds -1 until bind supplies the caller's position; it is passed back unchanged on click.
     */
    private var selectedIndex: Int = -1

    init {
        this.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // throttleFirst lets the first tap through and drops any further taps within 500 ms, so a
        // double tap fires the callback once.
        RxView.clicks(binding.root)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                onPlayClicked?.invoke(matchDetail.id.orEmpty(), selectedIndex)
            }
    }

    /**
     * A missing time counts as 0. Example: with start 1000 and end null, end becomes 0, so at now
     * 2000 the range 1000..0 is empty and the result is ENDED. With both times missing the result
     * is also ENDED.
     */
    private fun computeStatus(event: MatchDetail): String {
        val now = System.currentTimeMillis()
        val start = event.startAt?.time ?: 0L
        val end = event.endAt?.time ?: 0L

        return when {
            now < start -> "UPCOMING"
            // Both ends are inclusive, so now equal to start or to end counts as LIVE.
            now in start..end -> "LIVE"
            else -> "ENDED"
        }
    }
    private fun showEndedState() {
        binding.groupRemind.hide()
        binding.groupHighlight.show()
        binding.groupLive.hide()
        // Stopped here so that a countdown started by showLiveState does not keep running in this
        // layout.
        binding.badgeLive.stopAnimation()
        val context = binding.root.context
            ?: return
        // With no start time, the previous date text stays as it was. The pattern depends only on
        // the device language. Its output is passed to DateTextFormatter.format2 together with
        // startAt, and whatever format2 returns is shown.
        matchDetail.startAt?.let { startAt ->
            binding.dateHighlight.text = startAt.formatWithPattern(
                if (Locale.getDefault().language == Locale.KOREAN.language) "M월 d일 (E)"  else "MM.dd (E)"
            ).let { DateTextFormatter.format2(context, DateTextFormatter.DateFormatType2.STANDARD_DATE_MM_DD_DAY, startAt, it)}
        }
    }

    private fun showLiveState() {
        binding.groupRemind.hide()
        binding.groupHighlight.hide()
        binding.groupLive.show()
        binding.badgeLive.startCountdown()
    }

    private fun updateState(index: Int, content: LiveContent) {
        // Needs matchDetail to have been set by bind first.
        val context = binding.root.context ?: return
        matchDetail.let { event ->
            event.teams?.let {
                if (it.isNotEmpty()) {
                    val team1 = it.first()
                    team1.run {
                        // A blank logo clears the image, so an earlier team's logo is not left
                        // showing.
                        if (!logoUrl.isNullOrBlank())
                            binding.iconTeamOne.loadImageWithTag(context, logoUrl)
                        else binding.iconTeamOne.setImageDrawable(null)
                        binding.nameTeamOne.text = name
                    }
                }
                // With one team, first() and last() are the same element, so this size check stops
                // that team from appearing twice.
                if (it.size > 1) {
                    val team2 = it.last()
                    team2.run {
                        if (!logoUrl.isNullOrBlank())
                            binding.iconTeamTwo.loadImageWithTag(context, logoUrl)
                        else binding.iconTeamTwo.setImageDrawable(null)
                        binding.nameTeamTwo.text = name
                    }
                    binding.groupTeamTwo.show()
                } else {
                    binding.groupTeamTwo.hide()
                }

            }
        }

        // Any status other than LIVE or ENDED falls through to the upcoming layout.
        when (computeStatus(matchDetail)) {
            "LIVE" -> showLiveState()
            "ENDED" -> showEndedState()
            else -> showUpcomingState(content)
        }
    }

    private fun showUpcomingState(content: LiveContent) {
        binding.groupRemind.show()
        binding.groupHighlight.hide()
        binding.groupLive.hide()
        binding.badgeLive.stopAnimation()
        // Built from matchDetail, so the reminder button gets the match's current reminder flag
        // and status.
        val event = Event2.EventFactory.fromMatchDetail(matchDetail)
        // ✅ 리마인드 데이터 설정
        binding.buttonRemindMe.setReminderItem(
            ReminderItem.ReminderItemWrapper(
                playContent = content,
                isRemindMe = event.isReminderEnabled,
                eventStatus = event.liveEventStatus,
                event = event
            )
        )
        // Writes the toggled flag back into matchDetail, so a later updateState on the same object
        // starts from it.
        binding.buttonRemindMe.setOnRemindStatusChanged {
            matchDetail.isReminderEnabled = it
        }
        // A tap on endButtonArea is forwarded as a click on the reminder button, limited to one
        // per second.
        RxView.clicks(binding.endButtonArea)
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                binding.buttonRemindMe.performClick()
            }
        val context = binding.root.context ?: return
        event.startAt?.let { startAt ->
            binding.dateRemindMe.text = startAt.formatWithPattern(
                if (Locale.getDefault().language == Locale.KOREAN.language) "M월 d일 (E)" else "MM.dd (E)"
            ).let { DateTextFormatter.format2(context, DateTextFormatter.DateFormatType2.STANDARD_DATE_MM_DD_DAY, startAt, it) }
            // The Korean pattern puts the a field before the hour; other languages put it after.
            binding.timeRemindMe.text = startAt.formatWithPattern(
                if (Locale.getDefault().language == Locale.KOREAN.language) "a h:mm" else "h:mm a"
            ).let { DateTextFormatter.format2(context, DateTextFormatter.DateFormatType2.COMPACT_TIME_HH_MM, startAt, it) }
        }
    }


    /**
     * Call this before the row can be clicked. Each call replaces the match, callback and index,
     * and redraws the teams and state from the new data.
     */
    fun bind(data: MatchDetail, index: Int, onPlayClicked: (String, Int) -> Unit) {
        this.matchDetail = data
        this.onPlayClicked = onPlayClicked
        this.selectedIndex = index
        // Content item for the reminder button, keyed by the match id
        updateState(index, LiveContent(matchDetail.id.orEmpty(), "", null, description = "", type = "LIVE"))
    }
}

/*
 * Binds one schedule entry, a ReminderItemWrapper holding LiveContent, into a row with an event
 * name, a time, a logo, up to two teams with scores, a live or ended badge and a reminder button.
 * setDataset resets the views that depend on status, fills them from the sports metadata found
 * under the content's label and genre, and ends with updateEventStatus, which chooses the visible
 * views for the status. Taps are throttled and passed to the callback with the current data.
 */
package eventschedule

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import ui.clicks.ViewClickObservable
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.DateTextFormatter
import com.telvilia.mobile.video.databinding.LayoutEventScheduleItemBinding
import com.telvilia.mobile.video.features.eventschedule.ReminderItem.ReminderItemWrapper
import rx.functions.Action1
import logging.Logger
import app.model.LiveContent
import app.model.isLive
import app.schedule.filter.EventScheduleAdapter
import video.support.isTablet
import app.util.loadImageWithTag
import app.util.toTimeLocalized
import java.util.concurrent.TimeUnit

class EventScheduleItemView(
    val hideMatchResult: Boolean = false,
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    eventCallback: EventScheduleAdapter.EventScheduleCallback? = null
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: LayoutEventScheduleItemBinding

    /**
     * Read on each tap, so after setDataset rebinds the view, the next click reports the new
     * entry.
     */
    var data: ReminderItemWrapper? = null

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        binding = LayoutEventScheduleItemBinding.inflate(LayoutInflater.from(context), this)

        // On tablets the divider is stretched to this view's full width by tying both of its edges
        // to the parent, which is this view. The clone must come after inflation so dividerView is in the set.
        if (binding.root.context.isTablet()) {
            val constraintSet = ConstraintSet()
            constraintSet.clone(this)
            constraintSet.connect(R.id.dividerView, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0)
            constraintSet.connect(R.id.dividerView, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0)
            constraintSet.applyTo(this)
        }

        // throttleFirst passes the first tap and drops any others within the next 500 ms, so a
        // double tap makes only one onEventClick call.
        ViewClickObservable.clicks(this)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(object : Action1<Void?> {
                override fun call(v: Void?) {
                    data?.let {
                        it.playContent?.also { content ->
                            eventCallback?.onEventClick(content as LiveContent, data?.eventStatus)
                        }
                    }
                }
            })
    }

    private fun updateEventStatus(eventStatus: String?) {
        Logger.debug("updateEventStatus $eventStatus")
        binding.badgeLive.stopAnimation()
        // Any status other than the four named, including null, goes to the ended branch.
        when (eventStatus) {
            "LIVE",
            "BLACKOUT",
            "BREAKTIME" -> {
                binding.backgroundView.visibility = View.VISIBLE
                binding.buttonRemindMe.visibility = View.INVISIBLE
                // The argument is true only when playContent exists and isLive is false; a null
                // playContent gives false.
                binding.badgeLive.setStatusLive(data?.playContent?.isLive == false)
                binding.badgeLive.visibility = View.VISIBLE
                binding.badgeLive.startCountdown()
            }
            "UPCOMING" -> {
                binding.backgroundView.visibility = View.GONE
                binding.badgeLive.visibility = View.GONE
                binding.buttonRemindMe.visibility = View.VISIBLE
            }
            else -> {
                binding.backgroundView.visibility = View.GONE
                binding.buttonRemindMe.visibility = View.INVISIBLE
                binding.badgeLive.showEnded()
                binding.badgeLive.visibility = View.VISIBLE
                // Scores appear only in the ended state and only for two-team events, because
                // textTeamTwo is made visible only when teamInfo has exactly two entries.
                if (!hideMatchResult && binding.textTeamTwo.visibility == View.VISIBLE) {
                    binding.textTeamOneScore.visibility = View.VISIBLE
                    binding.textTeamTwoScore.visibility = View.VISIBLE
                }
            }
        }
    }

    fun setDividerVisible(visible: Boolean) {
        binding.dividerView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setDataset(data: ReminderItemWrapper) {
        // These are reset first so a reused view does not keep the previous entry's badge,
        // background or button, and updateEventStatus at the end turns on what the new status
        // needs.
        binding.backgroundView.visibility = View.GONE
        binding.buttonRemindMe.visibility = View.INVISIBLE
        binding.badgeLive.visibility = View.GONE

        // This must be assigned before updateEventStatus, which reads data.playContent for the
        // live badge.
        this.data = data

        binding.buttonRemindMe.setReminderItem(data)

        val item = data.playContent as LiveContent

        // If any step of the lookup is null, sportsMeta is null, the name falls back to
        // backgroundIdValue and the channel logo is used.
        val sportsMeta = item.sections?.get(item.label)?.get(item.genre)

        binding.textEventName.text =
            sportsMeta?.round ?: item.backgroundIdValue
        binding.textDate.text = DateTextFormatter.format2(
            context,
            DateTextFormatter.DateFormatType2.COMPACT_TIME_HH_MM,
            item.releaseDate,
            item.releaseDate?.toTimeLocalized()
        )

        // The elvis branch runs when leagueInfo is null, or when the let block itself evaluates to
        // null.
        sportsMeta?.leagueInfo
            ?.let {
                binding.imageChannelLogo.loadImageWithTag(
                    context, it["logo"], binding.imageChannelLogo.width
                )
            } ?: binding.imageChannelLogo.loadImageWithTag(
            context,
            item.player?.channelLogo?.url ?: "",
            binding.imageChannelLogo.width
        )

        // All team views are hidden first. A teamInfo of size one shows team one, size two shows
        // both, and any other size leaves them all hidden, while scores stay hidden until
        // updateEventStatus.
        binding.textTeamOne.visibility = View.GONE
        binding.textTeamOneScore.visibility = View.GONE
        binding.textTeamTwo.visibility = View.GONE
        binding.textTeamTwoScore.visibility = View.GONE
        sportsMeta?.teamInfo?.also {
            if (it.isNotEmpty()) {
                when (it.size) {
                    1 -> {
                        binding.textTeamOne.text = it[0].teamName
                        binding.textTeamOne.visibility = View.VISIBLE
                        binding.textTeamOneScore.text = it[0].score
                    }

                    2 -> {
                        binding.textTeamOne.text = it[0].teamName
                        binding.textTeamOne.visibility = View.VISIBLE
                        binding.textTeamOneScore.text = it[0].score

                        binding.textTeamTwo.text = it[1].teamName
                        binding.textTeamTwo.visibility = View.VISIBLE
                        binding.textTeamTwoScore.text = it[1].score
                    }
                }
            }
        }
        updateEventStatus(data.eventStatus)
    }
}

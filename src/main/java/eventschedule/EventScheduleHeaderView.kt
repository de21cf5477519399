/*
 * Renders a date header for an event schedule, styled differently when the date is the device's
 * current day. setData turns the header's local date into a Date at the start of that day in the
 * system zone and picks a display format. For today it uses a month-day form prefixed with the
 * today label and a three-stop gradient background. Other days get a form that includes the
 * weekday and a two-stop gradient.
 */
package eventschedule

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.format.DateUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.toRelativeDayLabel
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.DateTextFormatter
import com.telvilia.mobile.video.databinding.LayoutEventScheduleHeaderBinding
import com.telvilia.mobile.video.features.eventschedule.EventScheduleHeader
import java.time.ZoneId
import java.util.Date

class EventScheduleHeaderView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Kotlin runs initializers in declaration order, so these params are set before the binding
     * below inflates.
     */
    init {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
    }
    /**
     * Passing this as the parent attaches the inflated layout's views directly under this
     * ConstraintLayout.
     */
    private val binding: LayoutEventScheduleHeaderBinding = LayoutEventScheduleHeaderBinding
        .inflate(LayoutInflater.from(context), this)


    private fun setHeaderBgColor(isToday: Boolean) {
        // Today's gradient runs left to right from the blue tone through near-black to
        // transparent. Other days fade from gray to near-black with no transparent stop.
        val startColor = if (isToday) {
            GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(
                    resources.getColor(R.color.blue_1A3F51),
                    resources.getColor(R.color.black_0b0b0b),
                    resources.getColor(android.R.color.transparent)
                )
            )
        } else {
            GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(
                    resources.getColor(R.color.gray_2b2b2b),
                    resources.getColor(R.color.black_0b0b0b)
                )
            )
        }
        binding.backgroundView.background = startColor
    }


    fun setData(header: EventScheduleHeader) {
        // Midnight in the system zone makes DateUtils.isToday compare against the device's
        // calendar day rather than a UTC day.
        val date = Date.from(header.date.atStartOfDay(ZoneId.systemDefault()).toInstant())
        val dateFormat = if (DateUtils.isToday(date.time)) {
            DateTextFormatter.DateFormatType2.STANDARD_DATE_MM_DD
        } else {
            DateTextFormatter.DateFormatType2.STANDARD_DATE_MM_DD_DAY
        }
        val dayText = DateTextFormatter.format2(context, dateFormat, date, date.toRelativeDayLabel())
        // This check repeats the one above on the same instant, so the text and the background
        // always follow the same branch as the chosen format.
        if (DateUtils.isToday(date.time)) {
            binding.textDate.text = "${context.resources.getString(R.string.label_today)} $dayText"
            setHeaderBgColor(true)
        } else {
            binding.textDate.text = dayText
            setHeaderBgColor(false)
        }
    }
}

/*
 * Binds one month entry of a calendar header strip: its month label and, depending on focus and
 * selectability, its text colour and underline.
 */
package app.calendar

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.model.CalendarItem
import app.util.hide
import app.util.show
import com.brightcove.player.R
import com.telvilia.mobile.video.commons.helpers.DateTextFormatter
import com.telvilia.mobile.video.databinding.LayoutCalendarHeaderMonthItemBinding

class CalendarHeaderViewHolder(val binding: LayoutCalendarHeaderMonthItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(calendarItem: CalendarItem) {
        val context = binding.root.context ?: return

        val monthName = DateTextFormatter.format2(
            context,
            DateTextFormatter.DateFormatType2.COMPACT_DATE_MMM,
            calendarItem.date,
            null
        )
        binding.month.text = monthName

        val whiteColor = ContextCompat.getColor(context, R.color.white)
        val disableTextColor = ContextCompat.getColor(context, com.telvilia.mobile.play.R.color.overlay_light_25)
        val selectableTextColor = ContextCompat.getColor(context, com.telvilia.mobile.play.R.color.overlay_light_65)

        // Focus overrides selectability, so the entry is white and underlined whatever its
        // selectable flag is.
        if (calendarItem.focused) {
            binding.month.setTextColor(whiteColor)
            binding.underLine.show()
            return
        }

        // An unfocused entry is brighter when selectable than when disabled.
        val textColor = if (calendarItem.selectable) {
            selectableTextColor
        } else {
            disableTextColor
        }
        binding.month.setTextColor(textColor)

        // The underline is hidden explicitly because a recycled holder may still show it from an
        // earlier focused bind.
        binding.underLine.hide()
    }
}

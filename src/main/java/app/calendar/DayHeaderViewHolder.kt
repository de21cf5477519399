/*
 * Binds one day CalendarItem to a header cell: a weekday label or a today label, the day-of-month
 * number, and colors plus an underline taken from the item's focused and selectable flags. The
 * adapter calls bind on each bind pass, so the cell picks up the flags as they are at that moment.
 */
package app.calendar

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.model.CalendarItem
import app.util.isToday
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.DateTextFormatter
import com.telvilia.mobile.video.databinding.LayoutCalendarHeaderDayItemBinding
import app.util.hide
import app.util.show

class DayHeaderViewHolder(val binding: LayoutCalendarHeaderDayItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: CalendarItem) {
        val context = binding.root.context ?: return
        val dayOfWeekFormat = DateTextFormatter.DateFormatType2.COMPACT_DATE_E

        val dateName: String = DateTextFormatter.format2(context, dayOfWeekFormat, item.date, null)
        // On today's date the localized today string replaces the weekday name.
        binding.dayOfWeek.text = if (item.date.isToday()) context.getString(R.string.label_today) else dateName


        val dayOfMonth = DateTextFormatter.format2(context, DateTextFormatter.DateFormatType2.COMPACT_DATE_D, item.date, null)
        binding.day.text = dayOfMonth

        val white = ContextCompat.getColor(context, com.brightcove.player.R.color.white)
        val overLight = ContextCompat.getColor(context, R.color.overlay_light_65)
        val overClear = ContextCompat.getColor(context, R.color.overlay_light_25)

        // Focus wins over selectability: a focused item is white and underlined. Otherwise
        // selectable text uses overlay_light_65 and non-selectable text uses overlay_light_25.
        // Both branches set every view, so a recycled holder keeps no old styling.
        if (item.focused) {
            binding.dayOfWeek.setTextColor(white)
            binding.day.setTextColor(white)
            binding.underLine.show()
        } else {
            binding.dayOfWeek.setTextColor(if (item.selectable) overLight else overClear)
            binding.day.setTextColor(if (item.selectable) overLight else overClear)
            binding.underLine.hide()
        }

    }
}

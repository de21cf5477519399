package app.calendar

import androidx.recyclerview.widget.RecyclerView
import app.util.formatWithPattern
import com.telvilia.mobile.video.commons.helpers.DateTextFormatter.DateFormatType2
import com.telvilia.mobile.video.databinding.LayoutCalendarDetailEventDateHeaderBinding
import java.util.Date
import java.util.Locale

internal class DateHeaderViewHolder(private val binding: LayoutCalendarDetailEventDateHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bindDate(date: Date) {
        val context = binding.root.context ?: return
        // A default locale with the Korean language uses a month/day wording; any other locale uses
        // a zero-padded form such as "03.07 (Thu)".
        val pattern = if (Locale.getDefault().language == Locale.KOREAN.language) {
            date.formatWithPattern("M월 d일 (E)")
        } else {
            date.formatWithPattern("MM.dd (E)")
        }
        // format2 gets both the display type and the locale-specific pattern.
        binding.textDate.text = com.telvilia.mobile.video.commons.helpers.DateTextFormatter.format2(context, DateFormatType2.STANDARD_DATE_MM_DD_DAY, date, pattern)
    }
}

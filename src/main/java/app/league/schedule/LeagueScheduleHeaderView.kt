/*
 * Shows a schedule date as a full-width header row: the view inflates its binding into itself, and
 * setData writes the formatted date into the header text.
 */
package app.league.schedule

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.formatWithPattern
import com.telvilia.mobile.video.commons.helpers.DateTextFormatter
import com.telvilia.mobile.video.commons.helpers.DateTextFormatter.DateFormatType2.STANDARD_DATE_MM_DD_DAY
import com.telvilia.mobile.video.databinding.LayoutLeagueScheduleHeaderItemBinding
import java.util.Date
import java.util.Locale

class LeagueScheduleHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Inflating with attachToParent true adds the layout's views directly under this
     * ConstraintLayout.
     */
    private val binding = LayoutLeagueScheduleHeaderItemBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // The adapter creates this view in code without a parent, so these params are set here to
        // make each row span the list width and size to its text.
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT,
        )
    }

    fun setData(date: Date) {
        // Running inside with(context) makes this the context passed to format2, which also
        // receives the date, a fixed format type and a string already formatted with the locale's
        // pattern.
        with(binding.root.context) {
            // A default locale whose language is Korean, with or without a country, uses the Korean
            // pattern; every other locale uses the dotted month-day pattern.
            binding.header.text = if (Locale.getDefault().language == Locale.KOREAN.language) {
                DateTextFormatter.format2(
                    this,
                    STANDARD_DATE_MM_DD_DAY,
                    date,
                    date.formatWithPattern("M월 d일 (E)")
                )
            } else {
                DateTextFormatter.format2(
                    this,
                    STANDARD_DATE_MM_DD_DAY,
                    date,
                    date.formatWithPattern("MM.dd (E)")
                )
            }
        }
    }
}

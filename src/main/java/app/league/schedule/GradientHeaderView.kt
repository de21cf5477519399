package app.league.schedule

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.formatWithPattern
import com.telvilia.mobile.video.commons.helpers.DateTextFormatter
import com.telvilia.mobile.video.commons.helpers.DateTextFormatter.DateFormatType2.STANDARD_DATE_MM_DD_DAY
import com.telvilia.mobile.video.databinding.LayoutLeagueScheduleGradientHeaderBinding
import java.util.Date
import java.util.Locale

class GradientHeaderView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
  defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

  /**
   * The two-argument inflate attaches the layout to this view straight away.
   */
  private val binding = LayoutLeagueScheduleGradientHeaderBinding
    .inflate(LayoutInflater.from(context), this)

  init {
    layoutParams = LayoutParams(
      LayoutParams.MATCH_PARENT,
      LayoutParams.WRAP_CONTENT
    )
  }

  /**
   * If the default locale is in the Korean language, a separate pattern is used. Otherwise the date
   * shows as two-digit month and day with the weekday, and that formatted text is passed to
   * DateTextFormatter together with the date.
   */
  fun setData(date: Date) {
    val pattern = if (Locale.getDefault().language == Locale.KOREAN.language) {
      "M\uc6d4 d\uc77c (E)"
    } else {
      "MM.dd (E)"
    }
    binding.textDate.text = DateTextFormatter.format2(
      binding.root.context,
      STANDARD_DATE_MM_DD_DAY,
      date,
      date.formatWithPattern(pattern)
    )
  }
}

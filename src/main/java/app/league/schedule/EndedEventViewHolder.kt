/*
 * Binds a schedule grid item for an event that has ended, after the base holder's bind has run. It
 * shows only the highlight group and stops the live badge animation. Taps on the end button area
 * go to the play callback, throttled. The start date is written into the highlight date text.
 */
package app.league.schedule

import app.content3.LiveItemListener
import app.model.Event2
import app.model.LiveContent
import app.model.TabType3
import app.util.formatWithPattern
import app.util.gone
import com.telvilia.mobile.video.commons.helpers.DateTextFormatter
import com.telvilia.mobile.video.commons.helpers.DateTextFormatter.DateFormatType2.STANDARD_DATE_MM_DD_DAY
import com.telvilia.mobile.video.databinding.LayoutLeagueScheduleEventGridItemBinding
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import app.util.show

import com.jakewharton.rxbinding.view.RxView
class EndedEventViewHolder(binding: LayoutLeagueScheduleEventGridItemBinding) :
  ScheduleEventViewHolder(binding) {

  override fun bind(
    data: Event2,
    liveContent: LiveContent,
    position: Int,
    playingLiveShowingPosition: Int,
    liveItemCallback: LiveItemListener?
  ) {
    super.bind(data, liveContent, position, playingLiveShowingPosition, liveItemCallback)
    bindEndedDetails(data.startAt, liveContent, liveItemCallback)
  }

  private fun bindEndedDetails(
    date: Date?,
    liveContent: LiveContent,
    liveItemCallback: LiveItemListener?
  ) {
    with(binding) {
      groupRemind.gone()
      groupHighlight.show()
      groupLive.gone()
      badgeLive.stopAnimation()
      // Returns before the click wiring and the date text when no context is available; the
      // visibility changes above still apply.
      val context = root.context ?: return
      RxView.clicks(endButtonArea).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
        liveItemCallback?.onLiveItemPlayClicked(liveContent, TabType3.SCHEDULE.value)
      }
      // A null start date leaves the date text as it was. Outside Korean, a Tuesday, March 7 start
      // reads as 03.07 (Tue) in the fallback text.
      date?.let {
        val pattern = if (Locale.getDefault().language == Locale.KOREAN.language) {
          "M\uc6d4 d\uc77c (E)"
        } else {
          "MM.dd (E)"
        }

        dateHighlight.text = DateTextFormatter.format2(context, STANDARD_DATE_MM_DD_DAY, it, it.formatWithPattern(pattern))
      }
    }
  }
}

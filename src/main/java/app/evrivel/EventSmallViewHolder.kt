/*
 * Renders a small lucky-draw event card whose period line and dimming follow the section's submit
 * state. The card content is filled in only when the draw has lucky-draw details. The click
 * listener is set whenever the state is not ENDED, so a section without details still gets a click
 * listener. Taps always report eligibility as true and pass the deeplink only for the DEEPLINK
 * click action.
 */
package app.evrivel

import android.content.Context
import android.view.View
import app.model.ContentV2
import app.model.LuckyDrawDetails
import app.util.formatWithDisplayPatternOrEmpty
import app.util.loadImageWithTag
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.DateTextFormatter
import com.telvilia.mobile.video.databinding.ViewholderEvriVelEventSmallBinding
import com.telvilia.mobile.video.features.gamification.club.ClubAreaType
import play.section.SectionItem
import play.section.SectionListener
import app.util.gone
import app.util.hide
import app.util.show

class EventSmallViewHolder(
        protected val binding: ViewholderEvriVelEventSmallBinding
) : BindingViewHolder<SectionItem.EventSmallSection>(binding) {
    companion object {
        /**
         * clickAction and details are nullable because the listener is also set when the draw has
         * no details. In that case the comparison fails and the deeplink is null.
         */
        private fun onEventClicked(listener: SectionListener?, luckydraw: ContentV2, clickAction: String?, details: LuckyDrawDetails?, view: View) {
            listener?.onLuckyDraw(true, luckydraw, if (clickAction == ClubAreaType.DEEPLINK.value) details?.deeplink else null)
        }
    }

    private val context: Context = binding.root.context

    override fun bind(model: SectionItem.EventSmallSection, listener: SectionListener?) {
        super.bind(model, listener)

        val luckydraw = model.luckydraw
        val details = luckydraw.gameState?.luckyDrawDetails

        if (details != null) {
            with(binding) {
                rootContainer.clipToOutline = true
                eventImageView.loadImageWithTag(context, details.luckyDrawSquareImage, eventImageView.width)
                eventTitleTextView.text = luckydraw.gameState?.name.orEmpty()

                val description = luckydraw.gameState?.luckyDrawDetails?.shortDescription
                if (description.isNullOrEmpty()) {
                    eventDescriptionTextView.hide()
                } else {
                    eventDescriptionTextView.show()
                    eventDescriptionTextView.text = description
                }

                val startDateStr = DateTextFormatter.format2(context, DateTextFormatter.DateFormatType2.STANDARD_DATE_MM_DD_DAY, details.startAt, details.startAt.formatWithDisplayPatternOrEmpty(context))
                val endDateStr = DateTextFormatter.format2(context, DateTextFormatter.DateFormatType2.STANDARD_DATE_MM_DD_DAY, details.endAt, details.endAt.formatWithDisplayPatternOrEmpty(context))

                // Used as an expression with no else branch, this when must cover each submit
                // state. Eligible shows the date range, while submitted and ended show fixed badge
                // strings.
                eventPeriodTextView.text = when (model.submittedType) {
                    SectionItem.EventSmallSection.EventSubmitState.ELIGIBLE -> "$startDateStr - $endDateStr"
                    SectionItem.EventSmallSection.EventSubmitState.SUBMITTED -> context.getString(R.string.gamification_my_reward_badge_complete)
                    SectionItem.EventSmallSection.EventSubmitState.ENDED -> context.getString(R.string.gamification_my_reward_badge_event_ended)
                }

                // Ended cards are drawn at 0.8 opacity and all others fully opaque. Setting 1
                // explicitly clears dimming left by an earlier bind of a recycled holder.
                rootContainer.alpha = if (model.submittedType == SectionItem.EventSmallSection.EventSubmitState.ENDED) 0.8f else 1f
            }
        }

        val clickAction = luckydraw.gameState?.luckyDrawDetails?.clickAction

        // This check runs whether or not details exist. An ENDED section is removed from layout
        // and loses its listener. Any other section is shown again and made clickable.
        if (model.submittedType == SectionItem.EventSmallSection.EventSubmitState.ENDED) {
            binding.rootContainer.gone()
            binding.rootContainer.setOnClickListener(null)

        } else {
            binding.rootContainer.show()
            val details = luckydraw.gameState?.luckyDrawDetails
            binding.rootContainer.setOnClickListener {
                onEventClicked(listener, luckydraw, clickAction, details, it)
            }
        }
    }
}

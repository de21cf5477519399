/*
 * Renders a large lucky-draw event card, or hides it when the draw has no details or its click
 * action is NONE. Bind fills in the image, title, optional description and a start-to-end period.
 * It then checks whether the section's rank falls within the draw's rank bounds. That in-range
 * flag controls the availability label, which shows only for ongoing sections. The flag is also
 * passed to the listener on a tap, along with a deeplink only for the DEEPLINK click action.
 */
package app.evrivel

import android.content.Context
import android.view.View
import app.model.ContentV2
import app.model.LuckyDrawDetails
import app.util.formatWithDisplayPatternOrEmpty
import app.util.loadImageWithTag
import com.telvilia.mobile.video.commons.helpers.DateTextFormatter
import com.telvilia.mobile.video.databinding.ViewholderEvriVelEventBigBinding
import com.telvilia.mobile.video.features.gamification.club.ClubAreaType
import play.section.SectionItem
import play.section.SectionListener
import app.util.gone
import app.util.hide
import app.util.show

class EventBigViewHolder(
        protected val binding: ViewholderEvriVelEventBigBinding
) : BindingViewHolder<SectionItem.EventBigSection>(binding) {
    companion object {
        /**
         * Reports eligibility when the rank is in range or the section is already submitted. For
         * example, rank 7 with bounds 1..5 but isSubmitted true still passes true.
         */
        private fun onEventClicked(listener: SectionListener?, inRange: Boolean, model: SectionItem.EventBigSection, luckydraw: ContentV2, clickAction: String, details: LuckyDrawDetails, view: View) {
            listener?.onLuckyDraw(inRange || model.isSubmitted, luckydraw, if (clickAction == ClubAreaType.DEEPLINK.value) details.deeplink else null)
        }
    }

    private val context: Context = binding.root.context

    override fun bind(model: SectionItem.EventBigSection, listener: SectionListener?) {
        super.bind(model, listener)

        val luckydraw = model.luckydraw
        // Without lucky-draw details the card is hidden, its click listener cleared, and the bind
        // stops here.
        val details = luckydraw.gameState?.luckyDrawDetails ?: run {
            binding.containerLayout.gone()
            binding.containerLayout.setOnClickListener(null)
            return
        }

        with(binding) {
            containerLayout.clipToOutline = true
            eventImageView.loadImageWithTag(context, details.luckyDrawLandscapeImage, eventImageView.width)
            eventTitleTextView.text = luckydraw.gameState?.name.orEmpty()

            val description = luckydraw.gameState?.luckyDrawDetails?.shortDescription
            if (description.isNullOrEmpty()) {
                eventDescriptionTextView.hide()
            } else {
                eventDescriptionTextView.show()
                eventDescriptionTextView.text = description
            }

            // The same timestamp is also passed pre-formatted by formatWithDisplayPatternOrEmpty, alongside the raw
            // value.
            val startDateStr = DateTextFormatter.format2(context, DateTextFormatter.DateFormatType2.STANDARD_DATE_MM_DD_DAY, details.startAt, details.startAt.formatWithDisplayPatternOrEmpty(context))
            val endDateStr = DateTextFormatter.format2(context, DateTextFormatter.DateFormatType2.STANDARD_DATE_MM_DD_DAY, details.endAt, details.endAt.formatWithDisplayPatternOrEmpty(context))

            // Both dates use the same month-day-weekday format type, joined by a spaced hyphen.
            eventPeriodTextView.text = "$startDateStr - $endDateStr"

            // The range includes both ends: with minRank 1 and maxRank 10, ranks 1 and 10 are in
            // range and 11 is not.
            val inRange = (details.minRank..details.maxRank).contains(model.rank)

            if (inRange && model.sectionType == SectionItem.TitleSection.TitleSectionType.ONGOING) {
                eventAvailabilityTextView.show()
            } else {
                eventAvailabilityTextView.hide()
            }

            val clickAction = details.clickAction
            // A NONE action removes the card from layout and drops its click listener, so a
            // recycled holder keeps no click from an earlier model.
            if (clickAction == ClubAreaType.NONE.value) {
                containerLayout.gone()
                containerLayout.setOnClickListener(null)

            } else {
                // The card must be shown again here because an earlier bind of this recycled
                // holder may have hidden it.
                containerLayout.show()
                containerLayout.setOnClickListener {
                    onEventClicked(listener, inRange, model, luckydraw, clickAction, details, it)
                }
            }
        }
    }
}

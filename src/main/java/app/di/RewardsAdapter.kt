/*
 * Fills the rows of a RecyclerView list with reward cards for lucky-draw event sections.
 * onCreateViewHolder inflates a row binding, and onBindViewHolder hands the section at that
 * position to the holder's bind. bind sets the image, title, description and dates, then calls
 * helpers for status text, period or countdown, title color and rank progress. All of these
 * helpers branch on the section type, and all but the title-color one also check whether the
 * reward was submitted. Taps on the card and its two buttons go to the optional listener with a
 * deeplink, the game state id and a button name, and reach nothing when no listener was given. A
 * section without lucky-draw details gets a cleared, disabled card.
 */
package app.di

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.selection.ui.BaseListAdapter
import app.time.durationUntil
import app.util.disable
import app.util.enable
import app.util.formatWithDisplayPatternOrEmpty
import app.util.gone
import app.util.invisible
import app.util.loadImageWithTag
import com.brightcove.player.R as BrightcoveR
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.DateTextFormatter
import com.telvilia.mobile.video.databinding.ViewholderGamificationV2RewardsBinding
import com.telvilia.mobile.video.features.gamification.club.ClubAreaType
import java.util.Date
import play.section.SectionItem.EventBigSection
import play.section.SectionItem.TitleSection.TitleSectionType
import app.util.show

class RewardsAdapter(
    private val rewardsAdapterListener: RewardsAdapterListener? = null
) : BaseListAdapter<EventBigSection, RewardsAdapter.RewardViewHolder>() {
    /**
     * Every onCreateViewHolder call reassigns this field, so it refers to the most recently
     * inflated row; each holder binds through its own binding property, which shadows this field.
     */
    private lateinit var binding: ViewholderGamificationV2RewardsBinding

    companion object {}

    /**
     * Two sections count as the same item only when they are fully equal, so any changed field
     * makes the list treat the old and new entries as different items.
     */
    override fun areItemsTheSame(oldItem: EventBigSection, newItem: EventBigSection): Boolean {
        return oldItem == newItem
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RewardViewHolder {
        binding = ViewholderGamificationV2RewardsBinding.inflate(
            LayoutInflater.from(parent.context), parent, false,
        )
        return RewardViewHolder(binding)
    }

    /**
     * position indexes the items list held by BaseListAdapter.
     */
    override fun onBindViewHolder(holder: RewardViewHolder, position: Int) {
        holder.bind(items[position])
    }

    inner class RewardViewHolder(
        val binding: ViewholderGamificationV2RewardsBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * When gameState or its luckyDrawDetails is null, the card's content and listeners are
         * cleared and the result is null.
         */
        fun bind(model: EventBigSection): Unit? {
            return model.luckydraw.gameState?.luckyDrawDetails?.let { details ->
                with(binding) {
                    // Passes the image view's current width, which is 0 until the view has been
                    // laid out.
                    bigImage.loadImageWithTag(
                        itemView.context,
                        details.luckyDrawLandscapeImage,
                        bigImage.width
                    )
                    // Falls back to empty text when the name is null.
                    titleTextView.text = model.luckydraw.gameState?.name ?: ""

                    val description = model.luckydraw.gameState?.luckyDrawDetails?.shortDescription
                    // Both null and empty descriptions remove the view from layout rather than
                    // leaving a blank line.
                    if (description.isNullOrEmpty()) {
                        descriptionTextView.gone()
                    } else {
                        descriptionTextView.show()
                        descriptionTextView.text = description
                    }

                    // Event period (default: start-end)
                    val context = itemView.context
                    // Each date is formatted by format2, with the date's display-pattern text
                    // passed as the last argument.
                    val start = DateTextFormatter.format2(
                        context,
                        DateTextFormatter.DateFormatType2.STANDARD_DATE_MM_DD_DAY,
                        details.startAt,
                        details.startAt.formatWithDisplayPatternOrEmpty(context)
                    )
                    val end = DateTextFormatter.format2(
                        context,
                        DateTextFormatter.DateFormatType2.STANDARD_DATE_MM_DD_DAY,
                        details.endAt,
                        details.endAt.formatWithDisplayPatternOrEmpty(context)
                    )
                    // bindEventPeriod rebuilds this same text for submitted, ended and upcoming
                    // cards and hides this view for the rest.
                    eventPeriodTextView.text = "$start - $end"

                    // The dimming overlay appears only for ended sections; it is set to GONE on
                    // every other bind so a recycled row does not keep it.
                    itemDisabledView.visibility =
                        if (model.sectionType == TitleSectionType.ENDED)
                            View.VISIBLE
                        else
                            View.GONE

                    // Each of these helpers sets a separate group of views, so their order here
                    // does not change the result.
                    bindStatusText(model)
                    bindEventPeriod(model, details.startAt, details.endAt)
                    bindStatusColor(model)
                    val startRank = details.minRank
                    val endRank = details.maxRank
                    // With no rank, currentRank becomes the largest Int, so the card shows the
                    // generic in-progress message and redeem stays disabled.
                    val currentRank = model.rank ?: Int.MAX_VALUE
                    bindProgressSection(model, currentRank, startRank, endRank)
                    // The range is inclusive, so with minRank 1 and maxRank 10 a rank of 10 is in
                    // range; if minRank exceeds maxRank the range is empty.
                    val rankRange = (startRank..endRank)
                    // A null rank is never in range.
                    val isInRange = model.rank?.let {  rankRange.contains(it) } ?: false
                    val clickAction = details.clickAction

                    // A NONE click action disables the card and drops all three listeners, so taps
                    // on it or its buttons report nothing.
                    if (clickAction == ClubAreaType.NONE.value) {
                        root.disable()
                        root.setOnClickListener(null)
                        redeemNowButton.setOnClickListener(null)
                        seeRedeemedRewardsButton.setOnClickListener(null)
                    } else {
                        root.enable()
                        // Card taps report isMarketing when the rank is in range or the reward is
                        // submitted, and take the button name from isSubmitted; for example, a
                        // submitted reward reports see_redeemed_reward.
                        root.setOnClickListener {
                            rewardsAdapterListener?.onRewardAction(
                                isMarketing = isInRange || model.isSubmitted,
                                content = model.luckydraw,
                                deeplink = if (clickAction == ClubAreaType.DEEPLINK.value) {
                                    // Only the DEEPLINK action forwards the details' deeplink; any
                                    // other non-NONE action sends null.
                                    details.deeplink
                                } else {
                                    null
                                },
                                treatmentWinningType = model.luckydraw.gameState?.id,
                                buttonName = if (model.isSubmitted) {
                                    "see_redeemed_reward"
                                } else {
                                    "redeem_now"
                                }
                            )
                        }
                        // The two buttons send the same values as the card, but each with a fixed
                        // button name.
                        redeemNowButton.setOnClickListener {
                            rewardsAdapterListener?.onRewardAction(
                                isMarketing = isInRange || model.isSubmitted,
                                content = model.luckydraw,
                                deeplink = if (clickAction == ClubAreaType.DEEPLINK.value) {
                                    details.deeplink
                                } else {
                                    null
                                },
                                treatmentWinningType = model.luckydraw.gameState?.id,
                                buttonName = "redeem_now"
                            )
                        }
                        seeRedeemedRewardsButton.setOnClickListener {
                            rewardsAdapterListener?.onRewardAction(
                                isMarketing = isInRange || model.isSubmitted,
                                content = model.luckydraw,
                                deeplink = if (clickAction == ClubAreaType.DEEPLINK.value) {
                                    details.deeplink
                                } else {
                                    null
                                },
                                treatmentWinningType = model.luckydraw.gameState?.id,
                                buttonName = "see_redeemed_reward"
                            )
                        }
                    }
                }
            } ?: run {
                // Clears text, image and listeners so that a recycled row bound to an earlier
                // section shows no leftover content.
                with(binding) {
                    bigImage.setImageDrawable(null)
                    titleTextView.text = ""
                    descriptionTextView.gone()
                    eventPeriodTextView.text = ""
                    statusTextView.text = ""
                    rankUpTextView.text = ""
                    root.disable()
                    root.setOnClickListener(null)
                    redeemNowButton.setOnClickListener(null)
                    seeRedeemedRewardsButton.setOnClickListener(null)
                }
                null
            }
        }

        private fun bindStatusText(model: EventBigSection) {
            val resources = binding.root.context.resources
            with(binding) {
                // Ended takes precedence over submitted, so a redeemed reward in an ended section
                // reads as ended, in the dimmed color.
                when {
                    model.sectionType == TitleSectionType.ENDED -> {
                        statusTextView.text =
                            resources.getString(R.string.coupleclubv2_home_body_eventcard_status_ended)
                        statusTextView.setTextColor(resources.getColor(R.color.overlay_light_50, null))
                    }
                    model.isSubmitted -> {
                        statusTextView.text =
                            resources.getString(R.string.coupleclubv2_home_body_eventcard_status_redeemed)
                        statusTextView.setTextColor(resources.getColor(R.color.tvod_circle_redeemed_color, null))
                    }
                    else -> {
                        // Any section type other than upcoming or ongoing gets empty status text,
                        // still colored white.
                        statusTextView.text = when (model.sectionType) {
                            TitleSectionType.UPCOMING ->
                                resources.getString(R.string.coupleclubv2_home_body_eventcard_status_upcoming)
                            TitleSectionType.ONGOING ->
                                resources.getString(R.string.coupleclubv2_home_body_eventcard_status_timeleft)
                            else -> ""
                        }
                        statusTextView.setTextColor(resources.getColor(BrightcoveR.color.white, null))
                    }
                }
            }
        }



        private fun bindStatusColor(model: EventBigSection) {
            val resources = binding.root.context.resources
            // Dims the title for ended sections and keeps it white otherwise.
            binding.titleTextView.setTextColor(
                if (model.sectionType == TitleSectionType.ENDED) {
                    resources.getColor(R.color.overlay_light_50, null)
                } else {
                    resources.getColor(BrightcoveR.color.white, null)
                }
            )
        }



        private fun bindEventPeriod(
            model: EventBigSection,
            start: Date?,
            end: Date?
        ) {
            val context = binding.root.context
            val resources = context.resources
            val startText = DateTextFormatter.format2(
                context,
                DateTextFormatter.DateFormatType2.STANDARD_DATE_MM_DD_DAY,
                start,
                start.formatWithDisplayPatternOrEmpty(context)
            )
            val endText = DateTextFormatter.format2(
                context,
                DateTextFormatter.DateFormatType2.STANDARD_DATE_MM_DD_DAY,
                end,
                end.formatWithDisplayPatternOrEmpty(context)
            )
            val periodText = "$startText - $endText"

            // Submitted and ended cards (case 1) and upcoming ones (case 2) both show the plain
            // start-end text and hide the countdown layout.
            with(binding) {
                // Case 1: Text only
                if (model.isSubmitted || model.sectionType == TitleSectionType.ENDED) {
                    eventPeriodTextView.show()
                    eventPeriodLayout.gone()
                    eventPeriodTextView.text = periodText
                }
                // Case 2: Upcoming - Text only
                else if (model.sectionType == TitleSectionType.UPCOMING) {
                    eventPeriodTextView.show()
                    eventPeriodLayout.gone()
                    eventPeriodTextView.text = periodText
                }
                // Case 3: Otherwise - countdown to the end date
                else  {
                    // Reached only by unsubmitted cards whose section is neither ended nor
                    // upcoming, such as ongoing ones.
                    eventPeriodTextView.gone()
                    eventPeriodLayout.show()

                    // The countdown is computed once per bind from the end date and is not
                    // refreshed by this code.
                    val remainingDuration = end.durationUntil()
                    // A null duration from durationUntil hides the countdown too, leaving neither
                    // period view visible.
                    if (remainingDuration != null) {
                        // Splits the duration into whole units: for 53 hours 30 minutes, toDays
                        // gives 2, toHours 53 % 24 gives 5, and toMinutes 3210 % 60 gives 30.
                        val days = remainingDuration.toDays()
                        val hours = remainingDuration.toHours() % 24
                        val minutes = remainingDuration.toMinutes() % 60

                        dayValueTextView.text = "$days"
                        hourValueTextView.text = "$hours"
                        minuteValueTextView.text = "$minutes"
                    } else {
                        // No remaining time to show
                        eventPeriodLayout.gone()
                    }
                }
            }
            
            // Period text color for Ended sections
             if (model.sectionType == TitleSectionType.ENDED) {
                 binding.eventPeriodTextView.setTextColor(resources.getColor(R.color.overlay_light_50, null))
             } else {
                 binding.eventPeriodTextView.setTextColor(resources.getColor(BrightcoveR.color.white, null))
             }
        }

        private fun bindProgressSection(
            model: EventBigSection,
            currentRank: Int,
            startRank: Int,
            endRank: Int
        ) {
            val resources = binding.root.context.resources

            with(binding) {
                // The redeemed-rewards button shows only for submitted rewards whose section has
                // not ended.
                seeRedeemedRewardsButton.visibility =
                    if (model.isSubmitted && model.sectionType != TitleSectionType.ENDED)
                        View.VISIBLE
                    else
                        View.GONE

                // Submitted, upcoming and ended cards hide the progress bar and the redeem button;
                // rankUpTextView becomes invisible, so it still holds its space.
                if (model.isSubmitted || model.sectionType == TitleSectionType.UPCOMING || model.sectionType == TitleSectionType.ENDED) {
                    rankUpTextView.invisible()
                    progressBar.gone()
                    redeemNowButton.gone()
                } else {
                    rankUpTextView.show()
                    progressBar.show()
                    redeemNowButton.show()

                    // Gives the distance to the goal, with lower ranks counting as better: rank
                    // 150 against maxRank 100 leaves 50, and a rank at or under maxRank gives zero
                    // or less.
                    val remaining = currentRank - endRank

                    when {
                        // Redeem is enabled only at or past the goal; at 100000 or more the
                        // generic message shows, and between the two the close message names the
                        // distance.
                        remaining <= 0 -> {
                            rankUpTextView.text =
                                resources.getString(R.string.coupleclubv2_home_body_eventcard_progress_full)
                            redeemNowButton.isEnabled = true
                        }
                        remaining >= 100000 -> {
                            rankUpTextView.text =
                                resources.getString(R.string.coupleclubv2_home_body_eventcard_progress_inprogress)
                            redeemNowButton.isEnabled = false
                        }
                        else -> {
                            // The %@ token is replaced by plain text substitution, so rank 150 and
                            // maxRank 100 yield the message with 50.
                            rankUpTextView.text =
                                resources.getString(R.string.coupleclubv2_home_body_eventcard_progress_close)
                                    .replace("%@", remaining.toString())
                            redeemNowButton.isEnabled = false
                        }
                    }

                    updateProgress(currentRank, endRank)
                }
            }
        }

        private fun updateProgress(currentRank: Int, endRank: Int) {
            val remaining = currentRank - endRank

            // Integer steps: at or past the goal 100, within 99 ranks 98, and up to 100000 away
            // (100000 - remaining) / 1000, capped at 98. For example, 40000 away gives 60, and
            // beyond 100000 the bar is held at 5.
            val progress = when {
                remaining <= 0 -> 100
                remaining <= 99 -> 98
                // Integer division floors the result: 99500 away gives 500 / 1000 = 0, and 1500
                // away gives 98 after the cap.
                remaining <= 100000 -> minOf((100000 - remaining) / 1000, 98)
                else -> 5
            }
            binding.progressBar.progress = progress.toInt()
        }

    }

}

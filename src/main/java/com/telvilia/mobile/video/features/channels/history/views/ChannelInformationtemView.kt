/*
 * Shows one subscription history entry as a row with the channel logo, channel name, price with
 * its billing period, a date line and a status badge. bind stores the item and the period, then
 * bindItem reads them and sets each child view. Every status choice comes from the item's flags,
 * tested in a fixed order in each when. The date line is re-anchored with a ConstraintSet: it sits
 * under the price when there is no expiring or refund badge, and beside the badge otherwise. After
 * detach the stored item is cleared, so bindItem draws nothing until bind is called again.
 */
package com.telvilia.mobile.video.features.channels.history.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.channel3.highlightOrange
import app.channel3.highlightTertiary
import app.purchase2.SubscriptionHistoryItem
import app.purchase2.SubscriptionHistoryItem.SubscriptionPeriod
import app.ui.layout.CornerRadius
import app.ui.layout.Side
import app.util.formatInt
import app.util.getDimensionPixelSizeCompat
import app.util.loadImageWithTag
import app.util.setSaturation
import app.util.show
import app.util.toLocalizedDateString
import app.util.toMonthDayLabel
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.DateTextFormatter
import com.telvilia.mobile.video.databinding.ViewChannelInfoBinding
import java.util.Locale

internal class ChannelInformationtemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {


    /**
     * Inflates the layout with this view as its parent, so the children belong to this
     * ConstraintLayout.
     */
    private val binding: ViewChannelInfoBinding =
        ViewChannelInfoBinding.inflate(LayoutInflater.from(context), this)
    private var historyItem: SubscriptionHistoryItem? = null
    private var paymentPlanType =  SubscriptionPeriod.MONTHLY

    private fun bindItem() {
       historyItem?.let { item ->
            val order = item.order
            // Only the first order item is shown. An empty or missing list leaves the logo blank
            // and the title empty.
            val channel = order?.orderItems?.firstOrNull()
            // Prefers logoUrl, then whiteLogoUrl, then an empty string. A blank result shows the
            // placeholder background instead of loading an image.
            val logoUrl = channel?.channel?.images?.logoUrl
                ?: channel?.channel?.images?.whiteLogoUrl ?: ""
            if (logoUrl.isNotBlank()) {
                binding.iconChannel.loadImageWithTag(context, logoUrl)
            } else {
                binding.iconChannel.setBackgroundResource(R.drawable.bg_placeholder_square)
            }
            binding.iconChannel.show()

            // Resubscribe-requested, canceled-and-resubscribed and completed-and-expired items are
            // drawn in greyscale. Any other item clears the filter, which removes greyscale left
            // by an earlier bind on this view.
            if (item.isResubscribeRequested || item.isCanceledAndResubscribed || item.isCompletedAndExpired) {
                binding.iconChannel.setSaturation(0f)
            } else {
                binding.iconChannel.clearColorFilter()
            }

            binding.textChannelName.text = channel?.channel?.title ?: ""

            // Period values other than these three fall back to the monthly label.
            val paymentPlanText = when (paymentPlanType) {
                SubscriptionPeriod.MONTHLY -> context.getString(R.string.channel_pay_monthly)
                SubscriptionPeriod.QUARTERLY -> context.getString(R.string.channel_pay_quarterly)
                SubscriptionPeriod.YEARLY -> context.getString(R.string.channel_pay_yearly)
                else -> context.getString(R.string.channel_pay_monthly)

            }

            binding.textChannelName.show()

            // Uses the order total first, then the first item's price, then 0 when the order or
            // both prices are missing.
            val price = order?.totalPrice
                ?: order?.orderItems?.firstOrNull()?.price
                ?: 0

            val priceText = price.formatInt()
            val currencyUnit = order?.currencyUnitName ?: order?.currency ?: ""
            // Joined without a separator: price text "100" and unit "X" give "100X", and
            // finalPrice then becomes "100X / " followed by the period label.
            val priceWithCurrencyUnit = priceText + currencyUnit

            val finalPrice =
                "$priceWithCurrencyUnit / $paymentPlanText"

            // The full text and its price part are both passed. Completed items use
            // highlightOrange, and every other item uses highlightTertiary.
            val priceTextWithHighlight =
                if (item.isCompleted)
                    highlightOrange(finalPrice, context, priceWithCurrencyUnit)
                else highlightTertiary(finalPrice, context, priceWithCurrencyUnit)

            binding.textChannelPrice.text = priceTextWithHighlight
            binding.textChannelPrice.show()

            //Format date
            val currentLocale = Locale.getDefault()
            val systemLanguage: String = currentLocale.language
            val korean: String = Locale.KOREAN.language

            // A Korean system language picks the standard date format, and any other language
            // picks the compact one.
            val formatType = if (systemLanguage == korean) {
                DateTextFormatter.DateFormatType2.STANDARD_DATE_YYYY_MM_DD
            } else {
                DateTextFormatter.DateFormatType2.COMPACT_DATE_YYYY_MM_DD
            }

            // Both the raw expiry and its localized string come from latestOrderItem. Each is null
            // when the order or that item is missing.
            val fallbackDate = order?.latestOrderItem?.expiresAt
            val localizedDate = order?.latestOrderItem?.expiresAt?.let { it.toLocalizedDateString() }

            val formattedDate: String = DateTextFormatter.format2(
                context,
                formatType,
                fallbackDate,
                localizedDate
            )

            // Branches are tried in order. A completed item shows the next-payment template even
            // if a refund flag is also set, and the last branch covers every state not listed.
            val date:String? =
                when {
                    item.isCompleted -> {
                        val nextPayment = context.getString(R.string.channel_next_payment)
                        String.format(nextPayment,formattedDate)

                    }
                    item.isCanceledActive -> {
                        // Takes its date from the first order item's expiry, not from
                        // latestOrderItem.
                        channel?.expiresAt?.toMonthDayLabel()
                    }

                    item.isRefundRequested || item.hasApprovedRefund -> {
                        // A requested refund shows its creation time and an approved refund its
                        // cancel time. The else branch is reached only if neither flag holds,
                        // which the outer condition rules out.
                        val dateObj = when {
                            item.isRefundRequested -> order?.latestRefundRequest?.createdAt
                            item.hasApprovedRefund -> order?.latestRefundRequest?.cancelDateTime
                            else -> order?.latestRefundRequest?.createdAt
                        }
                        dateObj?.toMonthDayLabel()
                    }

                    else -> {
                        val status = context.getString(R.string.my_channel_unsubscribed_expired)
                        String.format(status,formattedDate)
                    }
                }

            // Any branch can yield null, for example when the refund date is missing, and the text
            // is then set to null.
            binding.textChannelNextBilling.text = date

            // The grace-period check comes first, so a grace-period-completed item stays red even
            // if it is also canceled-active.
            val textColor = when {
                item.isGracePeriodCompleted -> ContextCompat.getColor(
                    context,
                    R.color.red_200
                )

                item.isCanceledActive -> ContextCompat.getColor(
                    context,
                    R.color.channel_badge_expiring_text
                )
                else -> ContextCompat.getColor(context, R.color.semantic_text_tertiary)
            }
            binding.textChannelNextBilling.setTextColor(textColor)
            binding.textChannelNextBilling.show()

            //Set Badge Icon if exists
            //Set badge
            val badgeText: String =
                when {
                    item.isCompleted -> context.getString(R.string.channel_history_subscribed_badge)
                    item.isCanceledActive -> context.getString(R.string.expiring_badge)
                    item.isRefundRequested -> context.getString(R.string.refund_requested)
                    item.hasApprovedRefund -> context.getString(R.string.refund_completed)
                    else -> ""
                }

            // A completed item that is not canceled-active or refunded falls to the overlay
            // background.
            val color = when {
                item.isCanceledActive -> {
                    ContextCompat.getColor(context, R.color.channel_badge_expiring_color)
                }

                item.isRefundRequested || item.hasApprovedRefund -> {
                    ContextCompat.getColor(context, R.color.black_31353c)
                }
                else -> ContextCompat.getColor(context, R.color.overlay_light_15)
            }

            // Only completed items get the leading check icon. Others have their drawables
            // cleared, which removes an icon from an earlier bind.
            if (item.isCompleted) {
                binding.badgeSubscription.setDrawableWithPosition(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_solid_white_check
                    ), Side.LEFT
                )
            } else {
                binding.badgeSubscription.clearDrawables()
            }

            val textColorRes = if (item.isCanceledActive) {
                ContextCompat.getColor(context, R.color.channel_badge_expiring_text)
            } else {
                ContextCompat.getColor(context, com.brightcove.player.R.color.white)
            }

            binding.badgeSubscription.setBadgeTextWithColor(badgeText, textColorRes)
            binding.badgeSubscription.setBadgeBackgroundColor(color)
            binding.badgeSubscription.setBorderType(CornerRadius.ALL_RADIUS)
            // Visible in exactly the four states that have badge text.
            binding.badgeSubscription.isVisible = item.isCompleted || item.isCanceledActive || item.isRefundRequested || item.hasApprovedRefund
            // Cloned from the current layout, so only the billing-text constraints set below
            // change.
            val set = ConstraintSet()
            set.clone(this)

            // Expiring and refund states place the billing text next to the badge
            val hasBadge = item.isCanceledActive || item.isRefundRequested || item.hasApprovedRefund

            set.apply {
                when {
                    // Completed items are not counted in hasBadge, so their billing text sits
                    // under the price even though their badge is visible.
                    !hasBadge -> {
                        connect(binding.textChannelNextBilling.id, START, binding.iconChannel.id, END, context.getDimensionPixelSizeCompat(R.dimen.spacing_s))
                        connect(binding.textChannelNextBilling.id, TOP, binding.textChannelPrice.id, BOTTOM)
                        connect(binding.textChannelNextBilling.id, BOTTOM, binding.iconChannel.id, BOTTOM)
                    }
                    else -> {
                        // Places the billing text on the top row, after the badge and above the
                        // channel name, with spacing_sm at the start and spacing_half_xs above and
                        // below.
                        connect(binding.textChannelNextBilling.id, START, binding.badgeSubscription.id, END, context.getDimensionPixelSizeCompat(R.dimen.spacing_sm))
                        connect(binding.textChannelNextBilling.id, TOP, PARENT_ID, TOP, context.getDimensionPixelSizeCompat(R.dimen.spacing_half_xs))
                        connect(binding.textChannelNextBilling.id, BOTTOM, binding.textChannelName.id, TOP, context.getDimensionPixelSizeCompat(R.dimen.spacing_half_xs))
                    }
                }
            }
            set.applyTo(this)

            // Bias 1 pushes the text to the bottom of its span, toward the icon's bottom, and bias
            // 0 keeps it at the top next to the badge. It is set after applyTo so the bias copied
            // into the set does not replace it.
            val bias = if (!hasBadge) 1f else 0f
            val params = binding.textChannelNextBilling.layoutParams as ConstraintLayout.LayoutParams
            params.verticalBias = bias
            binding.textChannelNextBilling.layoutParams = params
        }
    }

    /**
     * Must run before anything is drawn, because bindItem does nothing while historyItem is null.
     */
    fun bind(channelHistoryItem: SubscriptionHistoryItem, paymentPlan: SubscriptionPeriod) {
        this.historyItem = channelHistoryItem
        this.paymentPlanType = paymentPlan
        bindItem()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only the stored item is dropped. The views keep their last content until the next bind.
        historyItem = null
    }

}

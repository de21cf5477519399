/*
 * Renders one subscription history entry as a list row. setData stores a SubscriptionHistoryItem
 * and renderItem rebuilds the row from it: logo, name, price line, status text, badge, subscribe
 * button and grace-period panel. The item's status flags drive both the content and the layout.
 * For canceled-but-active and refund entries, the status text moves beside the badge at the top;
 * for other entries it sits under the price, aligned with the icon's bottom. Click listeners are
 * attached separately and forwarded unchanged, and the stored item is cleared on detach.
 */
package app.channelhistory

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.channel3.highlightOrange
import app.channel3.highlightTertiary
import app.purchase2.SubscriptionHistoryItem
import app.ui.layout.Side
import app.util.formatInt
import app.util.getDimensionPixelSizeCompat
import app.util.loadImageWithTag
import app.util.plusDays
import app.util.setAllCornersRadius
import app.util.setSaturation
import app.util.toLocalizedDateString
import app.util.toMonthDayLabel
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.DateTextFormatter
import com.telvilia.mobile.video.databinding.ViewChannelHistoryItemBinding
import java.util.Locale

/**
 * A ConstraintLayout whose children come from the inflated binding. The default arguments let code
 * create it with only a Context.
 */
class ChannelHistoryItemView(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attributeSet, defStyle) {
    /**
     * Inflated with this view as parent, so all child views exist before any setter or renderItem
     * runs.
     */
    private val binding =
        ViewChannelHistoryItemBinding.inflate(LayoutInflater.from(context), this)
    /**
     * The item last passed to setData. It is null before that and again after detach, and
     * renderItem returns early while it is null.
     */
    private var item: SubscriptionHistoryItem? = null

    /**
     * Most properties are written on both sides of their condition, such as the color filter,
     * badge drawable and icon bottom margin, so a reused row does not keep values from its
     * previous item.
     */
    private fun renderItem() {
        val item = this@ChannelHistoryItemView.item ?: return
        val subscription = item.order
        // Uses the first order item's channel logo and falls back to its white logo. Channel data
        // here always comes from the first order item.
        val imageUrl = subscription?.orderItems?.firstOrNull()?.channel?.images?.logoUrl
            ?: subscription?.orderItems?.firstOrNull()?.channel?.images?.whiteLogoUrl
        // A null or blank URL clears any image left from an earlier binding and shows the
        // placeholder background instead.
        if (imageUrl.isNullOrBlank()) {
            binding.channelIcon.setImageDrawable(null)
            binding.channelIcon.setBackgroundResource(R.drawable.bg_placeholder_square)
        } else {
            binding.channelIcon.loadImageWithTag(context, imageUrl)
        }
        binding.channelIcon.setAllCornersRadius(context.getDimensionPixelSizeCompat(R.dimen.spacing_sm))
        // Resubscribe-requested, canceled-and-resubscribed and completed-and-expired entries are
        // drawn in grayscale with zero saturation. All other entries get the filter cleared, which
        // undoes a gray state left on a reused row.
        if (item.isResubscribeRequested || item.isCanceledAndResubscribed || item.isCompletedAndExpired) {
            binding.channelIcon.setSaturation(0f)
        } else {
            binding.channelIcon.clearColorFilter()
        }
        binding.channelName.text =
            subscription?.orderItems?.firstOrNull()?.channel?.title.orEmpty()

        // Any period other than the three listed falls back to the monthly label.
        val payMonthly = when (item.subscriptionPeriod) {
            SubscriptionHistoryItem.SubscriptionPeriod.MONTHLY -> context.getString(R.string.channel_pay_monthly)
            SubscriptionHistoryItem.SubscriptionPeriod.QUARTERLY -> context.getString(R.string.channel_pay_quarterly)
            SubscriptionHistoryItem.SubscriptionPeriod.YEARLY -> context.getString(R.string.channel_pay_yearly)
            else -> context.getString(R.string.channel_pay_monthly)
        }

        // The price is taken from totalPrice, then the first order item's price, then 0. For
        // example, a null totalPrice and an item price of 9900 give 9900 passed through formatInt,
        // followed directly by currencyUnitName, or currency, or nothing.
        val subscriptionPrice = subscription?.totalPrice ?: subscription?.orderItems?.firstOrNull()?.price ?: 0
        val priceDetail =
            subscriptionPrice.formatInt() + (subscription?.currencyUnitName ?: subscription?.currency ?: "")

        // The line reads priceDetail, then " / ", then the period label. Only the priceDetail part
        // is highlighted: orange for completed items and tertiary for the rest.
        val priceText = "${priceDetail} / $payMonthly"
        val priceSpannable = if (item.isCompleted) {
            highlightOrange(priceText, context, priceDetail)
        } else {
            highlightTertiary(priceText, context, priceDetail)
        }
        binding.channelPrice.text = priceSpannable


        // takeIf yields the standard format only when the default language is Korean. For any
        // other language it returns null, so the elvis falls back to the compact format.
        val dateFormat =
            DateTextFormatter.DateFormatType2.STANDARD_DATE_YYYY_MM_DD.takeIf { Locale.getDefault().language == Locale.KOREAN.language }
                ?: DateTextFormatter.DateFormatType2.COMPACT_DATE_YYYY_MM_DD
        // Both the raw expiry and its localized string go to format2 together with the chosen
        // format.
        val date = subscription?.latestOrderItem?.expiresAt
        val endDate =
            subscription?.latestOrderItem?.expiresAt?.toLocalizedDateString()
        val dateText = DateTextFormatter.format2(
            context,
            dateFormat,
            date,
            endDate
        )
        // The first matching flag wins. Completed entries show the next-payment text with
        // dateText. Canceled-active entries show the first order item's expiry as a month-day
        // label. Refund entries show a refund date. The two middle branches can yield null, which
        // leaves the text empty.
        val nextBillingDate = when {
            item.isCompleted -> context.getString(R.string.channel_next_payment).format(dateText)

            item.isCanceledActive -> {
                subscription?.orderItems?.firstOrNull()?.expiresAt?.toMonthDayLabel()
            }

            item.isRefundRequested || item.hasApprovedRefund -> {
                val endDate = if (item.isRefundRequested) {
                    // A requested refund shows when the request was created. An approved refund
                    // shows the cancel time, falling back to the latest order item's expiry.
                    subscription?.latestRefundRequest?.createdAt
                } else if (item.hasApprovedRefund) {
                    subscription?.latestRefundRequest?.cancelDateTime
                        ?: subscription?.latestOrderItem?.expiresAt
                } else {
                    subscription?.latestRefundRequest?.createdAt
                }
                endDate?.toMonthDayLabel()
            }

            else ->
                context.getString(R.string.my_channel_unsubscribed_expired)
                    .format(dateText) // not refunded and 결제 취소와 해당 없는 케이스
        }
        binding.channelNextBilling.text = nextBillingDate
        binding.channelNextBilling.setTextColor(
            when {
                // Precedence: a completed grace period shows red even if other flags are set, then
                // canceled-active uses the expiring color, else tertiary.
                item.isGracePeriodCompleted ->
                    ContextCompat.getColor(context, R.color.red300)

                item.isCanceledActive -> ContextCompat.getColor(
                    context,
                    R.color.channel_badge_expiring_text
                )

                else -> ContextCompat.getColor(context, R.color.semantic_text_tertiary)
            }
        )
        // The set is cloned from the live layout, so connections not redefined below keep whatever
        // the previous render left. Both branches redefine the status text's start, top and bottom
        // and the icon's bottom.
        val constraintSet = ConstraintSet()
        constraintSet.clone(this@ChannelHistoryItemView)
        // Badge states put the status text right of the badge, between the parent top and the
        // channel name, and place the subscribe button below the icon.
        if (item.isCanceledActive || item.isRefundRequested || item.hasApprovedRefund) {
            constraintSet.connect(
                binding.channelNextBilling.id, ConstraintSet.START,
                binding.subscriptionBadge.id, ConstraintSet.END,
                context.getDimensionPixelSizeCompat(R.dimen.spacing_sm)
            )
            constraintSet.connect(
                binding.subscribeButton.id,
                ConstraintSet.TOP,
                binding.channelIcon.id,
                ConstraintSet.BOTTOM
            )
            constraintSet.connect(
                binding.channelNextBilling.id,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP,
                context.getDimensionPixelSizeCompat(R.dimen.spacing_half_xs)
            )
            constraintSet.connect(
                binding.channelNextBilling.id,
                ConstraintSet.BOTTOM,
                binding.channelName.id,
                ConstraintSet.TOP,
                context.getDimensionPixelSizeCompat(R.dimen.spacing_half_xs)
            )
            constraintSet.connect(
                binding.channelIcon.id,
                ConstraintSet.BOTTOM,
                binding.subscribeButton.id,
                ConstraintSet.TOP,
                context.getDimensionPixelSizeCompat(R.dimen.sizing_spacing_150)
            )
        } else {
            // Default states put the status text right of the icon, between the price's bottom and
            // the icon's bottom with zero margin.
            constraintSet.connect(
                binding.channelNextBilling.id, ConstraintSet.START,
                binding.channelIcon.id, ConstraintSet.END,
                context.getDimensionPixelSizeCompat(R.dimen.spacing_s)
            )
            constraintSet.connect(
                binding.channelNextBilling.id,
                ConstraintSet.TOP,
                binding.channelPrice.id,
                ConstraintSet.BOTTOM
            )
            constraintSet.connect(
                binding.channelIcon.id,
                ConstraintSet.BOTTOM,
                binding.subscribeButton.id,
                ConstraintSet.TOP,
                context.getDimensionPixelSizeCompat(R.dimen.sizing_spacing_150)
            )
            constraintSet.connect(
                binding.channelNextBilling.id,
                ConstraintSet.BOTTOM,
                binding.channelIcon.id,
                ConstraintSet.BOTTOM,
                context.getDimensionPixelSizeCompat(R.dimen.spacing_zero)
            )
        }
        // Writes the connections into the children's layout params, so the params read next
        // already carry them.
        constraintSet.applyTo(this@ChannelHistoryItemView)
        val params =
            binding.channelNextBilling.layoutParams as ConstraintLayout.LayoutParams
        // The text is constrained at both top and bottom. A bias of 0 keeps it at the top anchor
        // in badge states, and 1 pushes it down to the icon's bottom otherwise.
        params.verticalBias =
            if (item.isCanceledActive || item.isRefundRequested || item.hasApprovedRefund) 0f else 1f
        binding.channelNextBilling.layoutParams = params
        binding.channelNextBilling.requestLayout()
        // Badge background colors: the expiring color for canceled-active, blue-gray for refunds,
        // and a light overlay for everything else, even when the badge ends up hidden.
        val backgroundColor =
            when {
                item.isCanceledActive -> ContextCompat.getColor(
                    context,
                    R.color.channel_badge_expiring_color
                )

                item.isRefundRequested || item.hasApprovedRefund -> ContextCompat.getColor(
                    context,
                    R.color.bluegray700
                )

                else -> ContextCompat.getColor(context, R.color.overlay_light_15)
            }

        // Only completed entries get the check icon. Other entries clear it, so a reused badge
        // does not keep it.
        if (item.isCompleted) {
            binding.subscriptionBadge.setDrawableWithPosition(
                ContextCompat.getDrawable(context, R.drawable.ic_solid_white_check),
                Side.LEFT
            )
        } else {
            binding.subscriptionBadge.clearDrawables()
        }

        // The text follows the same flags that decide visibility below, so the empty fallback only
        // occurs when the badge is hidden.
        binding.subscriptionBadge.setBadgeTextWithColor(
            text = when {
                item.isCompleted -> context.getString(R.string.channel_history_subscribed_badge)
                item.isCanceledActive -> context.getString(R.string.expiring_badge)
                item.isRefundRequested -> context.getString(R.string.refund_requested)
                item.hasApprovedRefund -> context.getString(R.string.refund_completed)
                else -> ""
            },
            color = if (item.isCanceledActive) {
                ContextCompat.getColor(context, R.color.channel_badge_expiring_text)
            } else {
                ContextCompat.getColor(context, com.brightcove.player.R.color.white)
            }
        )
        binding.subscriptionBadge.setBadgeBackgroundColor(backgroundColor)
        binding.subscriptionBadge.isVisible =
            item.isCompleted || item.isCanceledActive || item.isRefundRequested || item.hasApprovedRefund
        // Shown only when isResubscribe is exactly false, so a null value keeps the button hidden.
        binding.subscribeButton.isVisible = item.isCanceledAndResubscribed && item.isResubscribe == false
        // The icon gets a bottom margin only while the subscribe button shows, so hiding the
        // button closes the gap.
        val marginBottom = if (binding.subscribeButton.isVisible) {
            context.getDimensionPixelSizeCompat(R.dimen.sizing_spacing_150)
        } else {
            context.getDimensionPixelSizeCompat(R.dimen.spacing_zero)
        }
        // Keeps the icon's current left, top and right margins and replaces only the bottom one.
        // Each as? cast falls back to 0.
        val iconParams = binding.channelIcon.layoutParams as LayoutParams
        iconParams.setMargins(
            (binding.channelIcon.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0,
            (binding.channelIcon.layoutParams as? MarginLayoutParams)?.topMargin ?: 0,
            (binding.channelIcon.layoutParams as? MarginLayoutParams)?.rightMargin ?: 0,
            marginBottom
        )
        binding.channelIcon.layoutParams = iconParams
        // The grace-period panel is visible only for entries whose grace period is completed.
        binding.gracePeriodInfo.isVisible = item.isGracePeriodCompleted
        if (item.isGracePeriodCompleted) {
            // The subscribe button takes the badge's left, top and right margins, plus a fixed
            // bottom margin.
            val orderItem =
                (binding.subscribeButton.layoutParams as LayoutParams)
            val subscribeButtonMarginBottom =
                context.getDimensionPixelSizeCompat(R.dimen.sizing_spacing_150)

            orderItem.setMargins(
                (binding.subscriptionBadge.layoutParams as? MarginLayoutParams)?.leftMargin
                    ?: 0,
                (binding.subscriptionBadge.layoutParams as? MarginLayoutParams)?.topMargin
                    ?: 0,
                (binding.subscriptionBadge.layoutParams as? MarginLayoutParams)?.rightMargin
                    ?: 0,
                subscribeButtonMarginBottom
            )
            binding.subscribeButton.layoutParams = orderItem
            // The end date prefers gracePeriodEndsAt and otherwise uses the first order item's
            // expiry plus three days. If both are missing, null is passed on.
            val gracePeriodDate = subscription?.orderItems?.firstOrNull()?.gracePeriodEndsAt
                ?: subscription?.orderItems?.firstOrNull()?.expiresAt?.plusDays(3)
            binding.gracePeriodInfo.setGracePeriodInformation(gracePeriodDate)
        }
        // The more-menu button is disabled whenever the item is eligible for resubscribing.
        binding.moreMenuButton.isEnabled = !item.isResubscribeEligible
    }

    /**
     * Drops the item reference on detach. The children keep their last values, but nothing
     * re-renders until setData supplies an item again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        item = null
    }


    /**
     * The only way to render. It stores the item and then updates views synchronously, so it must
     * run on the main thread like any view change.
     */
    fun setData(channelHistoryItem: SubscriptionHistoryItem) {
        item = channelHistoryItem
        renderItem()
    }

    /**
     * Passes the Boolean listener straight to the grace-period panel, which decides when to call
     * it.
     */
    fun setGracePeriodImpressionListener(listener: (Boolean) -> Unit) {
        binding.gracePeriodInfo.setShowHideListener(listener)
    }

    /**
     * Wraps the caller's listener in a new lambda before passing it to the panel.
     */
    fun setGracePeriodResolvePaymentListener(listener: () -> Unit) {
        binding.gracePeriodInfo.setResolvePaymentListener {
            listener()
        }
    }

    /**
     * binding.root is the view the layout was inflated into, so a tap anywhere on the row fires
     * the listener. Each call replaces the previous click listener.
     */
    fun setItemClickListener(listener: () -> Unit) {
        binding.root.setOnClickListener {
            this@ChannelHistoryItemView.notifyItemClick(listener, it)
        }
    }

    /**
     * Each call replaces any earlier listener. Taps still arrive while the button is disabled by
     * renderItem only if the view system delivers them, which it does not for disabled views.
     */
    fun setMoreMenuItemListener(listener: () -> Unit) {
        binding.moreMenuButton.setOnClickListener {
            this@ChannelHistoryItemView.notifyMoreMenuClick(listener, it)
        }
    }

    /**
     * Taps reach the listener only while renderItem has made the subscribe button visible.
     */
    fun setSubscribeButtonListener(listener: () -> Unit) {
        binding.subscribeButton.setOnClickListener {
            this@ChannelHistoryItemView.notifySubscribeClick(listener, it)
        }
    }

    /**
     * Each notify helper calls its listener synchronously on the thread that delivered the click.
     */
    private fun notifyItemClick(listener: () -> Unit, view: View) {
        listener.invoke()
    }

    private fun notifyMoreMenuClick(listener: () -> Unit, view: View) {
        listener.invoke()
    }

    private fun notifySubscribeClick(listener: () -> Unit, view: View) {
        listener.invoke()
    }

}

/*
 * Shows one subscription payment as a horizontal row of four text fields: date, plan frequency,
 * amount with currency, and status. A caller passes an item to setData, which stores it and fills
 * the views at once through bind. Detaching from the window clears the stored item. The payment
 * status decides both the status label and the one text color shared by all four fields.
 */
package app.channelhistory

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.databinding.ViewPaymentHistoryItemBinding

import app.purchase2.SubscriptionHistoryItem
import app.purchase2.SubscriptionPaymentItem
import app.util.formatInt
import app.util.toSlashDate

class PaymentHistoryItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    private var paymentItem: SubscriptionPaymentItem? = null
    /**
     * Inflating with this row as the parent attaches the layout's views to it at construction.
     */
    private val binding = ViewPaymentHistoryItemBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = HORIZONTAL
    }

    private fun bind() {
        paymentItem?.let { paymentItem ->
            binding.textPaymentDate.text = (paymentItem.payAt ?: paymentItem.createdAt)?.toSlashDate()
            // A null or unlisted plan falls back to the monthly label.
            binding.textPaymentFrequency.text = when (paymentItem.paymentPlan) {
                SubscriptionHistoryItem.SubscriptionPeriod.MONTHLY -> context.getString(R.string.channel_pay_monthly)
                SubscriptionHistoryItem.SubscriptionPeriod.QUARTERLY -> context.getString(R.string.channel_pay_quarterly)
                SubscriptionHistoryItem.SubscriptionPeriod.YEARLY -> context.getString(R.string.channel_pay_yearly)
                else -> context.getString(R.string.channel_pay_monthly)
            }
            // The unit name is preferred, then the currency code, then nothing, with no space
            // after the number; for example, a price of 1000 with unit "P" renders as
            // formatInt(1000) followed by "P".
            binding.textPaymentAmount.text = "${paymentItem.price.formatInt()}${paymentItem.currencyUnitName ?: paymentItem.currency ?: ""}"
            binding.textPaymentStatus.text = when (paymentItem.paymentStatus) {
                SubscriptionPaymentItem.PaymentStatus.PAID -> context.getString(R.string.my_channel_billing_history_succeed)
                SubscriptionPaymentItem.PaymentStatus.REFUNDED -> context.getString(R.string.refund_completed)
                else -> context.getString(R.string.my_channel_billing_history_failed)
            }
            // Paid and refunded rows are white; any other status, including null, turns all four
            // fields red.
            val color = when(paymentItem.paymentStatus) {
                SubscriptionPaymentItem.PaymentStatus.PAID, SubscriptionPaymentItem.PaymentStatus.REFUNDED -> ContextCompat.getColor(context, com.brightcove.player.R.color.white)
                else -> ContextCompat.getColor(context, R.color.red_200)
            }
            binding.textPaymentStatus.setTextColor(color)
            binding.textPaymentDate.setTextColor(color)
            binding.textPaymentFrequency.setTextColor(color)
            binding.textPaymentAmount.setTextColor(color)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only the stored reference is dropped; the text already shown stays until the next
        // setData.
        paymentItem = null
    }

    fun setData(item: SubscriptionPaymentItem) {
        this.paymentItem = item
        bind()
    }


}

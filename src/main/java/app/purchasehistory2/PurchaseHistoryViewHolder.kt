/*
 * Binds one purchase record to a row of the purchase history list, using only the first order item
 * for the title, type, status, expiry and poster. Rentals get an expiry line coloured by whether
 * it expires today, has passed or is later, and other types get a no-expiry label. A refund line
 * appears when a refund request exists, and a highlight background marks new rows that are neither
 * expired rentals nor refunded. Taps on the row, title, price, expiry text and poster all reach
 * the listener's onItemLongClick, while the menu button calls onItemClick.
 */
package app.purchasehistory2

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.telvilia.mobile.play.R
import app.coupon2.PurchaseOrderItem
import app.purchase.PurchaseData
import app.purchasehistory.PurchaseHistoryAdapter
import app.util.isPast
import app.util.isToday
import app.util.loadImageWithPlaceholder
import app.util.show
import app.util.toDotDate
import app.util.toDotDateTimeLocalized
import com.telvilia.mobile.video.commons.helpers.DateTextFormatter
import com.telvilia.mobile.video.databinding.ItemPurchaseHistoryBinding
import com.telvilia.mobile.video.features.tvod.PurchaseStatus
import com.telvilia.mobile.video.features.tvod.PurchaseType
import com.telvilia.mobile.video.features.tvod.RefundStatus
import app.util.hide

class PurchaseHistoryViewHolder(private val binding: ItemPurchaseHistoryBinding): RecyclerView.ViewHolder(binding.root) {

    /**
     * A null item leaves every view as it was from the previous bind.
     */
    fun bind(item: PurchaseData?, listener: PurchaseHistoryAdapter.Listener) {
        item?.let {
            // With no order items, orderItem is null and the empty-string fallbacks are what reach
            // fromValue.
            val orderItem = it.orderItems?.firstOrNull()
            val purchaseType = PurchaseType.fromValue(orderItem?.type ?: "")
            val purchaseStatus = PurchaseStatus.fromValue(orderItem?.status ?: "")

            // Falls back from slug to backgroundIdValue and then to an empty title.
            binding?.textContentTitle?.text = orderItem?.content?.slug ?: orderItem?.content?.backgroundIdValue ?: ""
            binding?.textContentPrice?.text = item.priceOrStadium ?: ""

            binding?.textContentRentId?.text = "${itemView.context.getString(R.string.purchasehistory_orderID)} ${item.transactionId?.uppercase()}"

            binding?.textContentExpired?.let {
                var text = ""
                if (purchaseType == PurchaseType.RENT) {
                    // format2 receives both the raw expiry and a localized dot-format string as
                    // its fallback text.
                    val rental_date_last_value: String = DateTextFormatter.format2(binding.root.context, DateTextFormatter.DateFormatType2.HYBRID_STANDARD_DATE_YYYY_MM_DD_COMPACT_TIME_HH_MM, orderItem?.expiresAt, orderItem?.expiresAt?.toDotDateTimeLocalized())
                    val isToday = orderItem?.expiresAt?.isToday() == true
                    val isExpired = orderItem?.expiresAt?.isPast() == true

                    // The today branch requires the expiry not to have passed yet, so an expiry
                    // earlier today lands in the expired branch instead.
                    if (isToday && !isExpired) {
                        it.setTextColor(ContextCompat.getColor(itemView.context, R.color.yellow_expiry_today))
                        // The same expiry template is used for the today and later cases, and only
                        // the colour differs between them.
                        text = itemView.context.getString(R.string.tvod_purchasepage_rent_expiry).format(rental_date_last_value)  + " "
                    } else if (isExpired) {
                        it.setTextColor(ContextCompat.getColor(itemView.context, R.color.overlay_light_51))
                        text = itemView.context.getString(R.string.purchasehistory_expired)
                    } else {
                        it.setTextColor(ContextCompat.getColor(itemView.context, com.brightcove.player.R.color.white))
                        text = itemView.context.getString(R.string.tvod_purchasepage_rent_expiry).format(rental_date_last_value)  + " "
                    }
                } else {
                    it.setTextColor(ContextCompat.getColor(itemView.context, com.brightcove.player.R.color.white))
                    text = itemView.context.getString(R.string.tvod_expiry_banner_noexpiry)
                }
                it.text = text
            }

            // The transaction date is formatted once and used by both the rented and purchased
            // labels.
            val date = DateTextFormatter.format2(itemView.context, DateTextFormatter.DateFormatType2.STANDARD_DATE_YYYY_MM_DD, item.transactionDate, item.transactionDate?.toDotDate())
            binding?.textContentRented?.let {
                if (purchaseType == PurchaseType.RENT) {
                    it.text = itemView.context.getString(R.string.purchasehistory_rented_date).format(date)
                } else {
                    it.text = itemView.context.getString(R.string.purchasehistory_purchased_date).format(date)
                }
            }

            // This check ignores the purchase type, so a non-rent item with a past expiresAt also
            // gets a greyed title and price.
            val isExpired = orderItem?.expiresAt?.isPast() == true
            if (isExpired) {
                binding?.textContentTitle?.setTextColor(ContextCompat.getColor(itemView.context, R.color.overlay_light_51))
                binding?.textContentPrice?.setTextColor(ContextCompat.getColor(itemView.context, R.color.overlay_light_51))
            } else {
                binding?.textContentTitle?.setTextColor(ContextCompat.getColor(itemView.context, com.brightcove.player.R.color.white))
                binding?.textContentPrice?.setTextColor(ContextCompat.getColor(itemView.context, com.brightcove.player.R.color.white))
            }

            binding?.btnMenu?.isEnabled = true
            binding?.textContentTitle?.setOnClickListener { handleItemClick(orderItem, listener, item) }
            binding?.textContentPrice?.setOnClickListener { handleItemClick(orderItem, listener, item) }
            binding?.textContentExpired?.setOnClickListener { handleItemClick(orderItem, listener, item) }

            // Unlike handleItemClick, a poster tap calls onItemLongClick without clearing the
            // highlight background.
            binding.imagePoster.setOnClickListener { listener.onItemLongClick(item) }
            binding.root.setOnClickListener { handleItemClick(orderItem, listener, item) }

            // The run branch only runs when refundRequest is null or empty. When a request exists,
            // the let lambda ends in an if statement and returns Unit, so a status outside the
            // three listed leaves the refund and expiry views as they were.
            item.refundRequest?.firstOrNull()?.let { refundRequestItem ->
                if (purchaseStatus == PurchaseStatus.REFUNDED || purchaseStatus == PurchaseStatus.REFUND_REQUESTED || purchaseStatus == PurchaseStatus.PAID) {
                    val refundStatus = RefundStatus.fromValue(refundRequestItem.getStatus() ?: "")
                    // A refund that is still requested is dated by its creation time. Every other
                    // refund status uses its processed time.
                    val refundDate = if (refundStatus == RefundStatus.REQUESTED) refundRequestItem.getCreatedAt() else refundRequestItem.getProcessedAt()
                    val date = DateTextFormatter.format2(itemView.context, DateTextFormatter.DateFormatType2.STANDARD_DATE_YYYY_MM_DD, refundDate, refundDate?.toDotDate() ?: "")
                    // Text supplied by the refund request is preferred over the localized status
                    // label, and either one is followed by the date in parentheses.
                    binding?.textContentRefund?.text = refundRequestItem.getRefundStatus()?.let { "$it ($date)" } ?: "${itemView.context.getString(refundStatus.labelResId)} ($date)"

                    // Statuses not listed here keep whatever text colour the view already had.
                    when (refundStatus) {
                        RefundStatus.REQUESTED, RefundStatus.APPROVED, RefundStatus.AUTO_APPROVED -> binding?.textContentRefund?.setTextColor(ContextCompat.getColor(itemView.context, R.color.green_400))
                        RefundStatus.DENIED, RefundStatus.AUTO_DENIED, RefundStatus.DENIED_PROMO -> binding?.textContentRefund?.setTextColor(ContextCompat.getColor(itemView.context, R.color.red_400))
                        else -> {}
                    }

                    binding.textContentRefund.show()
                    // The expiry line stays visible only for the statuses that isRefundPending
                    // accepts, so approved refunds hide it.
                    binding.textContentExpired.visibility = if (isRefundPending(refundStatus)) View.VISIBLE else View.GONE
                }
            } ?: run {
                val refundStatus = RefundStatus.REQUESTED
                itemView.context.getString(refundStatus.labelResId)
                // Without any refund request, the refund line is hidden and the expiry line is
                // always restored.
                binding.textContentRefund.hide()
                binding.textContentExpired.show()
            }

            binding.root.apply {
                // The highlight requires a new item that is not an expired rental and not
                // refunded. Otherwise the background is set to transparent so a recycled row loses
                // any earlier highlight.
                val isExpiredRentOrder = purchaseType == PurchaseType.RENT && orderItem?.expiresAt?.isPast() == true
                if (item.isNew && !isExpiredRentOrder && purchaseStatus != PurchaseStatus.REFUNDED) {
                    setBackgroundColor(ContextCompat.getColor(context, R.color.light_blue_900))
                } else {
                    setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
                }
            }

            // Clears the highlight before calling the listener, so the row looks read as soon as
            // the menu is used.
            binding?.btnMenu?.setOnClickListener {
                itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, android.R.color.transparent))
                listener.onItemClick(item)
            }

            // A missing poster URL becomes an empty string, and the target width comes from a
            // dimension resource truncated to whole pixels.
            binding.imagePoster.loadImageWithPlaceholder(itemView.context, orderItem?.content?.player?.poster?.url.orEmpty(), itemView.context.resources.getDimension(R.dimen.width_img_purchase_history).toInt())
        }
    }

    /**
     * Clears the row highlight and then reports the item through onItemLongClick. A null item does
     * nothing.
     */
    private fun handleItemClick(orderItem: PurchaseOrderItem?, listener: PurchaseHistoryAdapter.Listener, item: PurchaseData?) {
        item?.let {
            itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, android.R.color.transparent))
            listener.onItemLongClick(item)
        }
    }

    /**
     * Returns true for REQUESTED and all three denied states, and false for every other status,
     * including the approved ones.
     */
    private fun isRefundPending(refundStatus: RefundStatus): Boolean {
        return when(refundStatus) {
            RefundStatus.REQUESTED,
            RefundStatus.DENIED,
            RefundStatus.DENIED_PROMO,
            RefundStatus.AUTO_DENIED -> true
            else -> false
        }
    }

}

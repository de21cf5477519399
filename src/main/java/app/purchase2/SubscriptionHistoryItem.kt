/*
 * Wraps one entry of a subscription history, which Gson fills from JSON and is passed on as a
 * Parcelable. It derives display states from the order's status, the first order item's expiry and
 * the newest refund request. Raw strings and month counts map to enums, and boolean properties
 * combine them into states such as active, canceled but still running, refund pending or refund
 * approved. Every property is recomputed on each access, so results change once expiresAt passes.
 * Writing to and reading from a parcel put a presence flag before each nullable value, and both
 * must keep the same order.
 */
package app.purchase2

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import app.purchase2.SubscriptionHistoryItem.SubscriptionPeriod.*
import app.purchase2.SubscriptionHistoryItem.SubscriptionStatus.*
import app.util.isPast

data class SubscriptionHistoryItem(
    @SerializedName("order")
    val order: SubscriptionOrderInfo? = null,
    @SerializedName("subscriptionPeriodInMonth")
    val subscriptionPeriodInMonth: Int? = 0,
    @SerializedName("payMonthly")
    val payMonthly: Int? = 0,
    @SerializedName("gracePeriod")
    val gracePeriod: Boolean? = false,
    @SerializedName("resubscribed")
    val isResubscribe: Boolean? = false,
) : Parcelable {

    /**
     * Only 1 and 3 are recognized. Any other value, including null, 0 or 6, reads as YEARLY, and
     * FREE_TRIAL is never produced here.
     */
    val subscriptionPeriod: SubscriptionPeriod
        get() = when(subscriptionPeriodInMonth) {
            1 -> MONTHLY
            3 -> QUARTERLY
            else -> YEARLY
        }

    /**
     * Both spellings of cancel map to CANCELED. An unknown status, or a missing order, falls back
     * to PENDING_PAYMENT.
     */
    val status: SubscriptionStatus
        get() = when (order?.status) {
            "INITIATED" -> INITIATED
            "CANCELED" -> CANCELED
            "CANCELLED" -> CANCELED
            "PENDING_PAYMENT" -> PENDING_PAYMENT
            "COMPLETED" -> COMPLETED
            else -> PENDING_PAYMENT
        }

    // Most recently created refund request
    private val latestRefund: ChannelPurchaseRefundStatus?
        get() {
            // The comparator puts the newest createdAt first and entries with a null createdAt
            // last. A null or empty list yields null.
            return order?.refundRequests
                ?.sortedWith(CreatedAtComparator())
                ?.firstOrNull()
        }

    /**
     * This is true only when the order completed, its first item has not expired, and the newest
     * refund is neither pending nor approved.
     */
    val isCompleted: Boolean
        get() = status == COMPLETED
                && !isPeriodExpired
                && !isRefundRequested
                && !hasApprovedRefund

    val isCanceled: Boolean
        get() = status == CANCELED

    /**
     * This is true for a canceled order whose first item has expired. The resubscribed flag plays
     * no part.
     */
    val isCanceledAndResubscribed: Boolean
        get() = status == CANCELED && isPeriodExpired

    val isResubscribeRequested: Boolean
        get() = (isCanceled || isPeriodExpired) && isResubscribe == true

    val isResubscribeEligible: Boolean
        get() = (isCanceled || isPeriodExpired) &&
                order?.orderItems?.firstOrNull()?.freeTrial == true &&
                isResubscribe == true

    val isCanceledActive: Boolean
        get() = status == CANCELED && !isPeriodExpired

    /**
     * Expiry here comes from the first element of orderItems, while the free-trial check reads
     * latestOrderItem.
     */
    val isCanceledNotRefunded: Boolean
        get() = isCanceledAndResubscribed
                && order?.latestOrderItem?.freeTrial == true
                && !hasApprovedRefund

    /**
     * Only the first order item's expiresAt counts. A missing order, an empty item list or a null
     * date all count as not expired.
     */
    val isPeriodExpired: Boolean
        get() = order?.orderItems?.firstOrNull()?.expiresAt?.let { it.isPast() } == true

    val isGracePeriodCompleted: Boolean
        get() = gracePeriod == true && status == COMPLETED

    val isCanceledWithApprovedRefund: Boolean
        get() = hasApprovedRefund && status == CANCELED

    private fun isApprovedRefundStatus(refundStatus: String?): Boolean {
        return refundStatus != null && approvedRefundStatuses.contains(refundStatus)
    }

    /**
     * This is true only when the newest refund's status is AUTO_APPROVED or APPROVED. An empty
     * refund list leaves latestRefund null, so the result is false.
     */
    val hasApprovedRefund: Boolean
        get() = order?.refundRequests != null &&
                latestRefund?.status != "REQUESTED" &&
                isApprovedRefundStatus(latestRefund?.status)

    /**
     * Only the newest refund matters, so an older REQUESTED entry under a newer one does not
     * count.
     */
    val isRefundRequested: Boolean
        get() = order?.refundRequests?.isNotEmpty() == true &&
            latestRefund?.status == "REQUESTED"

    val isCompletedAndExpired: Boolean
        get() = status == COMPLETED && isPeriodExpired

    enum class SubscriptionPeriod {
        FREE_TRIAL,
        MONTHLY,
        QUARTERLY,
        YEARLY,
    }

    enum class SubscriptionStatus {
        COMPLETED,
        CANCELED,
        PENDING_PAYMENT,
        INITIATED,
    }

    /**
     * Swapping the arguments to compareValues gives descending order. Because compareValues ranks
     * null lowest, undated refunds sort after dated ones.
     */
    class CreatedAtComparator : Comparator<ChannelPurchaseRefundStatus> {
        override fun compare(o1: ChannelPurchaseRefundStatus, o2: ChannelPurchaseRefundStatus): Int {
            return compareValues(o2.createdAt, o1.createdAt)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Each nullable field is written as a 0 or 1 presence flag, followed by its value only when
     * present, and booleans are written as 1 or 0. For example, subscriptionPeriodInMonth = 3
     * writes 1 then 3, while null writes just 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        val info = order
        if (info == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // order writes itself inline and is read back with SubscriptionOrderInfo.CREATOR.
            info.writeToParcel(out, flags)
        }
        val periodInMonth = subscriptionPeriodInMonth
        if (periodInMonth == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(periodInMonth)
        }
        val monthly = payMonthly
        if (monthly == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(monthly)
        }
        val grace = gracePeriod
        if (grace == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (grace) 1 else 0)
        }
        val resubscribe = isResubscribe
        if (resubscribe == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (resubscribe) 1 else 0)
        }
    }

    private class SubscriptionHistoryItemCreator : Parcelable.Creator<SubscriptionHistoryItem> {
        override fun createFromParcel(parcel: Parcel): SubscriptionHistoryItem {
            // Each value is read only when its presence flag is nonzero, in writeToParcel's order.
            // Nulls come back as null rather than as the constructor defaults.
            return SubscriptionHistoryItem(
                order = if (parcel.readInt() == 0) null else SubscriptionOrderInfo.CREATOR.createFromParcel(parcel),
                subscriptionPeriodInMonth = if (parcel.readInt() == 0) null else parcel.readInt(),
                payMonthly = if (parcel.readInt() == 0) null else parcel.readInt(),
                gracePeriod = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                isResubscribe = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<SubscriptionHistoryItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        private val approvedRefundStatuses = listOf("AUTO_APPROVED", "APPROVED")

        @JvmField
        val CREATOR: Parcelable.Creator<SubscriptionHistoryItem> = SubscriptionHistoryItemCreator()
    }
}

/*
 * Holds one purchase record and copies it into and out of an Android Parcel, so it can be passed
 * between components. writeToParcel and PurchaseDataCreator.createFromParcel must handle the
 * fields in the same order, because a Parcel has no field names and is read strictly in sequence.
 * Each nullable nested object is preceded by an int flag: 0 means absent and 1 means present. Each
 * nullable list is written as a flag, then its size, then its elements.
 */
package app.purchase

import android.os.Parcel
import android.os.Parcelable
import app.coupon2.PurchaseOrderItem
import app.coupon2.PurchaseRefundStatus
import app.lantetor.model.TicketAwareness
import app.lantetor.model.TicketDetails
import java.util.Date

data class PurchaseData(
    val id: String = "",
    val title: String = "",
    val priceOrStadium: String? = null,
    val expiredOrEventDate: Date? = null,
    val transactionDate: Date? = null,
    val transactionId: String? = null,
    val posterUrl: String? = null,
    val isEnabled: Boolean = true,
    val eventTicketDetails: TicketDetails? = null,
    val refundRequest: MutableList<PurchaseRefundStatus>? = null,
    val orderItems: MutableList<PurchaseOrderItem>? = null,
    val currency: String? = null,
    val currencyName: String? = null,
    val isNew: Boolean = true,
    val awareness: TicketAwareness? = null,
    val isInAppPurchase: Boolean = false,
    val scheduleId: String? = null,
    val ticketAwareness: TicketAwareness? = null
) : Parcelable {

    /**
     * Adds the downloaded and remaining counts, treating missing details or a null count as 0. For
     * example, 3 downloaded and 2 remaining give 5.
     */
    fun getTicketCount(): Int {
        val downloadedTicketCount = eventTicketDetails?.downloadedTicketCount ?: 0
        val remaining = eventTicketDetails?.remainingTicketDownload ?: 0

        return downloadedTicketCount + remaining
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(priceOrStadium)
        // A Date goes in as a Serializable, and a null date is allowed here.
        parcel.writeSerializable(expiredOrEventDate)
        parcel.writeSerializable(transactionDate)
        parcel.writeString(transactionId)
        parcel.writeString(posterUrl)
        parcel.writeInt(if (isEnabled) 1 else 0)
        // The presence flag lets the reader tell whether the nested TicketDetails follows.
        if (eventTicketDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            eventTicketDetails.writeToParcel(parcel, flags)
        }
        if (refundRequest == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size comes before the elements so createFromParcel knows how many items to read
            // back.
            parcel.writeInt(refundRequest.size)
            refundRequest.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        if (orderItems==null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(orderItems.size)
            orderItems.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(currency)
        parcel.writeString(currencyName)
        parcel.writeInt(if (isNew) 1 else 0)
        // The awareness and ticketAwareness fields are separate and have the same type, so each
        // gets its own flag and data in a fixed order.
        if (awareness == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            awareness.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (isInAppPurchase) 1 else 0)
        parcel.writeString(scheduleId)
        if (ticketAwareness == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            ticketAwareness.writeToParcel(parcel, flags)
        }
    }

    /**
     * Returning 0 reports that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class PurchaseDataCreator : Parcelable.Creator<PurchaseData> {
        override fun newArray(size: Int): Array<PurchaseData?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): PurchaseData {
            // Because id and title are non-null, the writer always puts a string here, and !!
            // throws if a null is read instead.
            val productId: String = parcel.readString()!!
            val title: String = parcel.readString()!!
            val priceOrStadium: String? = parcel.readString()
            // The cast must match the Date that writeSerializable stored.
            val expiredOrEventDate: Date? = parcel.readSerializable() as Date?
            val transactionDate: Date? = parcel.readSerializable() as Date?
            val transactionId: String? = parcel.readString()
            val posterUrl: String? = parcel.readString()
            val isEnabled: Boolean = parcel.readInt() != 0
            val eventTicketDetails =
                if (parcel.readInt() == 0) null else TicketDetails.CREATOR.createFromParcel(parcel)
            // The flag is read first. Only when it is non-zero is the count read, followed by that
            // many elements.
            val refundRequest = when {
                parcel.readInt() == 0 -> null
                else -> mutableListOf<PurchaseRefundStatus>().apply {
                    repeat(parcel.readInt()) {
                        add(PurchaseRefundStatus.CREATOR.createFromParcel(parcel))
                    }
                }
            }
            val orderItems = when {
                parcel.readInt() == 0 -> null
                else -> mutableListOf<PurchaseOrderItem>().apply {
                    repeat(parcel.readInt()) {
                        add(PurchaseOrderItem.CREATOR.createFromParcel(parcel))
                    }
                }
            }
            val currency = parcel.readString()
            val currencyName = parcel.readString()
            val isNew = parcel.readInt() != 0
            // The read order here mirrors the write order. Swapping any two reads would shift
            // every later field.
            val awareness =
                if (parcel.readInt() == 0) null else TicketAwareness.CREATOR.createFromParcel(parcel)
            val isInAppPurchase = parcel.readInt() != 0
            val scheduleId: String? = parcel.readString()
            val ticketAwareness =
                if (parcel.readInt() != 0) TicketAwareness.CREATOR.createFromParcel(parcel) else null

            // The arguments are positional and must follow the constructor's parameter order.
            return PurchaseData(
                productId, title, priceOrStadium, expiredOrEventDate,
                transactionDate, transactionId, posterUrl, isEnabled, eventTicketDetails,
                refundRequest, orderItems, currency, currencyName, isNew, awareness,
                isInAppPurchase, scheduleId, ticketAwareness
            )
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PurchaseData> = PurchaseDataCreator()
    }
}

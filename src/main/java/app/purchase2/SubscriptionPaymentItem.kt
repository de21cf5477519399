/*
 * Holds one subscription payment record, read from JSON through Gson's @SerializedName keys and
 * passed between Android components as a Parcelable. paymentStatus turns the raw status string
 * into a three-value enum. writeToParcel and PaymentItemCreator.createFromParcel must handle the
 * fields in exactly the same order. The nullable price is preceded by a presence flag, and
 * paymentPlan is carried as its enum constant name.
 */
package app.purchase2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

data class SubscriptionPaymentItem(
    @SerializedName("id") val id: String? = null,
    @SerializedName("orderId") val orderId: String? = null,
    @SerializedName("price") val price: Int? = 0,
    @SerializedName("currency") val currency: String? = null,
    @SerializedName("currencyUnitName") val currencyUnitName: String? = null,
    @SerializedName("providerType") val providerType: String? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("createdAt") val createdAt: Date? = null,
    @SerializedName("updatedAt") val updatedAt: Date? = null,
    @SerializedName("payAt") val payAt: Date? = null,
    val paymentPlan: SubscriptionHistoryItem.SubscriptionPeriod = SubscriptionHistoryItem.SubscriptionPeriod.MONTHLY
) : Parcelable {
    /**
     * Only the exact strings "PAID" and "REFUNDED" are recognised, so null, lowercase or any other
     * status gives FAILED.
     */
    val paymentStatus: PaymentStatus
        get() = when (status) {
            "PAID" -> PaymentStatus.PAID
            "REFUNDED" -> PaymentStatus.REFUNDED
            else -> PaymentStatus.FAILED
        }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(orderId)
        // A 0/1 flag comes before the value so that null survives the round trip; for example,
        // price 500 writes 1 then 500, and null writes only 0.
        if (price == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(price)
        }
        dest.writeString(currency)
        dest.writeString(currencyUnitName)
        dest.writeString(providerType)
        dest.writeString(status)
        dest.writeSerializable(createdAt)
        dest.writeSerializable(updatedAt)
        dest.writeSerializable(payAt)
        // This is read back with valueOf, so the name must match a SubscriptionPeriod constant or
        // reading fails with an exception.
        dest.writeString(paymentPlan.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    enum class PaymentStatus {
        PAID,
        REFUNDED,
        FAILED
    }

    class PaymentItemCreator : Parcelable.Creator<SubscriptionPaymentItem> {
        /**
         * Values are read in the order writeToParcel writes them; because Kotlin evaluates
         * arguments left to right, the price flag is read before the price itself.
         */
        override fun createFromParcel(parcel: Parcel): SubscriptionPaymentItem =
            SubscriptionPaymentItem(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as Date?,
                parcel.readSerializable() as Date?,
                parcel.readSerializable() as Date?,
                SubscriptionHistoryItem.SubscriptionPeriod.valueOf(parcel.readString()!!)
            )

        override fun newArray(size: Int): Array<SubscriptionPaymentItem?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubscriptionPaymentItem> =
            PaymentItemCreator()
    }
}

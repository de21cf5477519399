/*
 * Describes one purchasable subscription product, with several price variants, a duration and
 * free-trial eligibility, and passes it between Android components as a Parcelable. writeToParcel
 * and SkuDetailCreator.createFromParcel must stay in step field by field. Each nullable Int is
 * written as a presence flag followed by its value, strings are written directly, and the Boolean
 * travels as 1 or 0. durationUnitLabel turns the numeric unit into a display word.
 */
package app.purchase2

import android.os.Parcel
import android.os.Parcelable

data class SubscriptionSkuDetail(
    val id: String?,
    val name: String?,
    val description: String?,
    val price: Int?,
    val adjustedPrice: Int?,
    val finalSalesPrice: Int?,
    val finalRoundingPrice: Int?,
    val currency: String?,
    val currencyUnitName: String?,
    val discountPrice: Int?,
    val duration: Int,
    val durationUnit: Int,
    val isEligibleFreeTrial: Boolean
) : Parcelable {

    /**
     * Only durationUnit 1 gives "month"; every other value, including 0 or negatives, gives
     * "days".
     */
    val durationUnitLabel: String
        get() = if (durationUnit == 1) "month" else "days"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(description)
        // All five nullable prices use the same pattern: a lone 0 for null, otherwise 1 followed
        // by the value; for example, adjustedPrice 990 writes 1, 990.
        if (price == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(price)
        }
        if (adjustedPrice == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(adjustedPrice)
        }
        if (finalSalesPrice == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(finalSalesPrice)
        }
        if (finalRoundingPrice == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(finalRoundingPrice)
        }
        dest.writeString(currency)
        dest.writeString(currencyUnitName)
        if (discountPrice == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(discountPrice)
        }
        dest.writeInt(duration)
        dest.writeInt(durationUnit)
        // The Boolean is stored as 1 or 0, and the creator treats any nonzero value as true.
        dest.writeInt(if (isEligibleFreeTrial) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class SkuDetailCreator : Parcelable.Creator<SubscriptionSkuDetail> {
        override fun createFromParcel(parcel: Parcel): SubscriptionSkuDetail {
            // Argument order mirrors writeToParcel, and each flag readInt runs before its value
            // because arguments evaluate left to right. discountPrice tests its flag with != 0 but
            // decodes the same way as the other prices.
            return SubscriptionSkuDetail(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<SubscriptionSkuDetail?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubscriptionSkuDetail> = SkuDetailCreator()
    }
}

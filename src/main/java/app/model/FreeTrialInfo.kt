/*
 * Moves a price plan through a Parcel field by field. writeToParcel and the Parcel constructor
 * must visit the fields in the same order. Strings go through writeString, which carries null
 * itself. Each nullable Double and each SubscriptionPeriod is preceded by an int flag, 0 for null
 * and 1 for present, and the constructor reads that flag to decide whether to read a value at all.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A channel's price plan (an offer): prices, the free-trial and subscription periods, and the CTA texts in English and
 * the local language, for free-trial eligible users (ctaText*) and for the others (nonFreeTrialCtaText*).
 */
data class FreeTrialInfo(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("price") val price: Double? = null,
    @SerializedName("adjustedPrice") val adjustedPrice: Double? = null,
    @SerializedName("finalSalesPrice") val finalSalesPrice: Double? = null,
    @SerializedName("finalRoundingPrice") val finalRoundingPrice: Double? = null,
    @SerializedName("currency") val currency: String? = null,
    @SerializedName("currencyUnitName") val currencyUnitName: String? = null,
    @SerializedName("discountPrice") val discountPrice: Double? = null,
    @SerializedName("freeTrialPeriod") val freeTrialPeriod: SubscriptionPeriod? = null,
    @SerializedName("subscriptionPeriod") val subscriptionPeriod: SubscriptionPeriod? = null,
    @SerializedName("ctaTextEnglish") val ctaTextEnglish: String? = null,
    @SerializedName("ctaTextLocalized") val ctaTextLocalized: String? = null,
    @SerializedName("nonFreeTrialCtaTextEnglish") val nonFreeTrialCtaTextEnglish: String? = null,
    @SerializedName("nonFreeTrialCtaTextLocalized") val nonFreeTrialCtaTextLocalized: String? = null,
) : Parcelable {
    /**
     * Each flagged field reads its int first and reads the double or the nested period only on 1,
     * so a missing value takes up one int and nothing else. Changing the order here without
     * changing writeToParcel shifts every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else SubscriptionPeriod.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else SubscriptionPeriod.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        // Example: a price of 9.99 writes 1 then 9.99, while a null price writes just 0, and the
        // constructor then skips readDouble.
        parcel.writeInt(if (price == null) 0 else 1)
        price?.let { parcel.writeDouble(it) }
        parcel.writeInt(if (adjustedPrice == null) 0 else 1)
        adjustedPrice?.let { parcel.writeDouble(it) }
        parcel.writeInt(if (finalSalesPrice == null) 0 else 1)
        finalSalesPrice?.let { parcel.writeDouble(it) }
        parcel.writeInt(if (finalRoundingPrice == null) 0 else 1)
        finalRoundingPrice?.let { parcel.writeDouble(it) }
        parcel.writeString(currency)
        parcel.writeString(currencyUnitName)
        parcel.writeInt(if (discountPrice == null) 0 else 1)
        discountPrice?.let { parcel.writeDouble(it) }
        // The period writes its own fields straight after the flag, and SubscriptionPeriod.CREATOR
        // reads them back at the same position, so the period's own write and read orders must
        // also agree.
        if (freeTrialPeriod == null) parcel.writeInt(0) else { parcel.writeInt(1); freeTrialPeriod.writeToParcel(parcel, flags) }
        if (subscriptionPeriod == null) parcel.writeInt(0) else { parcel.writeInt(1); subscriptionPeriod.writeToParcel(parcel, flags) }
        parcel.writeString(ctaTextEnglish)
        parcel.writeString(ctaTextLocalized)
        parcel.writeString(nonFreeTrialCtaTextEnglish)
        parcel.writeString(nonFreeTrialCtaTextLocalized)
    }

    override fun describeContents(): Int = 0

    /**
     * Android finds the creator through the static CREATOR field, which this named companion
     * object provides.
     */
    companion object CREATOR : Parcelable.Creator<FreeTrialInfo> {
        override fun createFromParcel(parcel: Parcel): FreeTrialInfo = FreeTrialInfo(parcel)

        override fun newArray(size: Int): Array<FreeTrialInfo?> = arrayOfNulls(size)
    }
}

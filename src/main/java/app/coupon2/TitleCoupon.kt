/*
 * A coupon record that Gson fills from JSON and that can travel between Android components through
 * a Parcel. JSON keys map to fields through SerializedName, and either couponValue or promoValue
 * lands in promoValue. isBuy and isRent derive the plan kind from the raw appliedPricePlanType
 * string. writeToParcel and TitleCouponCreator share one positional layout. They must write and
 * read every field in the same order, with a presence flag before each nullable number, boolean
 * and list. isSelected sits outside that layout, so it comes back false after a round trip.
 */
package app.coupon2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date
import app.model.Content

data class TitleCoupon(
	@SerializedName("id") val id: String? = null,
	@SerializedName("licensorId") val licensorId: String? = null,
	@SerializedName("couponCode") val couponCode: String? = null,
	@SerializedName("appliedPricePlanType") val appliedPricePlanType: String? = null,
	@SerializedName("startAt") val startAt: Date? = null,
	@SerializedName("endAt") val endAt: Date? = null,
	@SerializedName(value = "couponValue", alternate = ["promoValue"]) val promoValue: Int? = null,
	@SerializedName("usageLimit") val usageLimit: Int? = 0,
	@SerializedName("owner") val owner: String? = null,
	@SerializedName("vat") val vat: Int? = null,
	@SerializedName("supplyPrice") val supplyPrice: Int? = 0,
	@SerializedName("status") val status: String? = null,
	@SerializedName("createdAt") val createdAt: Date? = null,
	@SerializedName("updatedAt") val updatedAt: Date? = null,
	@SerializedName("deletedAt") val deletedAt: Date? = null,
	@SerializedName("isUserTargeted") val isUserTargeted: Boolean? = false,
	@SerializedName("type") val type: String? = null,
	@SerializedName("usageLimitPerUser") val usageLimitPerUser: Int? = -1,
	@SerializedName("isRedeemed") val isRedeemed: Boolean? = false,
	@SerializedName("titles") val titles: List<Content>? = null,
	@SerializedName("cachedAt") val cachedAt: Date? = null,
	@SerializedName("redeemedAt") val redeemedAt: Date? = null
) : Parcelable {

	/**
	 * An exact, case-sensitive string match, so a null plan type or "ALL" makes both isBuy and
	 * isRent false.
	 */
	val isBuy: Boolean get() = appliedPricePlanType == PricePlanType.BUY.value
	val isRent: Boolean get() = appliedPricePlanType == PricePlanType.RENT.value

	/**
	 * Declared in the body, so it is left out of equals, hashCode, copy and the Parcel.
	 */
	var isSelected = false

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * The order of these writes is the wire format that createFromParcel reads back, so adding or
	 * reordering a field means changing both methods together.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(id)
		dest.writeString(licensorId)
		dest.writeString(couponCode)
		dest.writeString(appliedPricePlanType)
		// Dates go through writeSerializable, which also encodes null, so they need no presence
		// flag.
		dest.writeSerializable(startAt)
		dest.writeSerializable(endAt)
		// A nullable Int is written as 0 for null, or as 1 and then the value; promoValue 500
		// writes 1, 500.
		if (promoValue == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(promoValue)
		}

		if (usageLimit == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(usageLimit)
		}

		dest.writeString(owner)

		if (vat == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(vat)
		}

		if (supplyPrice == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(supplyPrice)
		}

		dest.writeString(status)
		dest.writeSerializable(createdAt)
		dest.writeSerializable(updatedAt)
		dest.writeSerializable(deletedAt)

		if (isUserTargeted == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			// After the presence flag, a Boolean is stored as 1 or 0, so true writes 1, 1.
			dest.writeInt(if (isUserTargeted) 1 else 0)
		}

		dest.writeString(type)

		if (usageLimitPerUser == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(usageLimitPerUser)
		}

		if (isRedeemed == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(if (isRedeemed) 1 else 0)
		}

		// The list is written as a flag, then its size, then each Content in order; an empty list
		// writes 1, 0 and reads back as empty, not null.
		if (titles == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(titles.size)
			for (content in titles) {
				content.writeToParcel(dest, flags)
			}
		}

		dest.writeSerializable(cachedAt)
		dest.writeSerializable(redeemedAt)
	}

	class TitleCouponCreator : Parcelable.Creator<TitleCoupon> {
		override fun createFromParcel(`in`: Parcel): TitleCoupon {
			// Kotlin evaluates named arguments in source order, so the reads follow the write
			// order; each flag read skips the value read when the flag is 0.
			return TitleCoupon(
				id = `in`.readString(),
				licensorId = `in`.readString(),
				couponCode = `in`.readString(),
				appliedPricePlanType = `in`.readString(),
				startAt = `in`.readSerializable() as Date?,
				endAt = `in`.readSerializable() as Date?,
				promoValue = if (`in`.readInt() == 0) null else `in`.readInt(),
				usageLimit = if (`in`.readInt() == 0) null else `in`.readInt(),
				owner = `in`.readString(),
				vat = if (`in`.readInt() == 0) null else `in`.readInt(),
				supplyPrice = if (`in`.readInt() == 0) null else `in`.readInt(),
				status = `in`.readString(),
				createdAt = `in`.readSerializable() as Date?,
				updatedAt = `in`.readSerializable() as Date?,
				deletedAt = `in`.readSerializable() as Date?,
				isUserTargeted = if (`in`.readInt() == 0) null else `in`.readInt() != 0,
				type = `in`.readString(),
				usageLimitPerUser = if (`in`.readInt() == 0) null else `in`.readInt(),
				isRedeemed = if (`in`.readInt() == 0) null else `in`.readInt() != 0,
				titles = (if (`in`.readInt() == 0) null
				else (0 until `in`.readInt()).mapTo(ArrayList()) {
					// Runs once per element of the count just read, rebuilding each Content from
					// the stream in order.
					Content.CREATOR.createFromParcel(`in`)
				}),
				cachedAt = `in`.readSerializable() as Date?,
				redeemedAt = `in`.readSerializable() as Date?
			)
		}

		override fun newArray(size: Int): Array<TitleCoupon?> {
			return arrayOfNulls(size)
		}
	}

	/**
	 * The companion named CREATOR gives Android the static creator field that Parcelable requires,
	 * and it delegates to a TitleCouponCreator.
	 */
	companion object CREATOR : Parcelable.Creator<TitleCoupon> by TitleCouponCreator()

}

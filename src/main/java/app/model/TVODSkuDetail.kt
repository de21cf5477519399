/*
 * Describes a purchasable title offer: identity, purchase type, original and final prices, rental
 * length in days, currency and an optional TitleCoupon. It is parsed by Gson and passed between
 * components as a Parcel. writeToParcel and the private constructor share one fixed field order,
 * and each nullable number and the coupon is preceded by a presence int, so changing a field means
 * changing both methods in step.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import app.coupon2.TitleCoupon
import com.google.gson.annotations.SerializedName

class TVODSkuDetail(
    @SerializedName("id")
    val id: String?,
    @SerializedName("name")
    private val name: String?,
    @SerializedName("description")
    private val description: String?,
    @SerializedName("type")
    private val type: String?,
    @SerializedName("purchaseType")
    val purchaseType: String?,
    @SerializedName("originalSalesPrice")
    val price: Float?,
    @SerializedName("originalRoundingAdjustedPrice")
    val adjustedPrice: Float?,
    @SerializedName("finalSalesPrice")
    val finalSalesPrice: Float?,
    @SerializedName("finalRoundingAdjustedPrice")
    val finalRoundingPrice: Float?,
    @SerializedName("rentExpiryInDays")
    val rentExpiryInDays: Int?,
    @SerializedName("currency")
    val currency: String?,
    @SerializedName("currencyUnitName")
    val currencyUnitName: String?,
    @SerializedName("discountPrice")
    val discountPrice: Int?,
    @SerializedName("coupon")
    private val coupon: TitleCoupon?
) : Parcelable {

    /**
     * Lets Android rebuild TVODSkuDetail objects from Parcels, and builds arrays of the requested
     * size filled with nulls.
     */
    companion object CREATOR : Parcelable.Creator<TVODSkuDetail> {
        override fun createFromParcel(parcel: Parcel): TVODSkuDetail {
            return TVODSkuDetail(parcel)
        }

        override fun newArray(size: Int): Array<TVODSkuDetail?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Unlike the other models here, equality checks the exact runtime class rather than using an
     * is test, then compares all fourteen fields, including the private ones.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TVODSkuDetail

        if (id != other.id) return false
        if (name != other.name) return false
        if (description != other.description) return false
        if (type != other.type) return false
        if (purchaseType != other.purchaseType) return false
        if (price != other.price) return false
        if (adjustedPrice != other.adjustedPrice) return false
        if (finalSalesPrice != other.finalSalesPrice) return false
        if (finalRoundingPrice != other.finalRoundingPrice) return false
        if (rentExpiryInDays != other.rentExpiryInDays) return false
        if (currency != other.currency) return false
        if (currencyUnitName != other.currencyUnitName) return false
        if (discountPrice != other.discountPrice) return false
        if (coupon != other.coupon) return false

        return true
    }

    /**
     * Combines all fourteen fields with multiplier 31, with null contributing 0, covering the same
     * fields that equals compares.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (purchaseType?.hashCode() ?: 0)
        result = 31 * result + (price?.hashCode() ?: 0)
        result = 31 * result + (adjustedPrice?.hashCode() ?: 0)
        result = 31 * result + (finalSalesPrice?.hashCode() ?: 0)
        result = 31 * result + (finalRoundingPrice?.hashCode() ?: 0)
        result = 31 * result + (rentExpiryInDays?.hashCode() ?: 0)
        result = 31 * result + (currency?.hashCode() ?: 0)
        result = 31 * result + (currencyUnitName?.hashCode() ?: 0)
        result = 31 * result + (discountPrice?.hashCode() ?: 0)
        result = 31 * result + (coupon?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TVODSkuDetail(id=$id, name=$name, description=$description, type=$type, purchaseType=$purchaseType, price=$price, adjustedPrice=$adjustedPrice, finalSalesPrice=$finalSalesPrice, finalRoundingPrice=$finalRoundingPrice, rentExpiryInDays=$rentExpiryInDays, currency=$currency, currencyUnitName=$currencyUnitName, discountPrice=$discountPrice, coupon=$coupon)"
    }

    /**
     * Reads the strings and the presence-guarded values in the order writeToParcel wrote them. For
     * example, price 4.99 was written as 1 then 4.99f, so readInt gives 1 and readFloat returns
     * 4.99. A null price left only a 0 and no float to consume.
     */
    private constructor(parcel: Parcel) : this(
        id = parcel.readString(),
        name = parcel.readString(),
        description = parcel.readString(),
        type = parcel.readString(),
        purchaseType = parcel.readString(),
        price = if (parcel.readInt() == 0) null else parcel.readFloat(),
        adjustedPrice = if (parcel.readInt() == 0) null else parcel.readFloat(),
        finalSalesPrice = if (parcel.readInt() == 0) null else parcel.readFloat(),
        finalRoundingPrice = if (parcel.readInt() == 0) null else parcel.readFloat(),
        rentExpiryInDays = parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        currency = parcel.readString(),
        currencyUnitName = parcel.readString(),
        discountPrice = if (parcel.readInt() == 0) null else parcel.readInt(),
        coupon = parcel.readInt().let { if (it == 0) null else TitleCoupon.createFromParcel(parcel) }
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The five leading strings need no marker because writeString accepts null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeString(description)
        out.writeString(type)
        out.writeString(purchaseType)
        // Each nullable Float is written as a presence int, followed by the float only when it is
        // present.
        if (price == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(price)
        }
        if (adjustedPrice == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(adjustedPrice)
        }
        if (finalSalesPrice == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(finalSalesPrice)
        }
        if (finalRoundingPrice == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(finalRoundingPrice)
        }
        // rentExpiryInDays and discountPrice use the same 0-or-1 marker before the int; for
        // rentExpiryInDays 7, the Parcel gets 1 then 7.
        if (rentExpiryInDays == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(rentExpiryInDays)
        }
        // currency and currencyUnitName are plain strings placed between the rental and discount
        // values, so their position must stay matched with the constructor's reads.
        out.writeString(currency)
        out.writeString(currencyUnitName)
        if (discountPrice == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(discountPrice)
        }
        // After a marker of 1, coupon.writeToParcel appends the coupon's data to this Parcel. The
        // constructor then hands the Parcel at that same position to TitleCoupon.createFromParcel
        // to read it back.
        if (coupon == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            coupon.writeToParcel(out, flags)
        }
    }
}

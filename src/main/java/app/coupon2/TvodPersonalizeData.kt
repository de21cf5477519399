/*
 * Holds personalized rental data for one item (id, skuId, type and expiry Date), read from JSON by
 * Gson and able to travel in an Android Parcel. Equality and hashing use all four fields.
 * writeToParcel writes three strings and then the Date as Serializable, and the nested creator
 * reads them back in that order. The static CREATOR field is where Android finds that creator.
 */
package app.coupon2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * All four constructor parameters are nullable but have no defaults, so direct callers must supply
 * every value.
 */
class TvodPersonalizeData(
    @SerializedName("id") private val id: String?,
    @SerializedName("skuId") private val skuId: String?,
    @SerializedName("type") private val type: String?,
    @SerializedName("expiresAt") private val expiresAt: Date?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    fun getExpiresAt(): Date? {
        return expiresAt
    }

    fun getType(): String? {
        return type
    }

    override fun toString(): String {
        return "TVODPersonalizeData(id=" + id + ", skuId=" + skuId + ", type=" + type + ", expiresAt=" + expiresAt + ")"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TvodPersonalizeData) return false
        if (this.id != other.id) {
            return false
        } else if (this.skuId != other.skuId) {
            return false
        } else if (this.type != other.type) {
            return false
        } else if (this.expiresAt != other.expiresAt) {
            return false
        } else {
            return true
        }
    }

    /**
     * Example: with all fields null each step adds 0, so the result is 0.
     */
    override fun hashCode(): Int {
        var result = this.id?.hashCode() ?: 0
        result = result * 31 + (this.skuId?.hashCode() ?: 0)
        result = result * 31 + (this.type?.hashCode() ?: 0)
        return result * 31 + (this.expiresAt?.hashCode() ?: 0)
    }

    /**
     * writeSerializable is used so that a null expiresAt can be written; the order must match
     * createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(skuId)
        out.writeString(type)
        out.writeSerializable(expiresAt)
    }

    class TvodPersonalizeDataCreator : Parcelable.Creator<TvodPersonalizeData> {
        /**
         * Reads the three strings and then the Date, matching the order writeToParcel used.
         */
        override fun createFromParcel(source: Parcel): TvodPersonalizeData {
            return TvodPersonalizeData(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readSerializable() as Date?
            )
        }

        override fun newArray(size: Int): Array<TvodPersonalizeData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = TvodPersonalizeDataCreator()
    }
}

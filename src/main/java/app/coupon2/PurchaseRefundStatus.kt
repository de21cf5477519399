/*
 * Holds one refund status record that Gson fills from JSON and that can be sent between Android
 * components as a Parcelable. Equality and hashing cover all seven fields. writeToParcel and the
 * nested creator must use the same field order: four strings, then two Dates written as
 * Serializable, then one more string. The CREATOR field is the entry point Android uses to rebuild
 * the object from a Parcel.
 */
package app.coupon2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * The JSON key "refundStatusText" fills the refundStatus property, so the JSON name and the Kotlin
 * name differ for that field only.
 */
class PurchaseRefundStatus(
    @SerializedName("note") private val note: String? = null,
    @SerializedName("status") private val status: String? = null,
    @SerializedName("reason") val reason: String? = null,
    @SerializedName("processedBy") val processedBy: String? = null,
    @SerializedName("processedAt") private val processedAt: Date? = null,
    @SerializedName("createdAt") private val createdAt: Date? = null,
    @SerializedName("refundStatusText") private val refundStatus: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    fun getCreatedAt(): Date? {
        return createdAt
    }

    fun getProcessedAt(): Date? {
        return processedAt
    }

    fun getRefundStatus(): String? {
        return refundStatus
    }

    fun getStatus(): String? {
        return status
    }

    override fun toString(): String {
        return "PurchaseRefundStatus(note=" + note + ", status=" +  status + ", reason=" + reason + ", processedBy=" + processedBy + ", processedAt=" + processedAt + ", createdAt=" + createdAt + ", refundStatus=" + refundStatus + ")"
    }

    /**
     * Checks the fields in declaration order and returns false at the first mismatch; Date fields
     * are equal when their millisecond times match, and two nulls count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PurchaseRefundStatus) return false
        if (this.note != other.note) {
            return false
        } else if (this.status != other.status) {
            return false
        } else if (this.reason != other.reason) {
            return false
        } else if (this.processedBy != other.processedBy) {
            return false
        } else if (this.processedAt != other.processedAt) {
            return false
        } else if (this.createdAt != other.createdAt) {
            return false
        } else if (this.refundStatus != other.refundStatus) {
            return false
        } else {
            return true
        }
    }

    /**
     * Folds each field into the result by multiplying by 31 and adding its hash, with a null
     * adding 0; if every field is null the result is 0.
     */
    override fun hashCode(): Int {
        var result = this.note?.hashCode() ?: 0
        result = result * 31 + (this.status?.hashCode() ?: 0)
        result = result * 31 + (this.reason?.hashCode() ?: 0)
        result = result * 31 + (this.processedBy?.hashCode() ?: 0)
        result = result * 31 + (this.processedAt?.hashCode() ?: 0)
        result = result * 31 + (this.createdAt?.hashCode() ?: 0)
        return result * 31 + (this.refundStatus?.hashCode() ?: 0)
    }

    /**
     * Dates go through writeSerializable so that a null Date can be written; any change to this
     * order must be made in createFromParcel as well.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(note)
        out.writeString(status)
        out.writeString(reason)
        out.writeString(processedBy)
        out.writeSerializable(processedAt)
        out.writeSerializable(createdAt)
        out.writeString(refundStatus)
    }

    class PurchaseRefundStatusCreator : Parcelable.Creator<PurchaseRefundStatus> {
        /**
         * Reads values back in exactly the order writeToParcel wrote them; reading the two Dates
         * before the strings would put the data into the wrong fields.
         */
        override fun createFromParcel(source: Parcel): PurchaseRefundStatus {
            return PurchaseRefundStatus(
                source.readString(), source.readString(), source.readString(), source.readString(),
                source.readSerializable() as Date?, source.readSerializable() as Date?,
                source.readString()
            )
        }

        /**
         * Returns an array of the requested length with every slot null.
         */
        override fun newArray(size: Int): Array<PurchaseRefundStatus?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = PurchaseRefundStatusCreator()
    }
}

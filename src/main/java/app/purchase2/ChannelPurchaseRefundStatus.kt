/*
 * Describes one refund request for a channel purchase, which Gson fills from JSON and Android
 * components pass around as a Parcelable. writeToParcel and the private creator must use the same
 * field order: five strings, two Dates, one string, then one Date. Changing one side without the
 * other misreads every later field. Dates travel as Serializable values, so a null Date comes back
 * as null.
 */
package app.purchase2

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.Date

data class ChannelPurchaseRefundStatus(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("note")
    val note: String? = null,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("reason")
    val reason: String? = null,
    @SerializedName("processedBy")
    val processedBy: String? = null,
    @SerializedName("processedAt")
    val processedAt: Date? = null,
    @SerializedName("createdAt")
    val createdAt: Date? = null,
    @SerializedName("refundStatusText")
    val refundStatus: String? = null,
    @SerializedName("cancelDateTime")
    val cancelDateTime: Date? = null,
    ) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(note)
        out.writeString(status)
        out.writeString(reason)
        out.writeString(processedBy)
        out.writeSerializable(processedAt)
        out.writeSerializable(createdAt)
        out.writeString(refundStatus)
        out.writeSerializable(cancelDateTime)
    }

    /**
     * Rebuilds the object by reading fields in the exact order writeToParcel wrote them, and each
     * Date cast accepts null.
     */
    private class ChannelPurchaseRefundStatusCreator : Parcelable.Creator<ChannelPurchaseRefundStatus> {
        override fun createFromParcel(parcel: Parcel): ChannelPurchaseRefundStatus {
            return ChannelPurchaseRefundStatus(
                id = parcel.readString(),
                note = parcel.readString(),
                status = parcel.readString(),
                reason = parcel.readString(),
                processedBy = parcel.readString(),
                processedAt = parcel.readSerializable() as Date?,
                createdAt = parcel.readSerializable() as Date?,
                refundStatus = parcel.readString(),
                cancelDateTime = parcel.readSerializable() as Date?
            )
        }

        override fun newArray(size: Int): Array<ChannelPurchaseRefundStatus?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ChannelPurchaseRefundStatus> = ChannelPurchaseRefundStatusCreator()
    }
}

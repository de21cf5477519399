package app.channel

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * The user's standing with a channel, as the personalisation service answers for a channel and as a title's
 * personalised data carries it: whether they are entitled to it, may start a free trial, have subscribed, are in a
 * grace period or a refund, cancelled while the subscription still runs, and when it expires.
 */
data class ChannelInfo(
    @SerializedName("isEntitled") val isEntitled: Boolean = false,
    @SerializedName("freeTrialEligible") val freeTrialEligible: Boolean? = null,
    @SerializedName("gracePeriod") val gracePeriod: Date? = null,
    @SerializedName("userHasSubscribed") val userHasSubscribed: Boolean? = null,
    @SerializedName("underRefundRequest") val underRefundRequest: Boolean? = null,
    @SerializedName("canceledWithOngoingSubscription") val canceledWithOngoingSubscription: Boolean? = null,
    @SerializedName("expiringDate") val expiringDate: Date? = null,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt() == 1,
        parcel.readInt().let { if (it < 0) null else it == 1 },
        parcel.readLong().let { if (it == -1L) null else Date(it) },
        parcel.readInt().let { if (it < 0) null else it == 1 },
        parcel.readInt().let { if (it < 0) null else it == 1 },
        parcel.readInt().let { if (it < 0) null else it == 1 },
        parcel.readLong().let { if (it == -1L) null else Date(it) },
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isEntitled) 1 else 0)
        parcel.writeInt(when (freeTrialEligible) { null -> -1; true -> 1; false -> 0 })
        parcel.writeLong(gracePeriod?.time ?: -1L)
        parcel.writeInt(when (userHasSubscribed) { null -> -1; true -> 1; false -> 0 })
        parcel.writeInt(when (underRefundRequest) { null -> -1; true -> 1; false -> 0 })
        parcel.writeInt(when (canceledWithOngoingSubscription) { null -> -1; true -> 1; false -> 0 })
        parcel.writeLong(expiringDate?.time ?: -1L)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ChannelInfo> {
        override fun createFromParcel(parcel: Parcel): ChannelInfo = ChannelInfo(parcel)

        override fun newArray(size: Int): Array<ChannelInfo?> = arrayOfNulls(size)
    }
}

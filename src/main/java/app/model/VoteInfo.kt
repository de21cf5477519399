package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The vote or poll that goes with a live item (LiveContent.voteInfo): the sports vote from the feed or the vote
 * service, or, when the vote request failed, the live poll.
 */
data class VoteInfo(
    @SerializedName("vote") val vote: SportsVote? = null,
    @SerializedName("poll") val poll: PollDetails? = null,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else SportsVote.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else PollDetails.CREATOR.createFromParcel(parcel),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (vote == null) parcel.writeInt(0) else { parcel.writeInt(1); vote.writeToParcel(parcel, flags) }
        if (poll == null) parcel.writeInt(0) else { parcel.writeInt(1); poll.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<VoteInfo> {
        override fun createFromParcel(parcel: Parcel): VoteInfo = VoteInfo(parcel)

        override fun newArray(size: Int): Array<VoteInfo?> = arrayOfNulls(size)
    }
}

/*
 * Represents a sports poll: the question, its options, the user's chosen option, whether voting is
 * open and the poll timing. Gson parses it, and eventId, needToPoll and afterVotingAction have no
 * annotation, so Gson matches them by field name. It moves between Android components as a
 * Parcelable, using one flat sequence of ints and strings. Booleans are stored as 0 or 1, and each
 * nullable Int is stored as a presence flag followed by the value only when present. The reader
 * must consume fields in exactly the order they were written.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SportsVote(
    @SerializedName("question")
    val question: String,
    @SerializedName("optionInfos")
    val optionInfos: List<OptionInfo>,
    @SerializedName("myOptionIndex")
    var myOptionIndex: Int? = null,
    @SerializedName("isVoteOpen")
    var isVoteOpen: Boolean = false,
    @SerializedName("nextPollWaitTimeInMs")
    var nextPollWaitTimeInMs: Int? = null,
    @SerializedName("exposePercents")
    var exposePercents: Boolean = false,
    @SerializedName("hideTotalNumberOfVotes")
    val hideTotalNumberOfVotes: Boolean = false,
    var eventId: String? = null,
    var needToPoll: Boolean = false,
    var afterVotingAction: Boolean = false,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(question)
        // The option count goes before the options so the reader knows how many OptionInfo entries
        // to read.
        parcel.writeInt(optionInfos.size)
        optionInfos.forEach { it.writeToParcel(parcel, flags) }

        // A null is written as a single 0. A value such as 2 is written as 1 and then 2, so the
        // reader reads a second int only after it sees a nonzero flag.
        if (myOptionIndex == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1);
            parcel.writeInt(myOptionIndex!!)
        }

        parcel.writeInt(if (isVoteOpen) 1 else 0)

        if (nextPollWaitTimeInMs == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1);
            parcel.writeInt(nextPollWaitTimeInMs!!)
        }

        parcel.writeInt(if (exposePercents) 1 else 0)
        parcel.writeInt(if (hideTotalNumberOfVotes) 1 else 0)

        parcel.writeString(eventId)
        parcel.writeInt(if (needToPoll) 1 else 0)
        parcel.writeInt(if (afterVotingAction) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SportsVote> {
        override fun createFromParcel(parcel: Parcel): SportsVote {
            val question = parcel.readString()
            val optionSize = parcel.readInt()
            var options: MutableList<OptionInfo> = mutableListOf()
            for (i in 0 until optionSize) {
                options.add(OptionInfo.CREATOR.createFromParcel(parcel))
            }

            val hasMyOptionIndex = parcel.readInt()
            // Any nonzero flag counts as present, and the next int is then read as the index.
            val myOptionIndex = if (hasMyOptionIndex == 0) null else parcel.readInt()

            // Booleans were written as 1 or 0, and any nonzero int reads back as true.
            val isVoteOpen = parcel.readInt() != 0

            val hasNextPollWaitTime = parcel.readInt()
            val nextPollWaitTime = if (hasNextPollWaitTime == 0) null else parcel.readInt()

            val exposePercents = parcel.readInt() != 0
            val hideTotalNumberOfVotes = parcel.readInt() != 0

            // eventId may be null, and readString returns it as null.
            val eventId = parcel.readString()
            val needToPoll = parcel.readInt() != 0
            val afterVotingAction = parcel.readInt() != 0

            return SportsVote(
                question = question!!,
                optionInfos = options,
                myOptionIndex = myOptionIndex,
                isVoteOpen = isVoteOpen,
                nextPollWaitTimeInMs = nextPollWaitTime,
                exposePercents = exposePercents,
                hideTotalNumberOfVotes = hideTotalNumberOfVotes,
                eventId = eventId,
                needToPoll = needToPoll,
                afterVotingAction = afterVotingAction,
            )
        }

        override fun newArray(size: Int): Array<SportsVote?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds a room's live state: its status, play queue, host, participants, chat and last sync time.
 * Gson fills it from JSON, and it moves between Android components as a Parcelable. A parcel
 * carries no field names, so writeToParcel and the Parcel constructor must handle the fields in
 * the same order. CREATOR is what the platform calls to rebuild the object through that
 * constructor.
 */
package app.room

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import app.model.LiveChatData
import com.google.gson.annotations.SerializedName
import java.util.Date

data class RoomMetaData(
    @SerializedName("roomStatus")
    val roomStatus: RoomStatus,

    @SerializedName("shareControl")
    val shareControl: Boolean,

    @SerializedName("nowPlaying")
    val nowPlaying: NowPlaying,

    @SerializedName("playQueue")
    val plaQueue: List<RoomContent>,

    @SerializedName("host")
    val host: Participant,

    @SerializedName("participantsPreview")
    val participantsPreview: List<Participant>?,

    @SerializedName("participantsCount")
    val participantsCount: Int,

    @SerializedName("bannedParticipants")
    val bannedParticipants: List<String>?,

    @SerializedName("categories")
    val categories: List<String>?,

    @SerializedName("genres")
    val genres: List<String>?,

    @SerializedName("contentTypes")
    val contentTypes: List<String>?,

    @SerializedName("liveChat")
    val liveChat: LiveChatData,

    @SerializedName("firebaseUrl")
    val firebaseDbUrl: String,

    @SerializedName("isVisible")
    val isVisible: Boolean,

    @SerializedName("lastSyncTimestamp")
    val lastSyncTimestamp: Date,

    @SerializedName("ref")
    val ref: String,

    @SerializedName("name")
    val name: String
) : Parcelable {
    /**
     * Reads each field in the exact order writeToParcel writes it. The optional preview list is
     * read as a flag and then, only if the flag is nonzero, as a count followed by that many
     * participants.
     */
    constructor(parcel: Parcel) : this(
        RoomStatus.valueOf(parcel.readString()!!),
        parcel.readInt() != 0,
        NowPlaying.CREATOR.createFromParcel(parcel),
        List(parcel.readInt()) { parcelableCreator<RoomContent>().createFromParcel(parcel) },
        Participant.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() != 0) List(parcel.readInt()) { Participant.CREATOR.createFromParcel(parcel) } else null,
        parcel.readInt(),
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        LiveChatData.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readSerializable() as Date,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(roomStatus.name)
        parcel.writeInt(if (shareControl) 1 else 0)
        nowPlaying.writeToParcel(parcel, flags)
        // The count lets the reader rebuild the queue with List(size).
        parcel.writeInt(plaQueue.size)
        for (item in plaQueue) {
            item.writeToParcel(parcel, flags)
        }
        host.writeToParcel(parcel, flags)

        // A presence flag precedes the optional preview list
        if (participantsPreview != null) {
            parcel.writeInt(1)
            parcel.writeInt(participantsPreview.size)
            for (participant in participantsPreview) {
                participant.writeToParcel(parcel, flags)
            }
        } else {
            parcel.writeInt(0)
        }

        parcel.writeInt(participantsCount)
        // A null list is written as -1, which createStringArrayList reads back as null, so these
        // optional lists need no separate flag.
        parcel.writeStringList(bannedParticipants)
        parcel.writeStringList(categories)
        parcel.writeStringList(genres)
        parcel.writeStringList(contentTypes)
        liveChat.writeToParcel(parcel, flags)
        parcel.writeString(firebaseDbUrl)
        parcel.writeInt(if (isVisible) 1 else 0)
        // Date is Serializable, so it travels as a serialized object and the reader casts it back.
        parcel.writeSerializable(lastSyncTimestamp)
        parcel.writeString(ref)
        parcel.writeString(name)
    }

    /**
     * No file descriptors are written, so no content flags are set.
     */
    override fun describeContents(): Int = 0

    companion object {
        /**
         * Exposes CREATOR as a static field, which the Android framework needs in order to find
         * it.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<RoomMetaData> {
            override fun createFromParcel(parcel: Parcel): RoomMetaData {
                return RoomMetaData(parcel)
            }

            override fun newArray(size: Int): Array<RoomMetaData?> {
                return arrayOfNulls(size)
            }
        }
    }
}

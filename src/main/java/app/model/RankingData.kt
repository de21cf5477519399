/*
 * Models a ranking response that Gson parses from its "data" and "meta" keys, and flattens the
 * whole object tree into an Android Parcel and back. Each class writes its fields in a fixed
 * order, and its parcel constructor reads them back in that same order. Nested objects are written
 * inline through their own writeToParcel and read back through their CREATOR. Nullable fields are
 * preceded by an int presence flag, and lists by an int count, so every writer and its reader must
 * change together.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RankingData(
    @SerializedName("data")
    val data: List<Info>,
    @SerializedName("meta")
    val meta: Meta
) : Parcelable {

    data class Info(
        @SerializedName("rank")
        val rank: Rank,
        @SerializedName("participant")
        val participant: Participant,
        @SerializedName("parentParticipant")
        val parentParticipant: Participant?,
        @SerializedName("additionalProperties")
        val additionalProperties: List<HashMap<String, String>>?
    ) : Parcelable {
        /**
         * Reads in writeToParcel order: the rank, the participant, a flag and then the parent
         * participant, and a flag and then the property list. A flag of 0 gives null and reads
         * nothing more for that field.
         */
        constructor(parcel: Parcel) : this(
            Rank.CREATOR.createFromParcel(parcel),
            Participant.CREATOR.createFromParcel(parcel),
            parcel.readInt().let { exists ->
                if (exists == 0) null else Participant.CREATOR.createFromParcel(parcel)
            },
            parcel.readInt().let { exists ->
                if (exists != 0) {
                    // The list is laid out as the number of maps, then for each map its entry
                    // count followed by key and value string pairs. For example, [{"a":"1"}] is
                    // stored as 1, 1, "a", "1".
                    val total = parcel.readInt()
                    val list = ArrayList<HashMap<String, String>>(total)
                    for (i in 0 until total) {
                        val itemSize = parcel.readInt()
                        // Entries are typed as nullable because readString returns String?. The
                        // unchecked cast below changes only the static type and does not inspect
                        // the entries.
                        val map = HashMap<String?, String?>(itemSize)
                        for (j in 0 until itemSize) {
                            // Kotlin evaluates the key argument before the value, so the key is
                            // read first, matching the k then v order in writeToParcel.
                            map[parcel.readString()] = parcel.readString()
                        }
                        @Suppress("UNCHECKED_CAST")
                        val typedMap = map as HashMap<String, String>
                        list.add(typedMap)
                    }
                    list
                } else null
            }
        )

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            rank.writeToParcel(parcel, flags)
            participant.writeToParcel(parcel, flags)
            // 1 means a Participant follows in the parcel and 0 means the field was null. The
            // constructor reads this flag before deciding whether to read a Participant.
            parcel.writeInt(parentParticipant.let { if (it == null) 0 else 1 })
            if (parentParticipant != null) {
                parentParticipant.writeToParcel(parcel, flags)
            }
            // Uses the same flag scheme as the parent participant. A non-null empty list writes
            // flag 1 and count 0, so it reads back as an empty list, not null.
            parcel.writeInt(additionalProperties.let { if (it == null) 0 else 1 })
            if (additionalProperties != null) {
                parcel.writeInt(additionalProperties.size)
                for (map in additionalProperties) {
                    parcel.writeInt(map.size)
                    for ((k, v) in map) {
                        parcel.writeString(k)
                        parcel.writeString(v)
                    }
                }
            }
        }

        /**
         * value is written with a presence flag, so a null rank stays distinct from a rank of 0.
         * change is always present and is written right after it.
         */
        data class Rank(
            @SerializedName("value")
            val value: Int?,
            @SerializedName("change")
            val change: Change
        ) : Parcelable {
            /**
             * Reads the flag first and reads the Int only when the flag is nonzero, then hands the
             * rest of the parcel to Change.
             */
            constructor(parcel: Parcel) : this(
                parcel.readInt().let { exists ->
                    if (exists == 0) null else parcel.readInt()
                },
                Change.CREATOR.createFromParcel(parcel)
            )

            data class Change(
                @SerializedName("type")
                val type: ChangeDirection,
                @SerializedName("iconUrl")
                val iconUrl: String
            ) : Parcelable {
                // Gson and the parcel code both match these constants by name, so the lowercase
                // spellings must equal the strings in the payload and in the parcel.
                enum class ChangeDirection { up, down, same }
                // valueOf throws IllegalArgumentException for a name that is not a constant, and
                // !! throws if a null string is read.
                constructor(parcel: Parcel) : this(
                    ChangeDirection.valueOf(parcel.readString()!!),
                    parcel.readString()!!
                )

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(type.name)
                    parcel.writeString(iconUrl)
                }

                override fun describeContents(): Int {
                    return 0
                }

                companion object {
                    @JvmField
                    val CREATOR = object : Parcelable.Creator<Change> {
                        override fun createFromParcel(parcel: Parcel): Change {
                            return Change(parcel)
                        }

                        override fun newArray(size: Int): Array<Change?> {
                            return arrayOfNulls(size)
                        }
                    }
                }
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // Writes flag 1 followed by the value, or flag 0 alone. Change is written last to
                // match the constructor.
                parcel.writeInt(value.let { if (it == null) 0 else 1 })
                if (value != null) {
                    parcel.writeInt(value)
                }
                change.writeToParcel(parcel, flags)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Rank> {
                    override fun createFromParcel(parcel: Parcel): Rank {
                        return Rank(parcel)
                    }

                    override fun newArray(size: Int): Array<Rank?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        data class Participant(
            @SerializedName("id")
            val id: String,
            @SerializedName("name")
            val name: String,
            @SerializedName("type")
            val type: String,
            @SerializedName("logoUrl")
            val logoUrl: String
        ) : Parcelable {
            /**
             * All four fields are non-null strings, so each read uses !!. A null at any of the
             * four positions throws instead of building a Participant.
             */
            constructor(parcel: Parcel) : this(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(id)
                parcel.writeString(name)
                parcel.writeString(type)
                parcel.writeString(logoUrl)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Participant> {
                    override fun createFromParcel(parcel: Parcel): Participant {
                        return Participant(parcel)
                    }

                    override fun newArray(size: Int): Array<Participant?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        /**
         * A named companion object is exposed to Java as a static field with that name, which
         * gives Info the CREATOR field that Android's Parcelable reading looks up.
         */
        companion object CREATOR : Parcelable.Creator<Info> {
            override fun createFromParcel(parcel: Parcel): Info {
                return Info(parcel)
            }

            override fun newArray(size: Int): Array<Info?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Written as a string, a long and a string, in the order requestId, timestamp, variant. The
     * constructor must read the same types in the same order.
     */
    data class Meta(
        @SerializedName("requestId")
        val requestId: String,
        @SerializedName("timestamp")
        val timestamp: Long,
        @SerializedName("variant")
        val variant: String
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readLong(),
            parcel.readString()!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(requestId)
            parcel.writeLong(timestamp)
            parcel.writeString(variant)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Meta> {
                override fun createFromParcel(parcel: Parcel): Meta {
                    return Meta(parcel)
                }

                override fun newArray(size: Int): Array<Meta?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Named CREATOR for the same reason as Info's companion, so Android finds RankingData's
     * creator as a static field.
     */
    companion object CREATOR : Parcelable.Creator<RankingData> {
        override fun createFromParcel(parcel: Parcel): RankingData {
            return RankingData(parcel)
        }

        override fun newArray(size: Int): Array<RankingData?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads the Info count, then exactly that many Info records, and only then the Meta. A wrong
     * count would shift every later read onto the wrong bytes.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { total ->
            val list = ArrayList<Info>(total)
            for (i in 0 until total) {
                list.add(Info.CREATOR.createFromParcel(parcel))
            }
            list
        },
        Meta.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count is written before the elements because the reader needs it to know how many
        // Info records to read.
        parcel.writeInt(data.size)
        for (element in data) {
            element.writeToParcel(parcel, flags)
        }
        // Meta is written after all Info records, matching the order the parcel constructor reads
        // them.
        meta.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }
}

/*
 * Carries one catalogue title between JSON and Android's Parcel format: Gson fills the constructor
 * fields by their serialized names, and the Parcelable code flattens them into a parcel and
 * rebuilds them. The write method and the companion's read method form one fixed binary layout,
 * reading and writing the same fields in the same order. Nullable numbers, booleans, the badge and
 * the season list carry a leading presence flag; strings and the genre list do not.
 */
package app.room

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every field is optional except genres, which defaults to an empty list. Badge defaults to a
 * fresh Badge() rather than null, and the JSON key "as" fills the property named type.
 */
data class Title(
    @SerializedName("id") val id: String?       = null,
    @SerializedName("title") val title: String?   = null,
    @SerializedName("assetId") val assetId: String?   = null,
    @SerializedName("dealId") val dealId: String?   = null,
    @SerializedName("region") val region: String?   = null,
    @SerializedName("streamable") val streamable: Boolean? = null,
    @SerializedName("downloadable") val downloadable: Boolean? = null,
    @SerializedName("availability") val availability: String? = null,
    @SerializedName("ageRating") val ageRating: String?   = null,
    @SerializedName("ageRatingLocalized") val ageRatingLocalized: String?   = null,
    @SerializedName("shortDescription") val shortDescription: String?   = null,
    @SerializedName("posterUrl") val posterUrl: String?   = null,
    @SerializedName("backgroundUrl") val backgroundUrl: String?   = null,
    @SerializedName("heroUrl") val heroUrl: String?   = null,
    @SerializedName("heroLargeScreenUrl") val heroLargeScreenUrl: String?   = null,
    @SerializedName("storyArtUrl") val storyArtUrl: String?   = null,
    @SerializedName("titleTreatmentUrl") val titleTreatmentUrl: String?   = null,
    @SerializedName("addedBy") val addedBy: String?   = null,
    @SerializedName("runningTime") val runningTime: Int?    = null,
    @SerializedName("badge") val badge: Badge? = Badge(),
    @SerializedName("averageUserRating") val averageUserRating: Float? = null,
    @SerializedName("totalUserRating") val totalUserRating: Int?    = null,
    @SerializedName("releaseYear") val releaseYear: Int?    = null,
    @SerializedName("as") val type: String? = null,
    @SerializedName("genres") val genres: ArrayList<String> = arrayListOf(),
    @SerializedName("seasonList") val seasonList: List<Int>? = null,
) : Parcelable {

    // Nullable values are written as a presence flag (0/1) followed by the value.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeString accepts null by itself, so string fields need no presence flag. The sequence
        // of writes must match the argument order in createFromParcel position for position, or
        // every later field is read out of step.
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(assetId)
        parcel.writeString(dealId)
        parcel.writeString(region)
        if (streamable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Booleans travel as ints. For example, streamable = false writes 1 then 0, while null
            // writes a single 0.
            parcel.writeInt(if (streamable) 1 else 0)
        }
        if (downloadable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (downloadable) 1 else 0)
        }
        parcel.writeString(availability)
        parcel.writeString(ageRating)
        parcel.writeString(ageRatingLocalized)
        parcel.writeString(shortDescription)
        parcel.writeString(posterUrl)
        parcel.writeString(backgroundUrl)
        parcel.writeString(heroUrl)
        parcel.writeString(heroLargeScreenUrl)
        parcel.writeString(storyArtUrl)
        parcel.writeString(titleTreatmentUrl)
        parcel.writeString(addedBy)
        if (runningTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(runningTime)
        }
        if (badge == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Badge writes its own fields here, and the reader rebuilds them with Badge.CREATOR,
            // so Badge's write and read layout must agree with each other.
            badge.writeToParcel(parcel, flags)
        }
        if (averageUserRating == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(averageUserRating)
        }
        if (totalUserRating == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(totalUserRating)
        }
        if (releaseYear == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(releaseYear)
        }
        parcel.writeString(type)
        // Genres is never null, so no flag precedes it; the reader relies on this by asserting
        // createStringArrayList's result with !!.
        parcel.writeStringList(genres)
        if (seasonList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count goes before the elements so the reader knows how many ints to take. For
            // example, [1, 2] is written as 1, 2, 1, 2: the flag, the size, then the two values.
            parcel.writeInt(seasonList.size)
            seasonList.forEach { parcel.writeInt(it) }
        }
    }

    // Returning 0 declares that the parcel holds no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Android locates the creator through the static field named CREATOR, which this named
    // companion object provides.
    companion object CREATOR : Parcelable.Creator<Title> {
        override fun createFromParcel(parcel: Parcel): Title {
            // Arguments are positional, so a field added to the class must be inserted at the same
            // place here and in writeToParcel.
            return Title(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
                parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                parcel.readInt().takeIf { it != 0 }?.let { Badge.CREATOR.createFromParcel(parcel) },
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readFloat() },
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                parcel.readString(),
                parcel.createStringArrayList()!!,
                parcel.readInt().takeIf { it != 0 }?.let {
                    // A flag of 0 skips this block and yields null. Otherwise it reads the size,
                    // then exactly that many ints.
                    val size = parcel.readInt()
                    ArrayList<Int>(size).apply {
                        repeat(size) { add(parcel.readInt()) }
                    }
                }
            )
        }

        /**
         * Serves Android when it needs an array of Title; every slot starts as null.
         */
        override fun newArray(size: Int): Array<Title?> {
            return arrayOfNulls(size)
        }
    }
}

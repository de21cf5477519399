/*
 * Describes a content's rating details, which Gson fills from snake_case JSON keys and which
 * Android components pass to each other as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must handle the eight fields in the same order. The nested RatingLevels
 * is preceded by an int presence flag, so a change to one side needs the same change on the other.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ContentRating(
    @SerializedName("age")
    val age: String?,
    @SerializedName("category")
    val category: String?,
    @SerializedName("levels")
    val levels: RatingLevels?,
    @SerializedName("broadcast_channel")
    val broadcastChannel: String?,
    @SerializedName("broadcast_date_friendly")
    val broadcastDateFriendly: String?,
    @SerializedName("broadcast_date")
    val broadcastDate: String?,
    @SerializedName("classification_number")
    val classificationNumber: String?,
    @SerializedName("legal_cp_name")
    val legalCpName: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContentRating> =
            object : Parcelable.Creator<ContentRating> {
                // Reads fields back in the order they were written. A flag of 0 yields null
                // levels; any other flag lets RatingLevels read its own fields from the current
                // parcel position before the remaining strings are read.
                override fun createFromParcel(parcel: Parcel): ContentRating {
                    return ContentRating(
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else RatingLevels.CREATOR.createFromParcel(parcel),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<ContentRating?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(age)
            writeString(category)
            // A leading 0 marks missing levels, 1 marks levels that follow
            if (levels == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // Levels are written inline into the same parcel, so RatingLevels.CREATOR must
                // read back exactly what this call wrote, or every string after it shifts.
                levels.writeToParcel(out, flags)
            }
            writeString(broadcastChannel)
            writeString(broadcastDateFriendly)
            writeString(broadcastDate)
            writeString(classificationNumber)
            writeString(legalCpName)
        }
    }

    /**
     * No file descriptors are written, so no special content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "ContentRating(age=$age, category=$category, levels=$levels, broadcast_channel=$broadcastChannel, broadcast_date_friendly=$broadcastDateFriendly, broadcast_date=$broadcastDate, classification_number=$classificationNumber, legal_cp_name=$legalCpName)"
    }
}

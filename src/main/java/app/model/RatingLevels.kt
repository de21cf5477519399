/*
 * Carries seven nullable rating-level strings that Gson maps from JSON keys such as
 * "sex_and_nudity" and "imitable_behavior". writeToParcel writes them as seven strings in
 * declaration order. createFromParcel reads them back in the same order and passes them to the
 * constructor by position. The write sequence and the constructor's parameter order must therefore
 * match, or values land in the wrong fields.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class RatingLevels(
    @SerializedName("drugs")
    val drugs: String?,
    @SerializedName("theme")
    val theme: String?,
    @SerializedName("horror")
    val horror: String?,
    @SerializedName("language")
    val language: String?,
    @SerializedName("violence")
    val violence: String?,
    @SerializedName("sex_and_nudity")
    val sexAndNudity: String?,
    @SerializedName("imitable_behavior")
    val imitableBehavior: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RatingLevels> = object : Parcelable.Creator<RatingLevels> {
            override fun createFromParcel(inParcel: Parcel): RatingLevels {
                // A null written by writeString comes back as null from readString, so missing
                // ratings stay null after a round trip.
                return RatingLevels(
                    inParcel.readString(),
                    inParcel.readString(),
                    inParcel.readString(),
                    inParcel.readString(),
                    inParcel.readString(),
                    inParcel.readString(),
                    inParcel.readString()
                )
            }

            override fun newArray(size: Int): Array<RatingLevels?> {
                return arrayOfNulls(size)
            }
        }
    }
    override fun describeContents(): Int = 0

    override fun writeToParcel(outParcel: Parcel, flags: Int) {
        outParcel.writeString(drugs)
        outParcel.writeString(theme)
        outParcel.writeString(horror)
        outParcel.writeString(language)
        outParcel.writeString(violence)
        outParcel.writeString(sexAndNudity)
        outParcel.writeString(imitableBehavior)
    }
}

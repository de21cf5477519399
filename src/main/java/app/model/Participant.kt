/*
 * Holds a participant's name, type and logo URL from Gson, and passes them through Android Parcels
 * as three strings in a fixed order. type is private but is still written, read and compared, so
 * two participants that differ only in type are not equal.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Participant(
        @field:SerializedName("name") val name: String?,
        @field:SerializedName("type") private val type: String?,
        @field:SerializedName("logoUrl") val logoUrl: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(type)
        out.writeString(logoUrl)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Participant) return false

        if (name != other.name) return false
        if (type != other.type) return false
        if (logoUrl != other.logoUrl) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (logoUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Participant(name=$name, type=$type, logoUrl=$logoUrl)"
    }

    class ParticipantCreator : Parcelable.Creator<Participant> {

        /**
         * Kotlin evaluates the three readString calls left to right, matching the name, type,
         * logoUrl order that writeToParcel uses; any of them may come back null.
         */
        override fun createFromParcel(parcel: Parcel): Participant =
                Participant(parcel.readString(), parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<Participant?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Participant> = ParticipantCreator()
    }

}

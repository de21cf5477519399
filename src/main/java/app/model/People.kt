/*
 * Holds a person's name and role from Gson, compares and hashes by both, and writes them to an
 * Android Parcel as two strings in that order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class People(
        @field:SerializedName("name") val name: String,
        @field:SerializedName("role") val role: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<People> = PeopleCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(role)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is People) return false

        if (name != other.name) return false
        if (role != other.role) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + role.hashCode()
        return result
    }

    override fun toString(): String {
        return "People(name=$name, role=$role)"
    }

    class PeopleCreator : Parcelable.Creator<People> {
        /**
         * Reads name and then role, mirroring writeToParcel; both are non-null properties, so a
         * null string from the parcel makes the !! throw NullPointerException instead of building
         * the object.
         */
        override fun createFromParcel(parcel: Parcel): People {
            return People(
                    parcel.readString()!!,
                    parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<People?> = arrayOfNulls(size)
    }

}

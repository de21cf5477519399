/*
 * One terms-and-conditions entry holding its agreement state, whether it is required, an optional
 * parent name and url, and its last update time. It is mapped from JSON by Gson and parcelled by
 * hand, with writeToParcel and the CREATOR sharing one field order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.Date

data class SsoTnc(
    @SerializedName("name")
    val name: String,
    @SerializedName("parentName")
    val parentName: String?,
    @SerializedName("agreed")
    val agreed: Boolean,
    @SerializedName("required")
    val required: Boolean,
    @SerializedName("url")
    val url: String?,
    @SerializedName("updatedAt")
    val updatedAt: Date?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SsoTnc> =
            object : Parcelable.Creator<SsoTnc> {
                // Reads in writeToParcel's order. Only name is forced non-null with !!, while the
                // other strings and the date may come back null.
                override fun createFromParcel(parcel: Parcel): SsoTnc {
                    return SsoTnc(
                        parcel.readString()!!,
                        parcel.readString(),
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readString(),
                        parcel.readSerializable() as Date?
                    )
                }

                override fun newArray(size: Int): Array<SsoTnc?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(name)
            writeString(parentName)
            // Booleans are written as 1 or 0, and the creator treats any nonzero int as true.
            writeInt(if (agreed) 1 else 0)
            writeInt(if (required) 1 else 0)
            writeString(url)
            writeSerializable(updatedAt)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Lists all six fields by name, in constructor order.
     */
    override fun toString(): String {
        return "SsoTnc(name=$name, parentName=$parentName, agreed=$agreed, required=$required, url=$url, updatedAt=$updatedAt)"
    }
}

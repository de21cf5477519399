/*
 * Describes a registered device that is read from JSON with camelCase keys and passed as a
 * Parcelable. isCurrentDevice has no serialized name, so Gson matches a key spelled exactly like
 * the property. writeToParcel and createFromParcel must keep the same order: seven strings, then
 * one int flag.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class RegisteredDevice(
    @SerializedName("deviceId")
    val id: String,
    @SerializedName("deviceSignature")
    val signature: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("model")
    val model: String,
    @SerializedName("os")
    val os: String,
    @SerializedName("osVersion")
    val osVersion: String,
    @SerializedName("lastLogin")
    val lastLogin: String,
    val isCurrentDevice: Boolean
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RegisteredDevice> =
            object : Parcelable.Creator<RegisteredDevice> {
                override fun createFromParcel(parcel: Parcel): RegisteredDevice {
                    // Each string is asserted non-null. writeToParcel only ever writes non-null
                    // values, so a null here means the parcel was written in another order or by
                    // other code, and !! throws. The final int becomes isCurrentDevice, where any
                    // nonzero value reads as true.
                    return RegisteredDevice(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readInt() != 0
                    )
                }

                override fun newArray(size: Int): Array<RegisteredDevice?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(id)
            writeString(signature)
            writeString(name)
            writeString(model)
            writeString(os)
            writeString(osVersion)
            writeString(lastLogin)
            // The boolean goes out as 1 or 0, which matches the != 0 check in createFromParcel.
            writeInt(if (isCurrentDevice) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "RegisteredDevice(id=$id, signature=$signature, name=$name, model=$model, os=$os, osVersion=$osVersion, lastLogin=$lastLogin, isCurrentDevice=$isCurrentDevice)"
    }
}

/*
 * Gson-mapped pair of a pcId and a Device, kept from code shrinking by @Keep.
 */
package app.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CastInputData(
        @SerializedName(value="pcId")
        val pcId: String,
        @SerializedName(value = "device")
        val device: Device
)

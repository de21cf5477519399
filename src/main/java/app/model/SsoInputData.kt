/*
 * Pairs an ssoToken string with a Device, for serialization by Gson.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class SsoInputData(
    @SerializedName("ssoToken")
    val ssoToken: String,
    @SerializedName("device")
    val device: Device
)

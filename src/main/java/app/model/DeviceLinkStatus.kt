/*
 * Gson model pairing a link status flag with its linked device.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class DeviceLinkStatus(
    @SerializedName("status")
    private var status: Boolean,
    @SerializedName("device")
    var device: Device
)

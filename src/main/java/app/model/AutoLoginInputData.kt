/*
 * Holds the token, pcid and device that Gson serializes under those JSON keys, and compares
 * instances by the values of all three fields.
 */
package app.model

import com.google.gson.annotations.SerializedName

class AutoLoginInputData(
    @SerializedName("token")
    private val token: String,
    @SerializedName("pcid")
    private val pcId: String,
    @SerializedName("device")
    private val device: Device
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AutoLoginInputData) return false

        if (token != other.token) return false
        if (pcId != other.pcId) return false
        if (device != other.device) return false

        return true
    }

    /**
     * Combines the three field hashes with multiplier 31, so objects that are equal under equals
     * always get the same hash.
     */
    override fun hashCode(): Int {
        var result = token.hashCode()
        result = 31 * result + pcId.hashCode()
        result = 31 * result + device.hashCode()
        return result
    }

    override fun toString(): String {
        return "AutoLoginInputData(token=$token, pcId=$pcId, device=$device)"
    }
}

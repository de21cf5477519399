/*
 * Builds a login request body for Gson: the device, pcId, keyIndex and a credential sent under the
 * JSON key credentials.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class AuthLoginInputData(@SerializedName("device") val device: Device,
                              @SerializedName("pcId") val pcId: String,
                              @SerializedName("keyIndex") val keyIndex: String,
                              @SerializedName("credentials") val credential: String
)

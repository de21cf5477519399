/*
 * Gson request body. Some Kotlin names differ from their JSON keys: deviceId is sent as "uuid" and
 * deviceOs as "os".
 */
package app.model

import com.google.gson.annotations.SerializedName

data class SsoWebExchangeInputData(
    @SerializedName("token") val token: String,
    @SerializedName("uuid") val deviceId: String,
    @SerializedName("os") val deviceOs: String,
    @SerializedName("pcid") val pcId: String
)

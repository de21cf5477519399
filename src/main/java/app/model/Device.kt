/*
 * A device description that Gson serializes. Every field except name is private, so it is set only
 * at construction, and pushId and appVersion default to null.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class Device(
    @SerializedName("deviceId") private val deviceId: String,
    @SerializedName("name") val name: String,
    @SerializedName("type") private val type: String,
    @SerializedName("os") private val os: String,
    @SerializedName("osVersion") private val osVersion: String,
    @SerializedName("model") private val model: String,
    @SerializedName("pushId") private val pushId: String? = null,
    @SerializedName("appVersion") private val appVersion: String? = null
)

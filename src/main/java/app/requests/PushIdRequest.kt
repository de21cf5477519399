/*
 * Pairs a push identifier with the app version string in one JSON body.
 */
package app.requests

import com.google.gson.annotations.SerializedName

data class PushIdRequest(
    @SerializedName("pushId") val pushId: String,
    @SerializedName("appVersion") val appVersion: String
)

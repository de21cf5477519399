/*
 * Four notification opt-in flags, app push and email each with a night variant, all false unless
 * set.
 */
package app.requests

import com.google.gson.annotations.SerializedName

data class NotificationOptRequest(
    @SerializedName("appPush") val appPush: Boolean = false,
    @SerializedName("nightAppPush") val nightAppPush: Boolean = false,
    @SerializedName("email") val email: Boolean = false,
    @SerializedName("nightEmail") val nightEmail: Boolean = false
)

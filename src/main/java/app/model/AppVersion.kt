/*
 * Gson model for the mobile and TV Android app entries; only the TV entry is nullable.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class AppVersion(
    @SerializedName("android_mobile")
    val androidMobile: AppVersionInfo,
    @SerializedName("android_tv")
    val androidTv: AppVersionInfo?
) {
    override fun toString(): String {
        return "AppVersionObj(android_mobile=$androidMobile, androidTV=$androidTv)"
    }
}

package app.model

import com.google.gson.annotations.SerializedName

/**
 * The minimum app versions the remote config sets, one for phones and tablets and one for TV devices.
 */
data class AppVersionInfoContainer(
    @SerializedName("androidMobile") val androidMobile: AppVersionInfo? = null,
    @SerializedName("androidTv") val androidTv: AppVersionInfo? = null,
)

/*
 * Models cast settings in two shapes: one mapped straight from JSON, and a reduced one that keeps
 * a single guide URL and the discovery timeout.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class CastConfig(
    val appInstallGuideUrl: String,
    val discoveryTimeoutDurationInMs: Long
) {

    /**
     * Gson fills this from the snake_case keys, and only this shape carries the dev guide URL.
     */
    data class CastConfigInternal(
        @SerializedName("app_install_guide_url")
        val appInstallGuideUrl: String,
        @SerializedName("app_install_guide_url_dev")
        val appInstallGuideUrlDev: String,
        @SerializedName("discovery_timeout_duration_in_ms")
        val discoveryTimeoutDurationInMs: Long,
    )

    override fun toString(): String {
        return "CastConfig(appInstallGuideUrl=$appInstallGuideUrl, discoveryTimeoutDurationInMs=$discoveryTimeoutDurationInMs)"
    }
}

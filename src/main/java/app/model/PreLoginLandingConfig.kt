/*
 * Gson model of versioned pre-login landing data. Each entry pairs a phone image string with a
 * tablet image string.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class PreLoginLandingConfig(
    @SerializedName("version") val version: Long,
    @SerializedName("data") val data: List<LandingData>
) {

    data class LandingData(
        @SerializedName("img_phone") val imagePhone: String,
        @SerializedName("img_tablet") val imageTablet: String
    )
}

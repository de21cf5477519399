/*
 * Gson-mapped record of four required strings, an SsoTnc2 read from the "tnc" key, and four
 * nullable strings. Gson does not enforce Kotlin non-null types, so a missing required key can
 * still leave a null.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class SsoOutputData(
    @SerializedName("accessToken") val accessToken: String,
    @SerializedName("refreshToken") val refreshToken: String,
    @SerializedName("pcId") val pcId: String,
    @SerializedName("deviceSignature") val deviceSignature: String,
    @SerializedName("tnc") val ssoTnc: SsoTnc2,
    @SerializedName("coreToken") val coreToken: String?,
    @SerializedName("coreAccessToken") val coreAccessToken: String?,
    @SerializedName("coreRefreshToken") val coreRefreshToken: String?,
    @SerializedName("nonce") val nonce: String?
)

/*
 * Gson-mapped reply holding a status string and optional URLs for sign-in, finding an id, finding
 * a password, and the 2FA select and 2FA input steps.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class SsoWebInitiateData(
        @SerializedName("status")
        val status : String,
        @SerializedName("signinUrl")
        val signInUrl : String?,
        @SerializedName("findIdUrl")
        val findIdUrl : String?,
        @SerializedName("findPasswordUrl")
        val findPasswordUrl : String?,
        @SerializedName("2FASelectUrl")
        val twoFASelectUrl : String?,
        @SerializedName("2FAInputUrl")
        val twoFAInputUrl : String?
)

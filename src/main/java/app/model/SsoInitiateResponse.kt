package app.model

import com.google.gson.annotations.SerializedName

/**
 * The answer to an SSO initiation: the activation id the login goes on with, and the SSO token.
 */
data class SsoInitiateResponse(
    @SerializedName("activationId") val activationId: String,
    @SerializedName("ssoToken") val ssoToken: String? = null,
)

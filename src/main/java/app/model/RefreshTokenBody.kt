package app.model

import com.google.gson.annotations.SerializedName

/**
 * The refresh token a token refresh sends.
 */
data class RefreshTokenBody(
    @SerializedName("refreshToken") val refreshToken: String,
)

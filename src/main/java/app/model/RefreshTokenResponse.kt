package app.model

import com.google.gson.annotations.SerializedName

/**
 * The tokens a token refresh returns; both are stored.
 */
data class RefreshTokenResponse(
    @SerializedName("accessToken") val accessToken: String,
    @SerializedName("refreshToken") val refreshToken: String,
)

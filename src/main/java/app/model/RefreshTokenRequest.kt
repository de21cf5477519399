package app.model

import com.google.gson.annotations.SerializedName

/**
 * The body of a token refresh: the stored refresh token, sent as {"data": ...}.
 */
data class RefreshTokenRequest(
    @SerializedName("data") val data: RefreshTokenBody,
)

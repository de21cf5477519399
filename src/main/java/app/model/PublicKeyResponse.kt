package app.model

import com.google.gson.annotations.SerializedName

/**
 * The key the login form encrypts the credentials with, and its id, sent back with the encrypted credentials.
 */
data class PublicKeyResponse(
    @SerializedName("publicKey") val publicKey: String,
    @SerializedName("keyId") val keyId: String,
)

package app.requests

import com.google.gson.annotations.SerializedName

/**
 * One terms agreement sent with a terms update: the agreement's name and whether the user agreed to it.
 */
data class AgreedNamePayload(
    @SerializedName("agreedName") val agreedName: String,
    @SerializedName("agreed") val agreed: Boolean,
)

package app.model

import com.google.gson.annotations.SerializedName

/**
 * The answer to a profile action (a PIN check, a profile deletion): whether the backend carried it out.
 */
data class ProfileActionResult(
    @SerializedName("success") val success: Boolean = false,
)

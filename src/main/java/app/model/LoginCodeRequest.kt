package app.model

import com.google.gson.annotations.SerializedName

/**
 * A device-link code the user typed, sent (inside DataRequest) to link the device shown the code.
 */
data class LoginCodeRequest(
    @SerializedName("code") val code: String,
)

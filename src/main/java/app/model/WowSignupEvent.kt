/*
 * Gson-mapped event carrying only the isWowSignup flag from JSON.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class WowSignupEvent(
    @SerializedName("isWowSignup") val isWowSignup: Boolean
)

/*
 * A Gson-mapped pair of an apiNeeded flag and a code string.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class SignOutEvent(
    @SerializedName("apiNeeded") val apiNeeded: Boolean,
    @SerializedName("code") val code: String
)

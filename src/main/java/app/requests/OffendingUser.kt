/*
 * The reported user inside a chat report, sent as nickname and userId.
 */
package app.requests

import com.google.gson.annotations.SerializedName

data class OffendingUser(
    @SerializedName("nickname") val nickname: String,
    @SerializedName("userId") val userId: String
)

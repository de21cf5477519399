/*
 * Gson model for a profile avatar: background id, background image URL and kids-mode flag.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class AvatarData(
    @SerializedName("avatarBackgroundId")
    var avatarBackgroundId: String,
    @SerializedName("avatarBackgroundUrl")
    var avatarBackgroundUrl: String,
    @SerializedName("kidsMode")
    var kidsMode: Boolean
)

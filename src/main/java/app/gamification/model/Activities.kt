/*
 * Gson model of one activity entry: an icon, a title and a subtitle, each null when absent.
 */
package app.gamification.model

import com.google.gson.annotations.SerializedName

data class Activities(
    @SerializedName("icon") val icon:String?= null,
    @SerializedName("title") val title: String?= null,
    @SerializedName("subtitle") val subtitle: String?= null
)

/*
 * Gson model of the how-it-works content: header, title and subtitle text plus a list of
 * Activities entries. The list defaults to empty, but Gson can still set it to null.
 */
package app.gamification.model

import com.google.gson.annotations.SerializedName

data class GamificationHowItWorksData(
    @SerializedName("header") val header:String? = null,
    @SerializedName("title") val title:String? = null,
    @SerializedName("subtitle") val subtitle: String? = null,
    @SerializedName("activities") val activities: ArrayList<Activities> = ArrayList()
)

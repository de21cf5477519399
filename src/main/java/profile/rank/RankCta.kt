/*
 * Gson model of a rank call-to-action: its text and highlighted strings.
 */
package profile.rank

import com.google.gson.annotations.SerializedName

data class RankCta(
    @SerializedName("text")
    val text:String? = null,
    @SerializedName("highlight")
    val highlight:ArrayList<String> = arrayListOf<String>()
)

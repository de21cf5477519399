/*
 * Gson model holding a clips URL and an optional flag for showing hero buttons.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class TelneLia(
    @SerializedName("clipsUrl") var clipsUrl: String? = null,
    @SerializedName("showHeroButtons") var showHeroButtons: Boolean? = null
)

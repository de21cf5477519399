/*
 * Holds a logoUrl string and a showLogo flag mapped by Gson.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class MenuInfo(
    @SerializedName("logoUrl")
    var logoUrl: String,
    @SerializedName("showLogo")
    var showLogo: Boolean
)

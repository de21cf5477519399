/*
 * Gson-mapped league header: name, mobile and desktop background image URLs, logo URL, and a
 * colour string read from the "color" key.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class LeagueHeaderInfo(
        @SerializedName("name") var name: String?,
        @SerializedName("mobileBackgroundImageUrl") var mobileBackgroundImageUrl: String?,
        @SerializedName("desktopBackgroundImageUrl") var desktopBackgroundImageUrl: String?,
        @SerializedName("logoUrl") var logoUrl: String?,
        @SerializedName("color") var leagueColor: String?
)

/*
 * Gson-mapped record of a version name, an integer version code and a URL.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class AppVersionInfo(
    @SerializedName("version") val version : String,
    @SerializedName("versionCode") val versionCode : Int,
    @SerializedName("url") val url : String
)

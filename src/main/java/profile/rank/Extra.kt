/*
 * Gson model for the optional welcome score in a rank response.
 */
package profile.rank

import com.google.gson.annotations.SerializedName

data class Extra(
    @SerializedName("earnedWelcomeScore")
    val earnedWelcomeScore:Int?=null)

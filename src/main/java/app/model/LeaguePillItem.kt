/*
 * A parcelable league entry that Gson fills from id, logoUrl and name; name is private, so only
 * leagueId and logoUrl can be read from outside.
 */
package app.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class LeaguePillItem(@SerializedName("id") val leagueId: String?,
                          @SerializedName("logoUrl") val logoUrl: String?,
                          @SerializedName("name") private val name: String?) : Parcelable

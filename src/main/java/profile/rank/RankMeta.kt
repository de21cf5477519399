/*
 * Gson model of the request metadata of a rank response; ProfileRank copies it into
 * GamificationInfo.Meta.
 */
package profile.rank

import com.google.gson.annotations.SerializedName

data class RankMeta(@SerializedName("requestId")
                    val requestId: String? = null,
                    @SerializedName("timestamp")
                    val timestamp: Int? = null,
                    @SerializedName("variant")
                    val variant: String? = null)

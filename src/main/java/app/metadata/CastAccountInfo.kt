/*
 * Account, profile and token data mapped by Gson under the SerializedName keys; every field is
 * private.
 */
package app.metadata

import app.model.SsoOutputData
import com.google.gson.annotations.SerializedName

data class CastAccountInfo(
        @SerializedName("accountId") private val accountId: String,
        @SerializedName("profileId") private val profileId: String,
        @SerializedName("profileType") private val profileType: String,
        @SerializedName("token") private val token: SsoOutputData
)

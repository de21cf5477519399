/*
 * Wraps a single title id, written by Gson under the titleId key.
 */
package app.requests

import com.google.gson.annotations.SerializedName

data class InterestContent(
    @SerializedName("titleId") val titleId: String
)

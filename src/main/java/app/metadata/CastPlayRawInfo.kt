/*
 * Raw play response text paired with its stream id, mapped by Gson.
 */
package app.metadata

import com.google.gson.annotations.SerializedName

data class CastPlayRawInfo(
        @SerializedName("raw") val raw: String,
        @SerializedName("streamId") val streamId: String
)

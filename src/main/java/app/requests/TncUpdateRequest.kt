/*
 * Terms update body: a version plus a mutable list of agreed payloads.
 */
package app.requests

import com.google.gson.annotations.SerializedName

data class TncUpdateRequest(
    @SerializedName("version") var version: String,
    @SerializedName("payload") var payload: ArrayList<AgreedNamePayload>
)

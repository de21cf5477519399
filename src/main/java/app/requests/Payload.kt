/*
 * Carries a name and an agreement flag as one JSON object.
 */
package app.requests

import com.google.gson.annotations.SerializedName

data class Payload(
    @SerializedName("name") var name: String,
    @SerializedName("agreed") var agreed: Boolean
)

/*
 * Sends a reaction to a review. The action property is written under the key reaction.
 */
package app.requests

import com.google.gson.annotations.SerializedName

data class ReactionRequest(
    @SerializedName("reviewId") val reviewId: String,
    @SerializedName("reaction") val action: String,
) {
}

/*
 * Review body for one content item; the comment property goes out under the JSON key review, with
 * a spoiler flag and an integer rating.
 */
package app.requests

import com.google.gson.annotations.SerializedName

data class ReviewRequest(
    @SerializedName("reviewId") val reviewId: String,
    @SerializedName("contentId") val contentId: String,
    @SerializedName("review") val comment: String,
    @SerializedName("hasSpoiler") val hasSpoiler: Boolean,
    @SerializedName("rating") val rating: Int
)

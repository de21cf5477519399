package app.personalization

import com.google.gson.annotations.SerializedName
import review.ReviewStatus

/**
 * The user's personal review data for a movie or a TV show: where their review of it stands.
 */
data class PersonalizedTitles(
    @SerializedName("reviewStatus") val reviewStatus: ReviewStatus,
)

/*
 * Both thresholds are nullable, so readers must handle null even though Kotlin defaults exist.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class RatingGlobalConfig(
    @SerializedName("lowRatingThreshold")
    val lowRatingThreshold: Double? = 0.0,
    @SerializedName("lowReviewThreshold")
    val lowReviewThreshold: Int? = 10
)

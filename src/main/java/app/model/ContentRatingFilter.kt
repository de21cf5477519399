/*
 * Checks rating labels by exact, case-sensitive match: "18+" is both known and restricted, "12+"
 * is only known, and null or empty is neither.
 */
package app.model

object ContentRatingFilter {

    private val ALL_RATINGS = setOf("ALL", "전체관람가", "7+", "12+", "15+", "18+", "19+", "R")
    private val RESTRICTED_RATINGS = setOf("18+", "19+", "R")

    fun isKnownRating(rating: String?): Boolean = !rating.isNullOrEmpty() && rating in ALL_RATINGS

    fun isRestrictedRating(rating: String?): Boolean = rating in RESTRICTED_RATINGS
}

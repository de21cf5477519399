/*
 * Pairs each review sort order with its sortingName string.
 */
package review

enum class ReviewSortOrder(val sortingName: String) {
    BEST_REVIEW("best_reviews"),
    MOST_RECENT("latest"),
    HIGHEST_RATING("high_ratings"),
    LOWEST_RATING("low_ratings");
}

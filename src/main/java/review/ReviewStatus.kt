/*
 * Holds a review status that Gson reads from JSON: the review id, whether a review may be written,
 * and any rating and comment. Every field is nullable except the eligibility flag. The setters are
 * private, so other code can only read the fields, and equals and hashCode both cover all four.
 */
package review

import com.google.gson.annotations.SerializedName

class ReviewStatus {
    @SerializedName("id")
    var reviewId: String? = null
        private set

    @SerializedName("eligibleToReview")
    var eligibleToReview = false
        private set

    @SerializedName("rating")
    var rating: Int? = null
        private set

    @SerializedName("review")
    var reviewComment: String? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReviewStatus) return false

        if (reviewId != other.reviewId) return false
        if (eligibleToReview != other.eligibleToReview) return false
        if (rating != other.rating) return false
        if (reviewComment != other.reviewComment) return false

        return true
    }

    override fun hashCode(): Int {
        var result = reviewId?.hashCode() ?: 0
        // When eligibleToReview is true it adds 1. With every other field null, this gives 31 *
        // (31 * 1 + 0) + 0 = 961.
        result = 31 * result + (if (eligibleToReview) 1 else 0)
        result = 31 * result + (rating?.hashCode() ?: 0)
        result = 31 * result + (reviewComment?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ReviewStatus(reviewId=$reviewId, eligibleToReview=$eligibleToReview, rating=$rating, reviewComment=$reviewComment)"
    }
}

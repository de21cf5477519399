/*
 * Lists the review card kinds, each with a string name and an integer code. CountProvider.getCount
 * returns that code.
 */
package app.review.card

import com.telvilia.mobile.video.commons.views.CountProvider

enum class ReviewCardType2(val viewTypeName: String, private val viewTypeValue: Int) : CountProvider {
    NONE("NONE", 0),
    REVIEW_SCORE_CARD("reviewScoreCard", 1),
    REVIEW_SHARE_SCORE_CARD("reviewShareScoreCard", 2),
    REVIEW_CARD("reviewCard", 3),
    REVIEW_EMPTY_CARD("reviewEmptyCard", 4),
    REVIEW_SEE_ALL_CARD("reviewSeeAllCard", 5),
    REVIEW_HEADER_WITH_SORTING("reviewHeaderWithSorting", 6),
    REVIEW_ELIGIBILITY_INFO_CARD("reviewEligibilityInfoCard", 7);

    /**
     * getCount returns the numeric code, so REVIEW_CARD gives 3 and NONE gives 0.
     */
    override fun getCount() = viewTypeValue
}

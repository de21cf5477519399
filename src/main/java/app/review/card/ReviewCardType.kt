/*
 * Review card kinds, each with a string name and an integer code that getCount returns; for
 * example, REVIEWED_CARD gives 1 and NONE gives 0.
 */
package app.review.card

import com.telvilia.mobile.video.commons.views.CountProvider

enum class ReviewCardType(val viewTypeString: String, private val viewTypeInt:Int): CountProvider {
    NONE("NONE", 0),
    REVIEWED_CARD("reviewedCard", 1),
    UNREVIEWED_CARD("unreviewedCard", 2),
    MY_REVIEW_EMPTY_CARD("myReviewEmptyCard", 3),
    UNREVIEWED_INFO_CARD("unreviewedInfoCard", 4);

    override fun getCount(): Int {
        return viewTypeInt
    }
}

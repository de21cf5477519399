/*
 * A ReviewCardBase over RatingSummaryContent whose count provider is REVIEW_SCORE_CARD, with code
 * 1.
 */
package app.review.card

class ReviewScoreCardItem : ReviewCardBase<RatingSummaryContent>() {
    override fun getCountProvider(): ReviewCardType2 = ReviewCardType2.REVIEW_SCORE_CARD
}

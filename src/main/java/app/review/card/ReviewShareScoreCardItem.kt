/*
 * A ReviewCardBase over ScoreContent whose count provider is REVIEW_SHARE_SCORE_CARD, with code 2.
 */
package app.review.card

class ReviewShareScoreCardItem : ReviewCardBase<ScoreContent>() {
    override fun getCountProvider(): ReviewCardType2 = ReviewCardType2.REVIEW_SHARE_SCORE_CARD
}

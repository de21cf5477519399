/*
 * A review list card holding ReviewCardItem data, typed REVIEW_CARD in ReviewCardType2.
 */
package app.review.card

class ReviewCard : ReviewCardBase<ReviewCardItem>() {
    override fun getCountProvider(): ReviewCardType2 = ReviewCardType2.REVIEW_CARD
}

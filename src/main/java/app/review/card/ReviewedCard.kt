/*
 * A review list card with ReviewCardItem data, typed REVIEWED_CARD.
 */
package app.review.card

class ReviewedCard : ReviewCardBase<ReviewCardItem>() {
    override fun getCountProvider(): ReviewCardType = ReviewCardType.REVIEWED_CARD

}

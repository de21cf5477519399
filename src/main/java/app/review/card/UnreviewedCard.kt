/*
 * A review list card with ReviewCardItem data, typed UNREVIEWED_CARD.
 */
package app.review.card

class UnreviewedCard : ReviewCardBase<ReviewCardItem>() {
    override fun getCountProvider(): ReviewCardType = ReviewCardType.UNREVIEWED_CARD

}

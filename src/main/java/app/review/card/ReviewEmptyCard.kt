/*
 * A review list card holding EmptyCard data, typed REVIEW_EMPTY_CARD.
 */
package app.review.card

class ReviewEmptyCard : ReviewCardBase<EmptyCard>() {
    override fun getCountProvider(): ReviewCardType2 = ReviewCardType2.REVIEW_EMPTY_CARD
}

/*
 * A ReviewCardBase over SeeAllContent whose count provider is REVIEW_SEE_ALL_CARD, with code 5.
 */
package app.review.card

class ReviewSeeAllCardItem : ReviewCardBase<SeeAllContent>() {
    override fun getCountProvider(): ReviewCardType2 = ReviewCardType2.REVIEW_SEE_ALL_CARD
}

/*
 * A review list card holding MyReviewEmptyCard data, typed MY_REVIEW_EMPTY_CARD.
 */
package app.review.card

class MyReviewEmptyCard2: ReviewCardBase<MyReviewEmptyCard>() {
    override fun getCountProvider(): ReviewCardType = ReviewCardType.MY_REVIEW_EMPTY_CARD
}

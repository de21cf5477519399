/*
 * A review list header card carrying SortingHeaderItem data, typed REVIEW_HEADER_WITH_SORTING.
 */
package app.review.card

class ReviewHeaderCard : ReviewCardBase<SortingHeaderItem>() {
    override fun getCountProvider(): ReviewCardType2 = ReviewCardType2.REVIEW_HEADER_WITH_SORTING
}

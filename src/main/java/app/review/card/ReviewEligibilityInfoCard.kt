/*
 * A payload-less review card (Unit data), typed REVIEW_ELIGIBILITY_INFO_CARD in ReviewCardType2.
 */
package app.review.card

class ReviewEligibilityInfoCard : ReviewCardBase<Unit>() {
    override fun getCountProvider(): ReviewCardType2 = ReviewCardType2.REVIEW_ELIGIBILITY_INFO_CARD
}

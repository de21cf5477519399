/*
 * A payload-less review list card (Unit data), typed UNREVIEWED_INFO_CARD.
 */
package app.review.card

class UnreviewedInfoCard : ReviewCardBase<Unit>() {
    override fun getCountProvider(): ReviewCardType = ReviewCardType.UNREVIEWED_INFO_CARD
}

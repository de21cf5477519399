package listeners

/**
 * Callbacks of a review list screen: what its impression tracker saw, and the screen's own actions.
 */
interface ReviewActionListener {

    /**
     * Review cards that came into view since the last report, as their ids joined by commas.
     */
    fun onReviewIdsChosen(reviewIds: String)

    /**
     * The rating summary came into view with this average and count.
     */
    fun onRatingChanged(rating: Float, ratingCount: Long)

    /**
     * The list came into view holding only its empty card.
     */
    fun onEmptyAction()

    /**
     * The screen is being left. Implementations that track or save state on the way out override
     * this; by default leaving needs no extra step.
     */
    fun exitScreen() {
    }
}

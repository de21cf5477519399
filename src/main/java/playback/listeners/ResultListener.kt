/*
 * Callback contract that delivers one ReviewSortingInfo result to its implementer.
 */
package playback.listeners

import app.review.card.ReviewSortingInfo

interface ResultListener {
    fun onResult(info: ReviewSortingInfo)
}

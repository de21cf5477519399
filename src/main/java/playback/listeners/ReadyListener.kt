/*
 * Three callbacks report a Review as loaded, prepared or failed, content optional.
 */
package playback.listeners

import app.review.card.ReviewContent
import review.Review

interface ReadyListener {
    fun onLoaded(review: Review, content: ReviewContent?)

    fun onPrepared(review: Review, content: ReviewContent?)

    fun onFailed(review: Review, content: ReviewContent?)
}

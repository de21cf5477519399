/*
 * Callback contract signalling a state change with possibly null ReviewContent.
 */
package playback.listeners

import app.review.card.ReviewContent

interface StateListener {
    fun onStateChanged(
        content: ReviewContent?
    )
}

/*
 * Callback contract passing an Int action, a type string and thumb-up data.
 */
package playback.listeners

import app.review.card.ThumbAction
import app.review.card.ThumbUpInfo

interface EventListener2 {
    fun onEvent(
        action: Int,
        realType: String,
        thumbUpInfo: ThumbUpInfo,
        thumbAction: ThumbAction
    )
}

package playback.listeners

import app.review.card.ReviewContent

/**
 * Position is a Float and progress an Int, while updateType is free text and may be absent, as may the content.
 */
interface MetricsListener {
    fun onMetrics(
        position: Float,
        updateType: String?,
        content: ReviewContent?,
        progress: Int
    )
}

package playback.listeners

import app.review.card.ReviewContent

/**
 * Position is a Float and progress an Int, while updateType is free text.
 */
interface MetricsListener {
    fun onMetrics(
        position: Float,
        updateType: String,
        content: ReviewContent,
        progress: Int
    )
}

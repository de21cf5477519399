package highlight.list

import app.model.BestReview

/**
 * selectedPosition and its listener sit outside the constructor, so equals, hashCode and copy
 * ignore them.
 */
data class StreamlineBestReviewEntity(
    val bestReview: BestReview? = null,
    val isSeeMoreView: Boolean = false,
    val isSingleReview: Boolean = false
) {
    // Every assignment is forwarded to the listener, if one is set.
    var selectedPosition: Int? = null
        set(value) {
            field = value
            onPositionChangedListener?.invoke(value)
        }
    var onPositionChangedListener : ((Int?) -> Unit)? = null
}

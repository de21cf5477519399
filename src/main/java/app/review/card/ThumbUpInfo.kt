/*
 * Thumb availability, count and current action; the count and action are mutable.
 */
package app.review.card

data class ThumbUpInfo(
    val thumbUpAvailable: Boolean?,
    var thumbUpCount: Int?,
    var thumbAction: ThumbAction?
)

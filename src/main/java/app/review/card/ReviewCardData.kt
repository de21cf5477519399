/*
 * A review with its content and thumb info; the spoiler flag defaults to review.hasSpoiler.
 */
package app.review.card

import review.Review

data class ReviewCardData(
    val review: Review,
    val reviewContent: ReviewContent?,
    val thumbUpInfo: ThumbUpInfo? = null,
    var isExpanded: Boolean = false,
    var hasSpoilerWarning: Boolean = review.hasSpoiler
)

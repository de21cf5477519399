/*
 * Thumb reaction state on a review: none, up or down.
 */
package app.review.card

enum class ThumbAction {
    NONE,
    UP,
    DOWN
}

/*
 * Base for review list cards: an optional label plus an optional payload of type T.
 */
package app.review.card

abstract class ReviewCardBase<T> : ReviewListItem {
    var label: String? = null
    var data: T? = null
}

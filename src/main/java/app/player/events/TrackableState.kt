/*
 * Pairs a previous value with a current one, and each can have its own type.
 */
package app.player.events

data class TrackableState<T, O>(
    val previousState: T,
    val currentState: O
)

/*
 * Sealed SideEffect base with two singleton cases, Shown and Dismissed.
 */
package app.player.events

sealed class SideEffectBase : SideEffect {
    object Shown : SideEffectBase()
    object Dismissed : SideEffectBase()

    private var position: Long = -1L
}

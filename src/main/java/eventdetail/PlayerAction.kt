package eventdetail

import state.StateItem

/**
 * Sealed, so every subtype must be declared in the same module and package.
 */
sealed class PlayerAction : StateItem

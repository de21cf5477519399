package app.club.action

import base.state.State

/**
 * Sealed, so every subclass sits in this package and module, and when-checks can be exhaustive.
 */
sealed class ScreenEventAction : State

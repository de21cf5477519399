package app.club.action

import base.state.SideEffect

/**
 * Sealed, so every subclass sits in this package and module, and when-checks can be exhaustive.
 */
sealed class ScreenEventState : SideEffect

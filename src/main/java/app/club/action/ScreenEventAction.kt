package app.club.action

import base.state.State

/**
 * Sealed root for screen actions. InitState is the subclass declared in this package.
 * Sealed, so every subclass sits in this package and module, and when-checks can be exhaustive.
 */
sealed class ScreenEventAction : State

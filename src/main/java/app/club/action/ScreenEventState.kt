package app.club.action

import base.state.SideEffect

/**
 * Sealed root for state sent to the screen. PlayerDismissAction and SwitchHighlightContentToPlay
 * extend it.
 * Sealed, so every subclass sits in this package and module, and when-checks can be exhaustive.
 */
sealed class ScreenEventState : SideEffect

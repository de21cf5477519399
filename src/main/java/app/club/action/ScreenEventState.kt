package app.club.action

/**
 * Sealed root for state sent to the screen. PlayerDismissAction and SwitchHighlightContentToPlay
 * extend it.
 */
sealed class ScreenEventState

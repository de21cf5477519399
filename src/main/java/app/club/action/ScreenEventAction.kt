package app.club.action

/**
 * Sealed root for screen actions. InitState is the subclass declared in this package.
 */
sealed class ScreenEventAction

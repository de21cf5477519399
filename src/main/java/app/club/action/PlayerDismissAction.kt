/*
 * Single data-less ScreenEventState side effect; every reference is the same instance.
 */
package app.club.action

object PlayerDismissAction: ScreenEventState()

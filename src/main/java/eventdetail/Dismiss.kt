package eventdetail

/**
 * Dismisses what the page shows over the player (loading, popups) before playback goes on.
 */
object Dismiss : PlayerAction()

package app.player.events

/**
 * A one-off player event (an overlay shown or dismissed, ...) that trackers get through
 * PlayerEventListener.onSideEffect.
 */
interface SideEffect

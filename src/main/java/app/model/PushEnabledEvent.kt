package app.model

/**
 * Posted on the event bus when the user has turned app push notifications on.
 */
object PushEnabledEvent

package app.model

/**
 * Posted on the event bus when a screen closes and the screens below should reload what it may have changed
 * (downloads, watch progress).
 */
object RefreshEvent

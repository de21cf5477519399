package model

/**
 * Posted on the event bus when watch progress has changed; the content detail screen reloads it.
 */
object RefreshWatchedProgressEvent

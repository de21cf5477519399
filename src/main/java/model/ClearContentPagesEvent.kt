package model

/**
 * Posted on the event bus when the content detail pages on the back stack should be closed.
 */
object ClearContentPagesEvent

package unnamed

/**
 * Posted on the event bus once downloaded titles were deleted; the downloads screen reloads them.
 */
object AfterDeleteContentEvent

/**
 * Posted on the event bus once downloaded tickets were deleted; the downloads screen reloads them.
 */
object AfterDeleteTicketEvent

package eventdetail

/**
 * Asks for the reminder status of each of the given contents.
 */
data class ReminderStatusRequest(val contentIds: List<String>) : ContentAction()

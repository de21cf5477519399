package eventdetail

/**
 * The reminder status of each requested content, by content id.
 */
data class ReminderStatusLoaded(val statuses: Map<String, Boolean>) : PlayerAction()

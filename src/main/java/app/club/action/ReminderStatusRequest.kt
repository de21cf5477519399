package app.club.action

/**
 * Asks for the reminder status of each of the given events.
 */
data class ReminderStatusRequest(val eventIds: List<String>) : ClubAction()

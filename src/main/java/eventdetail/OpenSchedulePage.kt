package eventdetail

/**
 * Opens the schedule page of the event for the given schedule type.
 */
data class OpenSchedulePage(val contentId: String, val scheduleType: String) : PlayerAction()

package eventdetail

/**
 * Asks to open the schedule page of the event for the given schedule type.
 */
data class OpenSchedulePageRequest(val contentId: String, val scheduleType: String) : ContentAction()

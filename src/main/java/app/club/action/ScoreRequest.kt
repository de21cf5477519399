package app.club.action

/**
 * Asks for the score of the event.
 */
data class ScoreRequest(val contentId: String) : ClubAction()

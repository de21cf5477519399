package eventdetail

/**
 * Asks for the score of the event.
 */
data class ScoreRequest(val contentId: String) : ContentAction()

package eventdetail

import app.model.Score

/**
 * The score of the event, as loaded.
 */
data class ScoreLoaded(val score: Score) : ContentAction()

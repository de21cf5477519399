package app.club.action

import app.model.Score

/**
 * The score of the event, as loaded.
 */
data class ScoreLoaded(val scoreValue: Score) : ClubAction()

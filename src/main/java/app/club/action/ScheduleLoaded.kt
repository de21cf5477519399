package app.club.action

import app.model.TeamMatches

/**
 * The teams' next games, as loaded.
 */
data class ScheduleLoaded(val events: List<TeamMatches>) : ClubAction()

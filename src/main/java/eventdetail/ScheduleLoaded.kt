package eventdetail

import app.model.TeamMatches

/**
 * The teams' next games, as loaded.
 */
data class ScheduleLoaded(val schedule: List<TeamMatches>) : ContentAction()

package eventdetail

import app.model.TeamStats

/**
 * The team statistics of the event, as loaded.
 */
data class TeamStatsLoaded(val teamStats: TeamStats) : ContentAction()

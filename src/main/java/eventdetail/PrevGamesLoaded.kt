package eventdetail

import app.model.TeamMatches

/**
 * The teams' previous games, as loaded.
 */
data class PrevGamesLoaded(val prevGames: List<TeamMatches>) : ContentAction()

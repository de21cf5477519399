package app.club.action

import app.model.LineupTab

/**
 * The lineup tab of the event, as loaded.
 */
data class LineupLoaded(val lineupTab: LineupTab) : ClubAction()

package app.calendar

import app.model.LeagueChip

/**
 * The league chips a loaded chips state carries, in the order the server sent them.
 */
data class LeagueChipList(val chips: List<LeagueChip>)

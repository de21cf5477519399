package app.prevmatch

/**
 * Header entry; value is the text shown in the header cell.
 */
internal data class LeagueRankingTableRankHeaderCell(
    val key: String,
    val value: String,
    val isInTop3: Boolean = false,
    ) : LeagueRankingCell

/*
 * Ranking-table header cell holding a key, display text and a top-three flag defaulting to false.
 */
package app.prevmatch

internal data class LeagueRankingTableRankHeaderCell(
    override val key: String,
    override val value: String,
    override val isInTop3: Boolean = false,
    ) : LeagueRankingCell

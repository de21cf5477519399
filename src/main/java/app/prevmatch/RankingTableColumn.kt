/*
 * Describes one ranking table column, with its keys, name and cells.
 */
package app.prevmatch

data class RankingTableColumn(
    val dimensionId: String,
    val columnKey: String,
    private val columnName: String,
    val tableColumnCells: List<LeagueRankingCell>,
)

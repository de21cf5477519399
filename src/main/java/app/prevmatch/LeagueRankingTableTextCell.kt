package app.prevmatch

/**
 * UI model for text cells in the league ranking table.
 *
 * @property key cell key
 * @property value display text
 * @property isInTop3 whether this row is in top3
 * @property isHeader whether this cell is a header
 * @property maxWidthInChars max character width used for column sizing
 * @property headerTextChars header character width used for column sizing
 * @property cellType optional cell type for rank tables
 */
data class LeagueRankingTableTextCell(
    override val key: String,
    override val value: String,
    override val isInTop3: Boolean = false,
    val isHeader: Boolean = false,
    val maxWidthInChars: Int,
    val headerTextChars: Int,
    val cellType: LeagueRankingTableRankCell.RankCellType? = null
) : LeagueRankingCell

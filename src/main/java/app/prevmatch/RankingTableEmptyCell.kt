package app.prevmatch

data class LeagueRankingTableEmptyCell(
    override val key: String,
    override val value: String,
    override val isInTop3: Boolean = false,
    val isHeader: Boolean = false,

    var lastDeviceWidth: Int = 0,
    val cellType: LeagueRankingTableRankCell.RankCellType? = null,

): LeagueRankingCell {
    /**
     * Called by updateWidth with each new width. lastDeviceWidth keeps the latest value even when
     * no listener is set.
     */
    var widthListener: ((Int) -> Unit)? = null
    /**
     * Click action for the cell content.
     */

    var clickAction: (() -> Unit)? = null
    /**
     * Stores the new width and notifies the width listener.
     */
    fun updateWidth(width: Int) {
        lastDeviceWidth = width
        widthListener?.invoke(width)
    }
}

/*
 * Describes one rank cell for a team or player row. A mutable rank setter pushes each assigned
 * value to an optional callback.
 */
package app.prevmatch

import app.model.RankingData

data class LeagueRankingTableRankCell(
    override val key: String,
    override val value: String,
    override val isInTop3: Boolean,
    val rankChange: RankingData.Info.Rank.Change,
    val participant: RankingData.Info.Participant,
    val parentParticipant: RankingData.Info.Participant?,
    val maxRank: Int,
    val cellType: RankCellType,
    val additionalPropertiesCount: Int,
    val allRanksAreEmpty: Boolean,
) : LeagueRankingCell {
    var onRankChanged: ((Int) -> Unit)? = null
    /**
     * Every assignment invokes onRankChanged, even with an unchanged value. The initial 0 fires
     * nothing, and both properties are excluded from equals and copy.
     */
    var rank: Int = 0
        set(value) {
            field = value
            onRankChanged?.invoke(value)
        }

    enum class RankCellType {
        TEAM, PLAYER
    }
}

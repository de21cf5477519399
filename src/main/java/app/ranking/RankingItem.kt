package app.ranking

import app.model.RankingData
import app.model.RankingDimension
import app.prevmatch.RankingColumnEntity

/**
 * itemId is the diff key. Title, tabs and error use the bare class name, so only one of each is
 * told apart. An example key is "RankingTable:" + dimensionId.
 */
sealed class RankingItem(val itemId: String, val type: RankingViewType) {
    data class RankingTitle(val title : String):RankingItem(RankingTitle::class.simpleName.toString(), RankingViewType.RANKING_TITLE)

    data class RankingTabs(val tabInfos: List<TabInfo>) : RankingItem(RankingTabs::class.simpleName.toString(), RankingViewType.RANKING_TABS) {
        /**
         * Declared in the body, so it is outside data-class equals. Changing it alone leaves
         * areContentsTheSame true.
         */
        var selectedIndex: Int? = null
        data class TabInfo(val id: String, val name: String)
    }

    data class RankingSubtitle(val dimensionId: String, val title: String, val subtitle: String): RankingItem(RankingSubtitle::class.simpleName + ":" + dimensionId, RankingViewType.RANKING_SUBTITLE)

    data class RankingTable(val dimensionId: String, val tableHeaders: List<RankingDimension.Header>, val rankingDataInfos: List<RankingData.Info>) : RankingItem(RankingTable::class.simpleName + ":" + dimensionId, RankingViewType.RANKING_TABLE)

    data class RankingError(val dimensionIds: List<String>): RankingItem(RankingError::class.simpleName.toString(), RankingViewType.RANKING_ERROR)

    data class RankingTableColumn(val columnEntity: RankingColumnEntity):RankingItem(RankingTableColumn::class.simpleName + ":" + columnEntity.dimensionId+":"+columnEntity.columnKey,RankingViewType.RANKING_TABLE_COLUMN)

    /**
     * The ordinal doubles as the view type and the pool key.
     */
    enum class RankingViewType {
        RANKING_TITLE,
        RANKING_SUBTITLE,
        RANKING_TABS,
        RANKING_TABLE,
        RANKING_ERROR,
        RANKING_TABLE_COLUMN
    }

}

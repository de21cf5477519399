/*
 * Sealed row models for the ranking list. Each row carries a diff key and the view type that picks
 * its holder.
 */
package app.ranking

import app.model.RankingData
import app.model.RankingDimension
import app.prevmatch.RankingTableColumn

/**
 * itemId is the diff key. Title, tabs and error use the bare class name, so only one of each is
 * told apart. An example key is "TableItem:" + dimensionId.
 */
sealed class RankingItem(val itemId: String, val type: RankingViewType) {
    data class TitleItem(val title : String):RankingItem(TitleItem::class.simpleName.toString(), RankingViewType.RANKING_TITLE)

    data class TabsItem(val tabInfos: List<TabInfo>) : RankingItem(TabsItem::class.simpleName.toString(), RankingViewType.RANKING_TABS) {
        /**
         * Declared in the body, so equality and the diff ignore it.
         */
        var selectedIndex: Int? = null
        data class TabInfo(val id: String, val name: String)
    }

    data class SubtitleItem(val dimensionId: String, val title: String, val subtitle: String): RankingItem(SubtitleItem::class.simpleName + ":" + dimensionId, RankingViewType.RANKING_SUBTITLE)

    data class TableItem(val dimensionId: String, val tableHeaders: List<RankingDimension.Header>, val rankingDataInfos: List<RankingData.Info>) : RankingItem(TableItem::class.simpleName + ":" + dimensionId, RankingViewType.RANKING_TABLE)

    data class ErrorItem(val dimensionIds: List<String>): RankingItem(ErrorItem::class.simpleName.toString(), RankingViewType.RANKING_ERROR)

    /**
     * The key adds the column key to the dimension id, for example "TableColumnItem:d1:goals".
     */
    data class TableColumnItem(val columnEntity: RankingTableColumn):RankingItem(TableColumnItem::class.simpleName + ":" + columnEntity.dimensionId+":"+columnEntity.columnKey,RankingViewType.RANKING_TABLE_COLUMN)

    /**
     * Ordinals double as RecyclerView view types and are mapped back through values().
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

package com.telvilia.mobile.video.features.live.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.prevmatch.LeagueRankingTableEmptyCell
import app.prevmatch.LeagueRankingTableEmptyCellView
import app.prevmatch.LeagueRankingTableRankCell
import app.prevmatch.LeagueRankingTableRankHeaderCell
import app.prevmatch.LeagueRankingTableTextCell
import app.prevmatch.LeagueRankingTableTextCellView
import app.prevmatch.RankHeaderCellView
import app.prevmatch.RankingTableCellView
import app.prevmatch.RankingTableColumn

/**
 * One column of the league ranking table: its cells stacked top to bottom, header first. Each cell
 * gets the view that matches its type.
 */
class LeagueRankingTableColumnView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = VERTICAL
    }

    /**
     * Replaces the cells shown with the column's cells.
     */
    fun setData(column: RankingTableColumn) {
        removeAllViews()
        column.tableColumnCells.forEach { cell ->
            when (cell) {
                is LeagueRankingTableRankHeaderCell -> addView(RankHeaderCellView(context).apply { setData(cell) })
                is LeagueRankingTableRankCell -> addView(RankingTableCellView(context).apply { setData(cell) })
                is LeagueRankingTableTextCell -> addView(LeagueRankingTableTextCellView(context).apply { setData(cell) })
                is LeagueRankingTableEmptyCell -> addView(LeagueRankingTableEmptyCellView(context).apply { setData(cell) })
            }
        }
    }
}

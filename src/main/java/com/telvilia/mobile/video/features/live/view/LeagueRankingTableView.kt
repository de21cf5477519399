/*
 * Builds a ranking table from a LeagueRankingTableEntity. It has a fixed left column of rank cells
 * and a horizontal nested RecyclerView with one column per table header, followed by an empty
 * filler column. setupNestedRecyclerView must run before setData, because it creates the adapter.
 * Until then the adapter is null and every submitList call is skipped. The horizontal scroll
 * position is kept on the entity's savedState by saveScrollState or recycle, and it is restored
 * after each submit. A configuration change rebuilds the adapter and reruns setData. Clicking the
 * filler header measures the columns before the next draw and widens the filler cells over any
 * unused screen width.
 */
package com.telvilia.mobile.video.features.live.view

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.OneShotPreDrawListener
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.databinding.LayoutLeagueRankingTableBinding
import kotlin.jvm.internal.Ref
import app.model.RankingData.Info.Participant
import app.ranking.RankingAdapter
import app.ranking.RankingItem
import app.ranking.RankingListener
import app.prevmatch.LeagueRankingCell
import app.prevmatch.LeagueRankingTableEntity
import app.prevmatch.LeagueRankingTableRankCell
import app.prevmatch.LeagueRankingTableTextCell
import app.prevmatch.LeagueRankingTableRankHeaderCell
import app.prevmatch.RankingTableColumn
import app.prevmatch.LeagueRankingTableEmptyCell
import video.support.getScreenWidth
import app.util.getViewAtPosition

class LeagueRankingTableView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = LayoutLeagueRankingTableBinding.inflate(LayoutInflater.from(context), this)
    private var adapter: RankingAdapter<RankingItem>? = null
    private var tableData: LeagueRankingTableEntity? = null

    companion object {
        /**
         * Rows at index 0, 1 and 2 are passed this flag (isInTop3 on text and filler cells, the
         * third argument on rank cells).
         */
        private val visibleRange = 0..2
    }

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    /**
     * The pool can be shared by several tables so that column views are reused across them.
     */
    fun setupNestedRecyclerView(recycledViewPool: RecyclerView.RecycledViewPool) {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            setRecycledViewPool(recycledViewPool)
        }

        resetAdapter()
    }

    fun setData(data: LeagueRankingTableEntity) {
        tableData = data
        // Clears both sections first so rows from the previous entity never mix with the new ones.
        binding.tableLeftSectionColumnView.removeAllViews()
        adapter?.submitList(null)

        val items = mutableListOf<LeagueRankingCell>()
        val rankingHeader = context.getString(R.string.league_page_ranking)
        items.add(LeagueRankingTableRankHeaderCell("rank", rankingHeader))

        // This is the rank value of the first entry only, and it is null when the list is empty or
        // that rank is null; maxRank then falls back to 1.
        val rankingList = data.rankingDataInfos.map { it.rank.value }.firstOrNull()

        // A single entry with a parent participant switches the whole table to PLAYER cells.
        val rankCellType = if (data.rankingDataInfos.any { it.parentParticipant != null }) {
            LeagueRankingTableRankCell.RankCellType.PLAYER
        } else {
            LeagueRankingTableRankCell.RankCellType.TEAM
        }

        // all() returns true for an empty list, so an empty table counts as having only empty
        // ranks.
        val allRankValuesIsNull = data.rankingDataInfos.all { it.rank.value == null }

        // A null rank is shown as an empty string, not as "-".
        data.rankingDataInfos.forEachIndexed { index, it ->
            items.add(
                LeagueRankingTableRankCell(
                "rank",
                it.rank.value?.toString() ?: "",
                index in visibleRange,
                rankChange = it.rank.change,
                participant = it.participant,
                parentParticipant = it.parentParticipant,
                maxRank = rankingList ?: 1,
                cellType = rankCellType,
                additionalPropertiesCount = it.additionalProperties?.size ?: 0,
                allRanksAreEmpty = allRankValuesIsNull)
            )
        }

        binding.tableLeftSectionColumnView.setData(
            RankingTableColumn(
                data.dimensionId,
                "rank",
                rankingHeader,
                items
            )
        )

        val rowCount = data.rankingDataInfos.size
        val columnList = mutableListOf<RankingItem>()
        // Holds one (participant, key, value) triple per property map, taken from that map's first
        // entry only; first() throws if a map is empty.
        val tempCellList = mutableListOf<Triple<Participant, String, String>>()

        data.rankingDataInfos.map { Pair(it.participant, it.additionalProperties) }.forEach { (participant, properties) ->
            properties?.forEach { property ->
                val entry = property.entries.first()
                tempCellList.add(
                    Triple(participant, entry.key, entry.value)
                )
            }
        }

        val participantList = data.rankingDataInfos.map { it.participant }

        // Builds each column as a header cell followed by one cell per row in rankingDataInfos
        // order, so rows line up with the left rank column.
        data.tableHeaders.forEach { item ->
            val columnKey = item.key
            val columnName = item.name
            val width = item.maxWidthInChars
            val cells = mutableListOf<LeagueRankingCell>()
            cells.add(LeagueRankingTableTextCell(key = columnKey, value = columnName, maxWidthInChars = width, isHeader = true, headerTextChars = item.name.length))

            val cellList = mutableListOf<Triple<Participant, String, String>>()

            if (rowCount >= 1) {
                participantList.forEach { participant ->
                    val existingProperty = tempCellList.find { it.first.id == participant.id && it.second == columnKey }
                    if (existingProperty != null) {
                        cellList.add(existingProperty)
                    } else {
                        cellList.add(Triple(participant, columnKey, "-"))
                    }
                }
            }

            if (cellList.isNotEmpty()) {
                cellList.forEachIndexed { index, triple ->
                    val (_, key, name) = triple
                    cells.add(
                        LeagueRankingTableTextCell(
                            key = key,
                            value = name,
                            isInTop3 = index in visibleRange,
                            maxWidthInChars = width,
                            headerTextChars = item.name.length,
                            cellType = rankCellType))
                }

                // Pads the column with "-" cells up to rowCount so every column has the same
                // number of rows.
                for (index in cellList.size until rowCount) {
                    cells.add(
                        LeagueRankingTableTextCell(
                            key = columnKey,
                            value = "-",
                            isInTop3 = index in visibleRange,
                            maxWidthInChars = width,
                            headerTextChars = item.name.length,
                            cellType = rankCellType)
                    )
                }
            } else {
                // With no matched cells, every row still gets a "-" placeholder.
                for (index in 0 until rowCount) {
                    cells.add(
                        LeagueRankingTableTextCell(
                            key = columnKey,
                            value = "-",
                            isInTop3 = index in visibleRange,
                            maxWidthInChars = width,
                            headerTextChars = item.name.length,
                            cellType = rankCellType)
                    )
                }
            }

            columnList.add(
                RankingItem.TableColumnItem(
                    RankingTableColumn(
                        data.dimensionId,
                        columnKey,
                        columnName,
                        cells
                    )
                )
            )
        }

        // The adapter is attached here and not in resetAdapter, so recycle and resetAdapter can
        // detach it and a later setData reattaches it.
        binding.recyclerView.adapter = adapter
        binding.recyclerView.itemAnimator = null
        // buildColumns appends the filler column last, and WidthAdjuster looks for it there. The
        // saved scroll position is restored once the new columns are in the adapter.
        adapter?.submitList(buildColumns(columnList, data, rowCount, rankCellType)) { restoreScrollState() }
    }

    /**
     * Appends the filler column to the given list and returns that same list, so the filler is
     * always the last item.
     */
    private fun buildColumns(
        columnModelList: MutableList<RankingItem>,
        tableEntity: LeagueRankingTableEntity,
        totalTableRowSize: Int,
        cellType: LeagueRankingTableRankCell.RankCellType
    ): MutableList<RankingItem> {
        // The header comes first, then one filler cell per row, matching the layout of the data
        // columns.
        val emptyCells = mutableListOf<LeagueRankingCell>()
        // Header of the trailing filler column; its click action stretches the column over the leftover width
        emptyCells.add(
            LeagueRankingTableEmptyCell(
                "empty",
                "",
                isHeader = true,
                cellType = cellType
            ).apply { clickAction = { scheduleWidthAdjust() } })

        (0 until totalTableRowSize).forEach { index ->
            emptyCells.add(
                LeagueRankingTableEmptyCell(
                    "empty",
                    "",
                    isInTop3 = index in visibleRange,
                    cellType = cellType
                )
            )
        }
        columnModelList.add(
            RankingItem.TableColumnItem(
                RankingTableColumn(
                    tableEntity.dimensionId,
                    "empty",
                    "",
                    emptyCells
                )
            )
        )
        return columnModelList
    }

    /**
     * Does nothing if setData never ran; otherwise it rebuilds with the current entity, which also
     * reapplies the saved scroll state.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        tableData?.let {
            resetAdapter()
            setData(it)
        }
    }

    /**
     * The old adapter is discarded along with its list, and the new one is attached by the next
     * setData.
     */
    private fun resetAdapter() {
        binding.recyclerView.adapter = null
        adapter = RankingAdapter(EmptyCallback())
    }

    fun saveScrollState() {
        // Stored on the entity rather than the view, so it survives the view being rebound to
        // another row.
        tableData?.savedState = binding.recyclerView.layoutManager?.onSaveInstanceState()
    }

    /**
     * Called when the holding row is recycled: keeps the scroll state on the entity and releases the
     * nested list; the next setData attaches it again.
     */
    fun recycle() {
        saveScrollState()
        binding.recyclerView.adapter = null
    }

    private fun restoreScrollState() {
        binding.recyclerView.layoutManager?.onRestoreInstanceState(tableData?.savedState)
    }

    /**
     * Runs only while attached, and returns without a layout manager; each call starts with a new
     * zero total width.
     */
    private fun scheduleWidthAdjust() {
        if (isAttachedToWindow) {
            val totalWidth = Ref.IntRef()

            binding.recyclerView.layoutManager ?: return

            // OneShotPreDrawListener runs the adjuster once just before the next draw and then
            // removes itself, so column widths are already laid out.
            OneShotPreDrawListener.add(
                this,
                WidthAdjuster(
                    view = this,
                    owner = this@LeagueRankingTableView,
                    totalWidth = totalWidth
                )
            )
        }
    }

    private class WidthAdjuster(
        private val view: View,
        private val owner: LeagueRankingTableView,
        private val totalWidth: Ref.IntRef
    ) : Runnable {

        /**
         * Adds up the widths of the views found for each adapter position, including the filler
         * column itself; positions with no view add nothing. Example: a 1080 px screen, a 200 px
         * left column and 700 px of columns leave 180 px, which is passed to every filler cell.
         */
        override fun run() {
            if ((owner.adapter?.itemCount ?: 0) > 0) {
                for (position in 0 until (owner.adapter?.itemCount  ?: 0)) {
                    owner.binding.recyclerView.getViewAtPosition(position)?.let { cellView ->
                        totalWidth.element += cellView.width
                    }
                }
            }

            val remainingScreenSize = owner.context.getScreenWidth() - (owner.binding.tableLeftSectionColumnView.width + totalWidth.element)

            if (remainingScreenSize > 0 && (owner.adapter?.currentList?.isNotEmpty() == true)) {

                val filterItemDetail = owner.adapter?.currentList?.last() as? RankingItem.TableColumnItem
                // The width is applied only when the last item is the "empty" filler column built
                // by buildColumns.
                if (filterItemDetail?.columnEntity?.columnKey == "empty") {
                    filterItemDetail.columnEntity.tableColumnCells.forEach {
                        if (it is LeagueRankingTableEmptyCell) {
                            it.updateWidth(remainingScreenSize)
                        }
                    }
                }
            }
        }
    }

    /**
     * This listener overrides nothing, so the adapter gets RankingListener's defaults.
     */
    private class EmptyCallback : RankingListener
}

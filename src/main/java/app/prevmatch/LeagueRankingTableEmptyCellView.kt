/*
 * Renders a blank spacer cell in the league ranking table. Its size and its top-3 and divider
 * styling come from a LeagueRankingTableEmptyCell. setData sizes the inner emptyView and registers
 * a width callback on the cell, so later width changes resize this view without a full re-bind.
 * The last bound cell is kept so that a configuration change can re-run setData and re-read
 * dimension resources for the new configuration.
 */
package app.prevmatch

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.databinding.LayoutLeagueRankingTableEmptyCellBinding
import app.util.getViewDimenPixelSize

class LeagueRankingTableEmptyCellView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val binding = LayoutLeagueRankingTableEmptyCellBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Last cell passed to setData. It stays null until the first bind, and while null a
     * configuration change does nothing.
     */
    private var cell: LeagueRankingTableEmptyCell? = null

    init {
        // Without explicit params the view wraps its content, so its size follows the emptyView
        // sized in setData.
        layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Re-binding re-reads the dimens, which may differ per configuration, and also
        // re-registers the listener and re-runs clickAction.
        cell?.let {
            setData(it)
        }
    }

    fun setData(tableCell: LeagueRankingTableEmptyCell) {
        cell = tableCell

        binding.cellBackgroundView.isVisible = tableCell.isInTop3
        binding.cellDividerView.isVisible = !tableCell.isHeader

        with(binding.emptyView) {
            layoutParams = (layoutParams as LayoutParams).apply {
                // Width follows the device width stored on the cell.
                width = tableCell.lastDeviceWidth
                // Header cells get no extra spacing below the base cell height.
                height = this@LeagueRankingTableEmptyCellView.getViewDimenPixelSize(R.dimen.league_ranking_table_cell_height) + if (tableCell.isHeader) {
                    0
                } else {
                    // Extra height depends on cell type and top-3 status. For example, a top-3
                    // TEAM row gets league_ranking_table_cell_height plus spacing, and any other
                    // type falls back to spacing_sm.
                    when (tableCell.cellType) {
                        LeagueRankingTableRankCell.RankCellType.TEAM -> {
                            if (tableCell.isInTop3) {
                                this@LeagueRankingTableEmptyCellView.getViewDimenPixelSize(R.dimen.spacing)
                            } else {
                                this@LeagueRankingTableEmptyCellView.getViewDimenPixelSize(R.dimen.spacing_sm)
                            }
                        }

                        LeagueRankingTableRankCell.RankCellType.PLAYER -> {
                            if (tableCell.isInTop3) {
                                this@LeagueRankingTableEmptyCellView.getViewDimenPixelSize(R.dimen.league_ranking_table_cell_player_margin)
                            } else {
                                this@LeagueRankingTableEmptyCellView.getViewDimenPixelSize(R.dimen.spacing_2md)
                            }
                        }

                        else -> this@LeagueRankingTableEmptyCellView.getViewDimenPixelSize(R.dimen.spacing_sm)
                    }
                }
            }
        }

        // Each bind replaces the cell's listener, so only the most recently bound view receives
        // later width updates.
        tableCell.widthListener = { width ->
            binding.emptyView.layoutParams = (binding.emptyView.layoutParams as LayoutParams).apply {
                this.width = width
            }
        }

        // Runs on every bind, including re-binds after a configuration change.
        tableCell.clickAction?.invoke()
    }

}

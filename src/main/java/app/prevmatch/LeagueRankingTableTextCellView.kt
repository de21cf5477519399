/*
 * Renders one text cell of the league ranking table. setData shows the highlight background only
 * for top-three rows, hides the divider on headers, and picks the text color by the header flag.
 * It then sizes the text view from dimension resources. Width grows with the wider of the cell's
 * and header's character counts. Height adds an extra on top of a base height, chosen by the
 * header flag, the cell type and the top-three flag.
 */
package app.prevmatch

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.brightcove.player.R
import com.telvilia.mobile.video.databinding.LayoutLeagueRankingTableTextCellBinding
import kotlin.math.max
import app.util.getDimenPixelSize

/**
 * League ranking table text cell view.
 */
class LeagueRankingTableTextCellView : ConstraintLayout {

    /**
     * Inflated into this view when the instance is created, before the secondary constructor body
     * runs, so setData can rely on every bound child view.
     */
    private val binding: LayoutLeagueRankingTableTextCellBinding =
        LayoutLeagueRankingTableTextCellBinding.inflate(LayoutInflater.from(context), this)

    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        // The cell only wraps its content, so its real size comes from the text view layout params
        // that setData writes.
        layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Changes the view contents with item.
     */
    fun setData(tableCell: LeagueRankingTableTextCell, ) {
        binding.cellBackgroundView.run {
            visibility = if (tableCell.isInTop3) View.VISIBLE else View.GONE
        }
        binding.cellDividerView.run {
            visibility = if (tableCell.isHeader) View.GONE else View.VISIBLE
        }
        binding.cellTextView.run {
            setTextColor(
                ContextCompat.getColor(
                    this@LeagueRankingTableTextCellView.context, if (tableCell.isHeader) {
                        R.color.white
                    } else {
                        com.telvilia.mobile.play.R.color.overlay_light_80
                    }
                )
            )
            text = tableCell.value
            // TextView width는 글자 수에 따라 변함
            layoutParams = (layoutParams as LayoutParams).apply {
                // Width is the base cell width plus one half-spacing per character of
                // max(maxWidthInChars, headerTextChars). With 5 value characters and 3 header
                // characters, the base gets 5 half-spacings. Cells given the same counts get the
                // same width and line up as a column.
                width = this@LeagueRankingTableTextCellView.getDimenPixelSize(com.telvilia.mobile.play.R.dimen.league_ranking_table_cell_width) +
                        (this@LeagueRankingTableTextCellView.getDimenPixelSize(com.telvilia.mobile.play.R.dimen.spacing_half_s) *
                        max(tableCell.maxWidthInChars, tableCell.headerTextChars))
                // TextView height는 cell 종류에 따라 변함
                height = this@LeagueRankingTableTextCellView.getDimenPixelSize(com.telvilia.mobile.play.R.dimen.league_ranking_table_cell_height) +
                        if (tableCell.isHeader) {
                            // 헤더
                            0
                        } else {
                            // 헤더가 아닌 cell
                            if (tableCell.cellType == LeagueRankingTableRankCell.RankCellType.TEAM) {
                                // TEAM cell
                                if (tableCell.isInTop3) {
                                    // Non-header TEAM rows get the full spacing extra when in the
                                    // top three, otherwise the smaller spacing_sm extra.
                                    this@LeagueRankingTableTextCellView.getDimenPixelSize(com.telvilia.mobile.play.R.dimen.spacing)
                                } else {
                                    this@LeagueRankingTableTextCellView.getDimenPixelSize(com.telvilia.mobile.play.R.dimen.spacing_sm)
                                }
                            } else if (tableCell.cellType == LeagueRankingTableRankCell.RankCellType.PLAYER) {
                                // PLAYER cell
                                if (tableCell.isInTop3) {
                                    // Non-header PLAYER rows get their own margin extra in the top
                                    // three, otherwise spacing_2md. Cells with no type fall back
                                    // to spacing_sm.
                                    this@LeagueRankingTableTextCellView.getDimenPixelSize(com.telvilia.mobile.play.R.dimen.league_ranking_table_cell_player_margin)
                                } else {
                                    this@LeagueRankingTableTextCellView.getDimenPixelSize(com.telvilia.mobile.play.R.dimen.spacing_2md)
                                }
                            } else {
                                // CellType이 지정되지 않은 cell
                                this@LeagueRankingTableTextCellView.getDimenPixelSize(com.telvilia.mobile.play.R.dimen.spacing_sm)
                            }
                        }
            }
        }
    }
}

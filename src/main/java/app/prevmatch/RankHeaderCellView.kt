/*
 * Shows a ranking-table header cell: setData puts the cell's value into the single text view and
 * sets that view's height to the standard table cell height.
 */
package app.prevmatch

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import app.util.getViewDimenPixelSize
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.databinding.LayoutLeagueRankingTableRankHeaderCellBinding

internal class RankHeaderCellView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding: LayoutLeagueRankingTableRankHeaderCellBinding

    init {
        // Inflating with this view as root attaches the layout's views directly to it, so binding
        // is ready before any setData call.
        binding = LayoutLeagueRankingTableRankHeaderCellBinding.inflate(LayoutInflater.from(context), this)

        layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT,
        )
    }

    fun setData(tableCell: LeagueRankingTableRankHeaderCell) {
        binding.cellTextView.text = tableCell.value

        binding.cellTextView.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // Using the same dimension as the rank cells' base height keeps header and rows the
            // same base height.
            height = getViewDimenPixelSize(R.dimen.league_ranking_table_cell_height)
        }
    }
}

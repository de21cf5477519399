/*
 * Binds a ranking table row. bind wraps the item's dimension id, headers and ranking data into a
 * LeagueRankingTableEntity for the table view. recycle forwards to the table view's own recycle,
 * and setRecycledViewPool passes a caller-supplied view pool to the table's nested list.
 */
package app.league.ranking

import androidx.recyclerview.widget.RecyclerView
import app.prevmatch.LeagueRankingTableEntity
import app.ranking.RankingItem
import app.ranking.RankingListener
import com.telvilia.mobile.video.databinding.ViewholderLeagueRankingTableBinding

class LeagueRankingTableHolder(protected val binding: ViewholderLeagueRankingTableBinding) : LeagueRankingBaseHolder<RankingItem.TableItem>(binding) {

    override fun recycle() {
        super.recycle()
        binding.tableView.recycle()
    }

    override fun bind(model: RankingItem.TableItem, listener: RankingListener?) {
        super.bind(model, listener)
        binding.tableView.setData(LeagueRankingTableEntity(model.dimensionId, model.tableHeaders, model.rankingDataInfos))
    }

    fun setRecycledViewPool(recycledViewPool: RecyclerView.RecycledViewPool) {
        binding.tableView.setupNestedRecyclerView(recycledViewPool)
    }
}

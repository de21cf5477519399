/*
 * Binds a ranking column row by handing the item's column entity directly to the column view,
 * after the base bind has run reset.
 */
package app.league.ranking

import app.ranking.RankingItem
import app.ranking.RankingListener
import com.telvilia.mobile.video.databinding.ViewholderLeagueRankingTableColumnBinding

class LeagueRankingTableColumnHolder(protected val binding: ViewholderLeagueRankingTableColumnBinding) : LeagueRankingBaseHolder<RankingItem.TableColumnItem>(binding) {

    override fun bind(model: RankingItem.TableColumnItem, listener: RankingListener?) {
        super.bind(model, listener)
        binding.columnView.setData(model.columnEntity)
    }
}

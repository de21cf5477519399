/*
 * Maps each RankingItem.RankingViewType to the view holder that renders it, inflating that
 * holder's view binding with the parent's context. Every holder is cast to
 * LeagueRankingBaseHolder<MODEL> unchecked. The caller must therefore ask for the MODEL type that
 * matches modelType, and a mismatch is not detected here. Only the table holder also receives the
 * RecycledViewPool passed in.
 */
package league.ranking

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.league.ranking.LeagueRankingBaseHolder
import app.league.ranking.LeagueRankingErrorHolder
import app.league.ranking.LeagueRankingSubtitleHolder
import app.league.ranking.LeagueRankingTableColumnHolder
import app.league.ranking.LeagueRankingTableHolder
import app.league.ranking.LeagueRankingTabsHolder
import app.league.ranking.LeagueRankingTitleHolder
import app.ranking.RankingItem
import app.ranking.RankingItem.RankingViewType.RANKING_ERROR
import app.ranking.RankingItem.RankingViewType.RANKING_SUBTITLE
import app.ranking.RankingItem.RankingViewType.RANKING_TABLE
import app.ranking.RankingItem.RankingViewType.RANKING_TABLE_COLUMN
import app.ranking.RankingItem.RankingViewType.RANKING_TABS
import app.ranking.RankingItem.RankingViewType.RANKING_TITLE
import com.telvilia.mobile.video.databinding.ViewholderLeagueRankingErrorBinding
import com.telvilia.mobile.video.databinding.ViewholderLeagueRankingSubtitleBinding
import com.telvilia.mobile.video.databinding.ViewholderLeagueRankingTableBinding
import com.telvilia.mobile.video.databinding.ViewholderLeagueRankingTableColumnBinding
import com.telvilia.mobile.video.databinding.ViewholderLeagueRankingTabsBinding
import com.telvilia.mobile.video.databinding.ViewholderLeagueRankingTitleBinding

internal object RankingViewHolderFactory {
    /**
     * The when is used as an expression, so it must cover every RankingViewType; adding an enum
     * value without a branch stops compilation. Each branch returns straight from the function.
     */
    fun <MODEL: RankingItem> createViewHolder(parent: ViewGroup, modelType: RankingItem.RankingViewType, recyclerViewPool: RecyclerView.RecycledViewPool): LeagueRankingBaseHolder<MODEL> {
        val layoutInflater = LayoutInflater.from(parent.context)

        return when (modelType) {
            RANKING_TITLE -> {
                // attachToParent is false because RecyclerView attaches holder views itself.
                return LeagueRankingTitleHolder(ViewholderLeagueRankingTitleBinding.inflate(layoutInflater, parent, false)) as LeagueRankingBaseHolder<MODEL>
            }
            RANKING_TABS -> {
                return LeagueRankingTabsHolder(ViewholderLeagueRankingTabsBinding.inflate(layoutInflater, parent, false)) as LeagueRankingBaseHolder<MODEL>
            }
            RANKING_SUBTITLE -> {
                return LeagueRankingSubtitleHolder(ViewholderLeagueRankingSubtitleBinding.inflate(layoutInflater, parent, false)) as LeagueRankingBaseHolder<MODEL>
            }
            RANKING_TABLE -> {
                // Giving each table holder the caller's pool lets views recycled by one table
                // holder be reused by another that receives the same pool.
                return LeagueRankingTableHolder(ViewholderLeagueRankingTableBinding.inflate(layoutInflater, parent, false))
                    .apply { setRecycledViewPool(recyclerViewPool) } as LeagueRankingBaseHolder<MODEL>
            }
            RANKING_TABLE_COLUMN -> {
                return LeagueRankingTableColumnHolder(ViewholderLeagueRankingTableColumnBinding.inflate(layoutInflater, parent, false)) as LeagueRankingBaseHolder<MODEL>
            }
            RANKING_ERROR -> {
                return LeagueRankingErrorHolder(ViewholderLeagueRankingErrorBinding.inflate(layoutInflater, parent, false)) as LeagueRankingBaseHolder<MODEL>
            }
        }
    }
}

/*
 * Diffs ranking rows and builds each view holder from the row's type. The enum ordinal serves as
 * the view type. onCreateViewHolder turns it back into an enum for the factory. One recycled pool,
 * made here, goes to every holder it creates.
 */
package app.ranking

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.league.ranking.LeagueRankingBaseHolder
import app.league.ranking.LeagueRankingTabsHolder
import league.ranking.RankingViewHolderFactory

internal class RankingAdapter<MODEL: RankingItem>(private val listener: RankingListener): ListAdapter<MODEL, LeagueRankingBaseHolder<MODEL>>(object : DiffUtil.ItemCallback<MODEL>() {
    /**
     * Uses data class equality, which covers constructor fields only.
     */
    override fun areContentsTheSame(oldItem: MODEL, newItem: MODEL): Boolean {
        // RankingTable, RankingTabs, RankingSubtitle 는 Contents 가 바뀔수 있도록 처리해야한다.
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: MODEL, newItem: MODEL): Boolean {
        // 같은 포지션에 있는 아이템이 동일한 아이템인지 구별하는 것 이기 때문에 id 같지만 contents 가 변경되는 경우를 고려해야한다.
        return oldItem.itemId == newItem.itemId
    }
}) {

    // Keeps up to 100 table column views for reuse.
    private val recycledViewPool: RecyclerView.RecycledViewPool = RecyclerView.RecycledViewPool().apply {
        setMaxRecycledViews(RankingItem.RankingViewType.RANKING_TABLE_COLUMN.ordinal, 100)
    }

    // The position serves as the id, so the id follows the slot, not the row.
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).type.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LeagueRankingBaseHolder<MODEL> {
        return RankingViewHolderFactory.createViewHolder(parent, RankingItem.RankingViewType.values()[viewType], recycledViewPool)
    }

    override fun onBindViewHolder(holder: LeagueRankingBaseHolder<MODEL>, position: Int) {
        if (holder is LeagueRankingTabsHolder) {
            // Tab holders are never handed back for reuse.
            holder.setIsRecyclable(false)
        }
        holder.bind(getItem(position), listener)
    }

    override fun onViewDetachedFromWindow(holder: LeagueRankingBaseHolder<MODEL>) {
        super.onViewDetachedFromWindow(holder)
        // Leaving the window also calls the holder's own recycle.
        holder.recycle()
    }
}

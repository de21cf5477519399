/*
 * This is the base view holder for league ranking rows. Its bind always calls reset first, so a
 * subclass that calls super.bind starts from a reset state. Its reset and recycle are empty hooks.
 */
package app.league.ranking

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ranking.RankingItem
import app.ranking.RankingListener

abstract class LeagueRankingBaseHolder<MODEL : RankingItem>(private val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {

    open fun bind(model: MODEL, listener: RankingListener?) {
        reset()
    }

    open fun reset() {

    }

    open fun recycle() {

    }
}

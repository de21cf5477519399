/*
 * Binds a ranking title row: the title text view is shown only when the title is non-empty, and an
 * empty-state fallback view is shown in its place otherwise.
 */
package app.league.ranking

import android.view.View
import app.ranking.RankingItem
import app.ranking.RankingListener
import com.telvilia.mobile.video.databinding.ViewholderLeagueRankingTitleBinding

class LeagueRankingTitleHolder(protected val binding: ViewholderLeagueRankingTitleBinding) : LeagueRankingBaseHolder<RankingItem.TitleItem>(binding) {

    override fun bind(model: RankingItem.TitleItem, listener: RankingListener?) {
        super.bind(model, listener)
        binding.titleTextView.visibility = if (model.title.isNotEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.titleTextView.text = model.title
        // Reads back the visibility that was just set, so exactly one of the title and the
        // fallback is visible. An empty title gives title GONE and fallback VISIBLE.
        binding.emptyFallbackView.visibility = if (binding.titleTextView.visibility == View.VISIBLE) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }
}

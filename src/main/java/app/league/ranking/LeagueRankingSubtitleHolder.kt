/*
 * Binds a ranking subtitle row: each text view is shown only when its text is non-empty, and the
 * whole row is hidden when both texts are empty.
 */
package app.league.ranking

import android.view.View
import app.ranking.RankingItem
import app.ranking.RankingListener
import com.telvilia.mobile.video.databinding.ViewholderLeagueRankingSubtitleBinding

class LeagueRankingSubtitleHolder(protected val binding: ViewholderLeagueRankingSubtitleBinding) : LeagueRankingBaseHolder<RankingItem.SubtitleItem>(binding) {

    override fun bind(model: RankingItem.SubtitleItem, listener: RankingListener?) {
        super.bind(model, listener)
        val title = model.title
        binding.titleTextView.visibility = if (title.isNotEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.titleTextView.text = title

        val subtitle = model.subtitle
        binding.subtitleTextView.visibility = if (subtitle.isNotEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.subtitleTextView.text = subtitle

        // GONE takes the row out of layout entirely. For example, title "" and subtitle "" give
        // GONE, while any non-empty text keeps the row VISIBLE.
        binding.root.visibility = if (title.isEmpty() && subtitle.isEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }
}

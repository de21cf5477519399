package app.league.ranking

import app.ranking.RankingItem
import app.ranking.RankingListener
import com.telvilia.mobile.video.databinding.ViewholderLeagueRankingErrorBinding
import ui.clicks.a_2
import java.util.concurrent.TimeUnit

class LeagueRankingErrorHolder(protected val binding: ViewholderLeagueRankingErrorBinding) : LeagueRankingBaseHolder<RankingItem.ErrorItem>(binding) {

    override fun bind(model: RankingItem.ErrorItem, listener: RankingListener?) {
        super.bind(model, listener)
        a_2.a(binding.buttonRefresh).p(500, TimeUnit.MILLISECONDS).o(RetryClickAction(listener, model))
    }

    class RetryClickAction(private val listener: RankingListener?,
                           private val model: RankingItem.ErrorItem) : ht.b<Void> {

        /**
         * A null listener makes the tap a no-op. The retry passes the error item's dimensionIds.
         */
        override fun call(t: Void?) {
            listener?.onRetry(model.dimensionIds)
        }
    }
}

/*
 * Binds the error row of a league ranking list. Taps on its refresh button are throttled to one
 * per 500 ms, and each tap asks the listener to reload the bound item's dimension ids.
 */
package app.league.ranking

import app.ranking.RankingItem
import app.ranking.RankingListener
import com.telvilia.mobile.video.databinding.ViewholderLeagueRankingErrorBinding
import ui.clicks.ViewClickObservable
import java.util.concurrent.TimeUnit

import rx.functions.Action1
class LeagueRankingErrorHolder(protected val binding: ViewholderLeagueRankingErrorBinding) : LeagueRankingBaseHolder<RankingItem.ErrorItem>(binding) {

    override fun bind(model: RankingItem.ErrorItem, listener: RankingListener?) {
        super.bind(model, listener)
        ViewClickObservable.clicks(binding.buttonRefresh).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(RetryClickAction(listener, model))
    }

    /**
     * Captures the listener and the model when bind runs, so a tap reports the dimension ids of
     * the item bound at that time.
     */
    class RetryClickAction(private val listener: RankingListener?,
                           private val model: RankingItem.ErrorItem) : Action1<Void> {

        override fun call(t: Void?) {
            // Does nothing when no listener was given.
            listener?.onDimensionIdsChanged(model.dimensionIds)
        }
    }
}

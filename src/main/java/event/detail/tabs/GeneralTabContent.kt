package event.detail.tabs

import android.content.Context
import android.view.View
import androidx.core.view.isVisible
import app.base.BaseFragment
import app.prevmatch.MatchInfoStatAdapter
import app.util.gone
import app.util.show
import app.util.toKoreanOrEnglishDateWeekday
import app.util.toTimeOfDay
import com.telvilia.mobile.video.databinding.FragmentEventDetailTabGeneralBinding

/**
 * The general tab of a sports event, on either event page: basic game information, the kick-off
 * date, both teams' recent performance and, when the event has them, the team stats.
 */
abstract class GeneralTabContent<S : Any>(fragment: BaseFragment) :
    EventTabContent<S, FragmentEventDetailTabGeneralBinding>(fragment) {

    private val statAdapter = MatchInfoStatAdapter()

    override fun bind(view: View) = FragmentEventDetailTabGeneralBinding.bind(view)

    override fun setUp() {
        binding.teamStats.adapter = statAdapter
    }

    override fun showLoading() = binding.run {
        shimmerBinding.root.show()
        contentGroup.isVisible = false
        errorGroup.isVisible = false
    }

    override fun render(state: S) {
        val data = page.read(state)
        val generalTab = data.generalTab
        // The tab has not been loaded yet; the shimmer stays until it is.
        if (generalTab == null) {
            showLoading()
            return
        }
        binding.run {
            shimmerBinding.root.gone()
            errorGroup.isVisible = false
            contentGroup.isVisible = true

            // The description wins; without one, league, week and venue are joined.
            val info = generalTab.basicInfo
            basicInfo.text = info?.description?.takeIf { it.isNotBlank() }
                ?: listOfNotNull(info?.leagueName, info?.weekNumber, info?.location)
                    .filter { it.isNotBlank() }
                    .joinToString(" · ")
            eventDate.text = data.startAt
                ?.let { "${it.toKoreanOrEnglishDateWeekday()} ${it.toTimeOfDay()}" }
                .orEmpty()

            // The first performance is the home team's, the second the away team's.
            val performances = generalTab.footballTeamPerformances.orEmpty()
            performanceView.isVisible = performances.size >= 2
            performances.getOrNull(0)?.let { homePerformance.setData(it) }
            performances.getOrNull(1)?.let { awayPerformance.setData(it) }

            val stats = data.teamStats?.stats.orEmpty()
            teamStats.isVisible = generalTab.isStatsAvailable == true && stats.isNotEmpty()
            statAdapter.submitList(stats)
        }
        rendered(state)
    }

    // A state whose general tab and stats are those already shown is skipped.
    override fun isNew(data: EventTabData, shown: EventTabData?) =
        data.generalTab == null || data.generalTab != shown?.generalTab || data.teamStats != shown?.teamStats

    override fun showError(error: TabError, context: Context) = binding.run {
        shimmerBinding.root.gone()
        contentGroup.isVisible = false
        errorGroup.isVisible = true
        error.showIn(textErrorMessage, buttonRetry, context)
    }
}

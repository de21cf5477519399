package event.detail.tabs

import android.content.Context
import android.view.View
import androidx.core.view.isVisible
import app.base.BaseFragment
import app.model.LineupTab
import app.prevmatch.LineupPlayerListAdapter
import app.util.gone
import app.util.show
import com.telvilia.mobile.video.databinding.FragmentEventDetailTabLineupBinding

/**
 * The lineup tab of a sports event, on either event page: one team at a time, chosen with the team
 * tabs, shown as a formation when the lineup carries positions and always as a player list.
 */
abstract class LineupTabContent<S : Any>(fragment: BaseFragment) :
    EventTabContent<S, FragmentEventDetailTabLineupBinding>(fragment) {

    private val playerAdapter = LineupPlayerListAdapter()

    override val teamKey = "LINEUP_STATE_TEAM_INDEX_EXTRA"

    override fun bind(view: View) = FragmentEventDetailTabLineupBinding.bind(view)

    override fun setUp() {
        binding.playerList.adapter = playerAdapter
    }

    override fun showLoading() = binding.run {
        shimmerBinding.root.show()
        contentScrollView.isVisible = false
        errorGroup.isVisible = false
        emptyResultLayout.isVisible = false
    }

    override fun render(state: S) {
        val lineupTab = page.read(state).lineupTab
        if (lineupTab == null) {
            showLoading()
            return
        }
        val teams = lineupTab.lineups.orEmpty()
        binding.run {
            shimmerBinding.root.gone()
            errorGroup.isVisible = false
            emptyResultLayout.isVisible = teams.isEmpty()
            contentScrollView.isVisible = teams.isNotEmpty()
            if (teams.isNotEmpty()) teamSelectionTabLayout.showTeams(teams.map { it.teamName }) { showTeam(lineupTab, it) }
        }
        rendered(state)
    }

    private fun showTeam(lineupTab: LineupTab, index: Int) {
        val team = lineupTab.lineups?.getOrNull(index) ?: return
        selectedTeam = index
        val lineups = team.lineups.orEmpty()
        binding.run {
            // The first lineup is the starting one, the one the formation places on the pitch.
            formation.isVisible = lineupTab.hasPositions
            liveNoFormationGuide.isVisible = !lineupTab.hasPositions
            if (lineupTab.hasPositions) {
                formation.setData(lineups.firstOrNull()?.players.orEmpty().filter { it.mapPosition != null })
            }
            playerAdapter.submitList(lineups.flatMap { it.players })
        }
    }

    // A state carrying the lineup already shown is skipped.
    override fun isNew(data: EventTabData, shown: EventTabData?) =
        data.lineupTab == null || data.lineupTab != shown?.lineupTab

    override fun showError(error: TabError, context: Context) = binding.run {
        shimmerBinding.root.gone()
        contentScrollView.isVisible = false
        emptyResultLayout.isVisible = false
        errorGroup.isVisible = true
        error.showIn(textErrorMessage, buttonRetry, context)
    }
}

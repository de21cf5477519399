package app.injection

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.config.SettingsManagerImpl
import app.model.MatchSection
import app.model.TeamMatches
import app.util.gone
import app.util.show
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.databinding.FragmentEventDetailPrevMatchesBinding
import com.telvilia.mobile.video.features.live.eventdetail.EventDetailViewModel
import eventdetail.OpenSchedulePageRequest
import eventdetail.PrevGamesRequestError
import eventdetail.SportsDetailLoadedState
import eventdetail.ReqSwitchPlayContent
import kotlinx.coroutines.launch
import ui.clicks.clicks
import java.util.concurrent.TimeUnit

/**
 * The previous-games tab of a sports event: each team's earlier matches, one team at a time,
 * followed by a row that opens the full schedule.
 */
class PrevMatchesTabFragment : BaseInjectedViewFragment(R.layout.fragment_event_detail_prev_matches) {

    companion object {
        fun newInstance(tabId: String) =
            PrevMatchesTabFragment().apply {
                val bundle = Bundle()
                bundle.putString("TAB_ID", tabId)
                arguments = bundle
            }
    }

    // Shared with the parent fragment
    private val viewModel by viewModels<EventDetailViewModel>(ownerProducer = { requireParentFragment() })

    lateinit var binding: FragmentEventDetailPrevMatchesBinding
    private var matchesAdapter: PrevMatchesAdapter? = null

    /** 0 is the home team and 1 the away team; a new state keeps the team the user chose. */
    private var selectedTeam = 0

    override fun showLoading() = binding.run {
        shimmerContainer.root.show()
        recyclerView.isVisible = false
        errorGroup.isVisible = false
        emptyResultLayout.isVisible = false
    }

    private fun renderState(state: SportsDetailLoadedState) {
        val teams = state.prevGameDetail
        if (teams == null) {
            showLoading()
            return
        }
        binding.run {
            shimmerContainer.root.gone()
            errorGroup.isVisible = false
            val hasMatches = teams.any { !it.data.isNullOrEmpty() }
            emptyResultLayout.isVisible = !hasMatches
            recyclerView.isVisible = hasMatches
            if (!hasMatches) return@run

            if (selectedTeam >= teams.size) selectedTeam = 0
            teamSelectionTabLayout.isVisible = teams.size >= 2
            if (teams.size >= 2) {
                teamSelectionTabLayout.setTeams(
                    teams[0].team.orEmpty(), { showTeam(teams, 0) },
                    teams[1].team.orEmpty(), { showTeam(teams, 1) },
                )
                teamSelectionTabLayout.getTabAt(selectedTeam)?.select()
            }
            showTeam(teams, selectedTeam)
        }
        updateLoadedState(state)
    }

    private fun showTeam(teams: List<TeamMatches>, index: Int) {
        val team = teams.getOrNull(index) ?: return
        selectedTeam = index
        matchesAdapter?.submitMatches(team.data.orEmpty())
    }

    private fun setupRecyclerView() {
        // Results stay hidden when the user turned on hiding match results in the settings.
        val hideMatchResult = (profileSettings as? SettingsManagerImpl)?.isHideMatchResult() == true
        val adapter = PrevMatchesAdapter(
            hideMatchResult,
            { _, position, content ->
                // A match without a playable item has nothing to switch to.
                content?.let { viewModel.postAction(ReqSwitchPlayContent(it, position, true, true)) }
            },
            {
                val contentId = viewModel.getCurrentContent()?.id ?: return@PrevMatchesAdapter
                viewModel.postAction(
                    OpenSchedulePageRequest(contentId = contentId, scheduleType = MatchSection.PREV_GAMES.id)
                )
            }
        )
        matchesAdapter = adapter
        binding.recyclerView.adapter = adapter
    }

    private fun showError(error: PrevGamesRequestError) {
        context?.let { context ->
            binding.run {
                shimmerContainer.root.gone()
                recyclerView.isVisible = false
                emptyResultLayout.isVisible = false
                errorGroup.isVisible = true
                textErrorMessage.text = error.errorInfo.getDisplayMessage(context)
                buttonRetry.clicks()
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe { viewModel.postAction(error.retryAction) }
            }
        }
    }

    private fun observeState() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.states.collect {
                    // A state carrying the matches already shown is skipped.
                    if (it is SportsDetailLoadedState &&
                        (it.prevGameDetail == null || it.prevGameDetail != loadedState()?.prevGameDetail)
                    ) {
                        renderState(it)
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.sideEffects.collect {
                    if (it is PrevGamesRequestError) showError(it)
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("PREV_MATCHES_STATE_TEAM_INDEX_EXTRA", selectedTeam)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentEventDetailPrevMatchesBinding.bind(view)
        setupRecyclerView()
        selectedTeam = savedInstanceState?.getInt("PREV_MATCHES_STATE_TEAM_INDEX_EXTRA") ?: 0
        restoreStateIfSaved()
        observeState()
    }

    override fun restoreStateIfSaved() {
        super.restoreStateIfSaved()
        loadedState()?.let { renderState(it) }
    }
}

package app.injection

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.model.MatchSection
import app.model.TeamMatches
import app.util.gone
import app.util.show
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.databinding.FragmentEventDetailScheduleBinding
import com.telvilia.mobile.video.features.live.eventdetail.EventDetailViewModel
import eventdetail.ReqContentDetailAction
import eventdetail.OpenSchedulePageRequest
import eventdetail.ScheduleRequestError
import eventdetail.SportsDetailLoadedState
import kotlinx.coroutines.launch
import ui.clicks.clicks
import java.util.concurrent.TimeUnit

/**
 * The schedule tab of a sports event: each team's next matches, one team at a time, with their
 * reminder buttons, followed by a row and a button that open the full schedule.
 */
class ScheduleTabFragment : BaseInjectedPanelFragment(R.layout.fragment_event_detail_schedule) {

    companion object {
        fun newInstance(tabId: String) =
            ScheduleTabFragment().apply {
                val bundle = Bundle()
                bundle.putString("TAB_ID", tabId)
                arguments = bundle
            }
    }

    // Shared with the parent fragment
    private val viewModel by viewModels<EventDetailViewModel>(ownerProducer = { requireParentFragment() })

    lateinit var binding: FragmentEventDetailScheduleBinding
    private var scheduleAdapter: PrevMatchesAdapter2? = null

    /** 0 is the home team and 1 the away team; a new state keeps the team the user chose. */
    private var selectedTeam = 0

    override fun showLoading() = binding.run {
        shimmerContainer.root.show()
        recyclerView.isVisible = false
        buttonSeeMore.isVisible = false
        errorGroup.isVisible = false
        emptyResultLayout.isVisible = false
    }

    private fun renderState(state: SportsDetailLoadedState) {
        val teams = state.nextGameDetail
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
            buttonSeeMore.isVisible = hasMatches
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
        scheduleAdapter?.updateSchedule(team.data.orEmpty())
    }

    private fun openSchedule() {
        val contentId = viewModel.getCurrentContent()?.id ?: return
        viewModel.postAction(OpenSchedulePageRequest(contentId = contentId, scheduleType = MatchSection.SCHEDULE.id))
    }

    private fun setupRecyclerView() {
        val adapter = PrevMatchesAdapter2(
            { eventId, position ->
                // A match row opens that event on this page.
                val state = loadedState() ?: return@PrevMatchesAdapter2
                viewModel.postAction(
                    ReqContentDetailAction(
                        contentId = eventId,
                        contentType = "LIVE",
                        contentOrder = position,
                        trackId = state.basicDetail.trackId
                    )
                )
            },
            { openSchedule() }
        )
        scheduleAdapter = adapter
        binding.recyclerView.adapter = adapter
        binding.buttonSeeMore.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe { openSchedule() }
    }

    private fun showError(error: ScheduleRequestError) {
        context?.let { context ->
            binding.run {
                shimmerContainer.root.gone()
                recyclerView.isVisible = false
                buttonSeeMore.isVisible = false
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
                        (it.nextGameDetail == null || it.nextGameDetail != loadedState()?.nextGameDetail)
                    ) {
                        renderState(it)
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.sideEffects.collect {
                    if (it is ScheduleRequestError) showError(it)
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("SCHEDULE_STATE_TEAM_INDEX_EXTRA", selectedTeam)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentEventDetailScheduleBinding.bind(view)
        setupRecyclerView()
        selectedTeam = savedInstanceState?.getInt("SCHEDULE_STATE_TEAM_INDEX_EXTRA") ?: 0
        restoreStateIfSaved()
        observeState()
    }

    override fun restoreStateIfSaved() {
        super.restoreStateIfSaved()
        loadedState()?.let { renderState(it) }
    }
}

package event.detail.tabs

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.base.BaseFragment
import app.config.SettingsManagerImpl
import app.model.MatchDetail
import app.model.MediaItem2
import app.model.TeamMatches
import app.util.gone
import app.util.show
import com.telvilia.mobile.video.databinding.FragmentEventDetailPrevMatchesBinding
import com.telvilia.mobile.video.databinding.FragmentEventDetailScheduleBinding
import com.telvilia.mobile.video.features.live.view.TeamSelectionTabLayout
import ui.clicks.clicks
import java.util.concurrent.TimeUnit

/**
 * The schedule and previous-games tabs of a sports event, on either event page: each team's
 * matches, one team at a time, followed by a row that opens the full schedule.
 */
abstract class TeamMatchesTabContent<S : Any, B : ViewBinding, A : RecyclerView.Adapter<*>>(fragment: BaseFragment) :
    EventTabContent<S, B>(fragment) {

    protected var matchesAdapter: A? = null

    /** The views both tabs' layouts have; only the schedule's has a see-more button. */
    protected class Views(
        val shimmer: View, val list: RecyclerView, val seeMore: View?, val errorGroup: View, val empty: View,
        val teamTabs: TeamSelectionTabLayout, val errorMessage: TextView, val retry: View,
    )

    protected abstract val views: Views

    /** Each team's matches in the state, null until the tab is loaded. */
    protected abstract fun teams(data: EventTabData): List<TeamMatches>?

    /** The page's adapter: a row per match, then a row that opens the full schedule. */
    protected abstract fun newAdapter(): A

    /** Shows one team's matches in [matchesAdapter]. */
    protected abstract fun showMatches(matches: List<MatchDetail>)

    protected abstract fun openSchedule()

    override fun setUp() {
        val adapter = newAdapter()
        matchesAdapter = adapter
        views.list.adapter = adapter
    }

    override fun showLoading() = views.run {
        shimmer.show()
        list.isVisible = false
        seeMore?.isVisible = false
        errorGroup.isVisible = false
        empty.isVisible = false
    }

    override fun render(state: S) {
        val teams = teams(page.read(state))
        if (teams == null) {
            showLoading()
            return
        }
        views.run {
            shimmer.gone()
            errorGroup.isVisible = false
            val hasMatches = teams.any { !it.data.isNullOrEmpty() }
            empty.isVisible = !hasMatches
            list.isVisible = hasMatches
            seeMore?.isVisible = hasMatches
            if (hasMatches) teamTabs.showTeams(teams.map { it.team }) { showTeam(teams, it) }
        }
        rendered(state)
    }

    private fun showTeam(teams: List<TeamMatches>, index: Int) {
        val team = teams.getOrNull(index) ?: return
        selectedTeam = index
        showMatches(team.data.orEmpty())
    }

    // A state carrying the matches already shown is skipped.
    override fun isNew(data: EventTabData, shown: EventTabData?) =
        teams(data) == null || teams(data) != shown?.let { teams(it) }

    override fun showError(error: TabError, context: Context) = views.run {
        shimmer.gone()
        list.isVisible = false
        seeMore?.isVisible = false
        empty.isVisible = false
        errorGroup.isVisible = true
        error.showIn(errorMessage, retry, context)
    }
}

/** The schedule tab: each team's next matches, with their reminder buttons, and a see-more button. */
abstract class ScheduleTabContent<S : Any, A : RecyclerView.Adapter<*>>(fragment: BaseFragment) :
    TeamMatchesTabContent<S, FragmentEventDetailScheduleBinding, A>(fragment) {

    protected abstract fun createAdapter(onEventClick: (String, Int) -> Unit, onSeeMoreClick: () -> Unit): A

    /** Opens the event of a match row on this page. */
    protected abstract fun openEvent(eventId: String, position: Int, trackId: String)

    override val teamKey = "SCHEDULE_STATE_TEAM_INDEX_EXTRA"

    override fun bind(view: View) = FragmentEventDetailScheduleBinding.bind(view)

    override val views get() = binding.run {
        Views(
            shimmerContainer.root, recyclerView, buttonSeeMore, errorGroup, emptyResultLayout,
            teamSelectionTabLayout, textErrorMessage, buttonRetry,
        )
    }

    override fun teams(data: EventTabData) = data.nextGameDetail

    override fun newAdapter() = createAdapter(
        { eventId, position ->
            // A match row opens that event on this page.
            val state = shown ?: return@createAdapter
            openEvent(eventId, position, page.read(state).trackId)
        },
        { openSchedule() }
    )

    override fun setUp() {
        super.setUp()
        binding.buttonSeeMore.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe { openSchedule() }
    }
}

/** The previous-games tab: each team's earlier matches. */
abstract class PrevMatchesTabContent<S : Any, A : RecyclerView.Adapter<*>>(fragment: BaseFragment) :
    TeamMatchesTabContent<S, FragmentEventDetailPrevMatchesBinding, A>(fragment) {

    protected abstract fun createAdapter(
        hideMatchResult: Boolean,
        onPlayClicked: (String, Int, MediaItem2?) -> Unit,
        onSeeMoreClick: () -> Unit,
    ): A

    /** Plays a match's content on this page. */
    protected abstract fun play(content: MediaItem2, position: Int)

    override val teamKey = "PREV_MATCHES_STATE_TEAM_INDEX_EXTRA"

    override fun bind(view: View) = FragmentEventDetailPrevMatchesBinding.bind(view)

    override val views get() = binding.run {
        Views(
            shimmerContainer.root, recyclerView, null, errorGroup, emptyResultLayout,
            teamSelectionTabLayout, textErrorMessage, buttonRetry,
        )
    }

    override fun teams(data: EventTabData) = data.prevGameDetail

    override fun newAdapter() = createAdapter(
        // Results stay hidden when the user turned on hiding match results in the settings.
        (fragment.profileSettings as? SettingsManagerImpl)?.isHideMatchResult() == true,
        { _, position, content ->
            // A match without a playable item has nothing to switch to.
            content?.let { play(it, position) }
        },
        { openSchedule() }
    )
}

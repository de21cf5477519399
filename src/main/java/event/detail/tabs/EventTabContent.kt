package event.detail.tabs

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import app.base.BaseFragment
import app.model.GeneralTab
import app.model.LineupTab
import app.model.TeamMatches
import app.model.TeamStats
import com.telvilia.mobile.video.core.errors.ErrorInfo
import com.telvilia.mobile.video.features.live.view.TeamSelectionTabLayout
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import ui.clicks.clicks
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * What the tabs read from an event page's loaded state. The new page and the legacy one each have
 * a loaded-state class of their own with these fields; [EventTabPage.read] maps one to this.
 */
class EventTabData(
    val generalTab: GeneralTab?,
    val teamStats: TeamStats?,
    val startAt: Date?,
    val lineupTab: LineupTab?,
    val nextGameDetail: List<TeamMatches>?,
    val prevGameDetail: List<TeamMatches>?,
    val trackId: String,
)

/** An event page as its tabs see it: its view model's states and side effects, and its loaded state. */
interface EventTabPage<S : Any> {
    val states: Flow<*>
    val sideEffects: Flow<*>

    /** The state as the page's loaded state, or null for any other state. */
    fun loaded(state: Any?): S?

    fun read(state: S): EventTabData
}

/** A tab's request error: its message and the request that the retry button sends again. */
class TabError(val errorInfo: ErrorInfo, val retry: () -> Unit)

/**
 * The part of a tab that both event pages share: the binding, the adapters and the rendering of
 * the page's loaded states as they change and of the tab's request error. Each page's tab fragment
 * supplies its page, the state its base fragment last stored and the tab's error of its page.
 */
abstract class EventTabContent<S : Any, B : ViewBinding>(protected val fragment: BaseFragment) {

    lateinit var binding: B

    protected abstract val page: EventTabPage<S>

    /** The loaded state the fragment last showed. */
    protected abstract val shown: S?

    /** Stores the state just shown in the fragment. */
    protected abstract fun rendered(state: S)

    /** The tab's request error, or null for any other side effect. */
    protected abstract fun error(effect: Any?): TabError?

    /** A side effect that is not the tab's error. */
    protected open fun onSideEffect(effect: Any?) = Unit

    protected abstract fun bind(view: View): B

    /** Sets up the bound view's adapters. */
    protected open fun setUp() = Unit

    /**
     * The key under which the saved state keeps [selectedTeam]; null for a tab without team tabs.
     */
    protected open val teamKey: String? = null

    /** 0 is the home team and 1 the away team; a new state keeps the team the user chose. */
    protected var selectedTeam = 0

    /**
     * Called from the fragment's onViewCreated: binds the view, restores what the fragment saved
     * ([restore] is its base's restore), shows it and follows the page from then on.
     */
    fun start(view: View, savedInstanceState: Bundle?, restore: () -> Unit) {
        binding = bind(view)
        setUp()
        teamKey?.let { selectedTeam = savedInstanceState?.getInt(it) ?: 0 }
        restore()
        shown?.let { render(it) }
        observe()
    }

    fun onSaveInstanceState(outState: Bundle) {
        teamKey?.let { outState.putInt(it, selectedTeam) }
    }

    abstract fun showLoading()

    protected abstract fun render(state: S)

    /** Whether the state carries data other than that already shown. */
    protected abstract fun isNew(data: EventTabData, shown: EventTabData?): Boolean

    protected abstract fun showError(error: TabError, context: Context)

    protected fun TabError.showIn(message: TextView, retryButton: View, context: Context) {
        message.text = errorInfo.getDisplayMessage(context)
        retryButton.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe { retry() }
    }

    /** Shows the team tabs when there are two teams, and the chosen team through [showTeam]. */
    protected fun TeamSelectionTabLayout.showTeams(names: List<String?>, showTeam: (Int) -> Unit) {
        if (selectedTeam >= names.size) selectedTeam = 0
        isVisible = names.size >= 2
        if (names.size >= 2) {
            setTeams(names[0].orEmpty(), { showTeam(0) }, names[1].orEmpty(), { showTeam(1) })
            getTabAt(selectedTeam)?.select()
        }
        showTeam(selectedTeam)
    }

    private fun observe() {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                page.states.collect {
                    val state = page.loaded(it)
                    if (state != null && isNew(page.read(state), shown?.let(page::read))) render(state)
                }
            }
        }

        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                page.sideEffects.collect {
                    val error = error(it)
                    if (error == null) onSideEffect(it) else fragment.context?.let { context -> showError(error, context) }
                }
            }
        }
    }
}

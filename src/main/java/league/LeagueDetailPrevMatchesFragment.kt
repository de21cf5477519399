/*
 * Shows one league's previous matches as a paged list, with shimmer, error and empty states.
 * onViewCreated subscribes to playback, error and match-list LiveData, then asks the list view
 * model for the first page. Each list emission rebuilds the adapter and restores the scroll
 * position. Scrolling to the last row asks for the next page. Taps on a match either stay in this
 * screen (tablet or no context) or open an event-detail activity, while the "see more" actions
 * open the event schedule, dated from the first listed match.
 */
package league

import app.base.handlePlayerEffect
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.model.LoadingPlaceholder
import app.model.MatchesListItemContent
import app.model.MediaItem2
import app.model.TabType3
import app.model.TypedEntry
import app.content3.PageName
import app.util.getLastCompletelyVisiblePosition
import app.util.hide
import app.util.putTrackId
import app.util.show
import app.util.startActivityWithNoAnim
import format.TextFormatter
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.core.errors.ErrorInfo
import com.telvilia.mobile.video.databinding.FragmentLeagueDetailPrevMatchesBinding
import com.telvilia.mobile.video.features.eventschedule.EventSchedulesActivity
import com.telvilia.mobile.video.features.live.EventDetailActivity
import com.telvilia.mobile.video.features.live.league.prevmatches.LeaguePrevMatchesViewModel
import com.telvilia.mobile.video.features.player.LivePlayerViewModel
import com.telvilia.mobile.video.features.track.TrackViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import live.detail.LiveDetailFragment
import ui.clicks.clicks
import video.support.isTablet

/**
 * Needs a LEAGUE_ID argument, so build it through newInstance.
 */
class LeagueDetailPrevMatchesFragment : HiltFragment(R.layout.fragment_league_detail_prev_matches) {

    companion object {
        private const val LEAGUE_ID = "LEAGUE_ID"

        /**
         * Puts the new fragment's own track id and the league id into its arguments; without
         * LEAGUE_ID, onViewCreated returns before any observer or load is set up.
         */
        fun newInstance(leagueId: String): LeagueDetailPrevMatchesFragment {
            val fragment = LeagueDetailPrevMatchesFragment()
            val bundle = Bundle().putTrackId(fragment.trackId)
            bundle.putString(LEAGUE_ID, leagueId)
            fragment.arguments = bundle
            return fragment
        }
    }

    private val livePlayerViewModel: LivePlayerViewModel by viewModels()
    private val trackViewModel: TrackViewModel by viewModels()
    private val prevMatchesViewModel: LeaguePrevMatchesViewModel by viewModels()
    /**
     * Day-only pattern in the device locale, used to turn a match start time into the base date
     * passed to the schedule screen.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    override val screenName get() = PageName.LEAGUE_DETAIL

    /**
     * The tab this list is on, appended to the page name in the track ids it hands on.
     */
    private val screenSuffix get() = TabType3.MATCHES.value

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing league id leaves the view blank: no observers are attached and nothing is
        // loaded.
        val leagueId = arguments?.getString(LEAGUE_ID) ?: return
        val binding = FragmentLeagueDetailPrevMatchesBinding.bind(view)

        // Null playback events are skipped rather than passed to handlePlayerEffect.
        livePlayerViewModel.playbackMetadataEvents.observe(viewLifecycleOwner) { handlePlayerEffect(it ?: return@observe) }
        prevMatchesViewModel.errors.observe(viewLifecycleOwner) { showErrorState(binding, leagueId, it) }
        prevMatchesViewModel.prevMatches.observe(viewLifecycleOwner) { showMatchList(binding, leagueId, it) }

        // The first-page request is made only if runWhenReady's check passes at this moment; it is
        // not retried later.
        runWhenReady { prevMatchesViewModel.loadPrevMatchesFirst(leagueId) }
    }

    /**
     * Runs the block while the fragment is added and has its view; otherwise it is dropped.
     */
    private fun runWhenReady(block: () -> Unit) {
        // The block runs synchronously or not at all; nothing is queued.
        if (isViewReady) block()
    }

    private fun launchEventSchedules(leagueId: String) {
        trackViewModel.logLeagueButtonClick(
            screenName.pageName, leagueId, TabType3.MATCHES.value, "more_schedule"
        )

        // Takes the start time of the first MatchesListItemContent in the current list;
        // placeholders and other entry types are skipped, and a null or match-free list leaves it
        // null.
        var eventStartTime: Date? = null
        prevMatchesViewModel.prevMatches.value?.filterIsInstance<MatchesListItemContent>()?.also {
            if (it.isNotEmpty()) {
                eventStartTime = it.first().content.startAt
            }
        }

        var eventStartDate: String? = null

        // A formatting failure is swallowed, so baseDate stays null just as when there are no
        // matches.
        eventStartTime?.let {
            try {
                eventStartDate = dateFormat.format(it)
            } catch (e: Exception) {}
        }

        startActivityWithNoAnim(
            EventSchedulesActivity.createIntent(
                context = context,
                sourceType = screenName.pageName,
                leagueId = leagueId,
                baseDate = eventStartDate
            )
        )
    }

    /**
     * Reloads the first page after every configuration change, using the same league id argument.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        arguments?.getString(LEAGUE_ID)?.also {
            prevMatchesViewModel.loadPrevMatchesFirst(it)
        }
    }

    private fun showErrorState(binding: FragmentLeagueDetailPrevMatchesBinding, leagueId: String, errorInfo: ErrorInfo) {
        binding.shimmerContainer.root.hide()
        binding.recyclerView.hide()
        binding.emptyResultLayout.hide()
        binding.errorGroup.show()

        // Repeated taps within 500 ms count once; retry calls loadPrevMatchesMore rather than the
        // first-page load.
        binding.buttonRetry.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
            prevMatchesViewModel.loadPrevMatchesMore(leagueId)

        }
    }

    private fun showMatchList(
        binding: FragmentLeagueDetailPrevMatchesBinding,
        leagueId: String,
        list: List<TypedEntry>?
    ) {
        binding.errorGroup.hide()
        binding.shimmerContainer.root.hide()

        // A null or empty list shows the empty layout, whose "see more" link opens the schedule
        // with no base date, because there are no matches to date it from.
        if (list.isNullOrEmpty()) {
            binding.recyclerView.isVisible = false
            binding.emptyResultLayout.isVisible = true
            binding.emptyResultMessage.text = TextFormatter.toDisplayText(getString(R.string.description_previous_match_league))

            binding.emptySeeMore.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                launchEventSchedules(leagueId)
            }
            return
        }

        binding.recyclerView.isVisible = true
        binding.emptyResultLayout.isVisible = false

        // The layout manager's state is captured before the adapter is replaced, so restoring it
        // after submitList keeps the user's position instead of jumping to the top.
        val scrollPosition = binding.recyclerView.layoutManager?.onSaveInstanceState()

        // The first callback gets the tapped content id, an unused Int and an optional media item;
        // the second opens the schedule.
        binding.recyclerView.adapter = PrevMatchesAdapter(
            profileSettings.isHideMatchResult(), { contentId: String, ch: Int, p: MediaItem2? ->
                val context = context
                // When there is no context or it is a tablet, the tap is handled inside this
                // screen; otherwise a separate activity is started.
                if (context == null || context.isTablet()) {
                    // Only a media item with a backgroundId is played here, tagged with the
                    // "pageName:tab" track id.
                    if (p != null && p.backgroundId != null) {
                        livePlayerViewModel.requestLivePlayback(
                            p, "${screenName.pageName}:$screenSuffix", 0,
                            sourcePage = screenName.pageName,
                            sourceTab = TabType3.MATCHES.value,
                            playbackPage = screenName.pageName)
                    } else {
                        // Without playable media, the live detail fragment is added on top
                        // instead.
                        addFragment(
                            LiveDetailFragment.factory.newInstance(
                                contentId, "LIVE",
                                trackId = "${screenName.pageName}:$screenSuffix",
                                pageSource = screenName.pageName,
                                sourcePage = screenName.pageName,
                                sourceTab = TabType3.MATCHES.value,
                                sourceModule = "",
                            )
                        )
                    }
                } else {
                    // On phones the event detail opens as its own activity, with the same source
                    // fields.
                    startActivityWithNoAnim(
                        EventDetailActivity.buildIntent(
                            context,
                            contentId, "LIVE",
                            trackId = "${screenName.pageName}:$screenSuffix",
                            pageSource = screenName.pageName,
                            sourcePage = screenName.pageName,
                            sourceTab = TabType3.MATCHES.value,
                            sourceModule = ""
                        )
                    )
                }
            },
            {
                launchEventSchedules(leagueId)
            }
        )

        (binding.recyclerView.adapter as PrevMatchesAdapter).submitList(list)
        binding.recyclerView.layoutManager?.onRestoreInstanceState(scrollPosition)

        // Pagination trigger, checked on every scroll change of the list.
        binding.recyclerView.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            val currentVisiblePosition = binding.recyclerView.getLastCompletelyVisiblePosition()
            // It fires only when no load is running, the page counter is above 1, and the last
            // completely visible row is the adapter's final row. For example, with 20 rows,
            // position 19 must be fully visible.
            if (prevMatchesViewModel.loading == false && prevMatchesViewModel.page > 1 && currentVisiblePosition == binding.recyclerView.adapter!!.itemCount - 1) {
                // Swap the last item for a loading placeholder while the next page is requested
                prevMatchesViewModel.prevMatches.value?.also {
                    // Working on a copy keeps the list size unchanged: for example, 20 entries
                    // become 19 plus the placeholder.
                    val newList = arrayListOf<TypedEntry>().apply {
                        addAll(it)
                        removeLast()
                        add(LoadingPlaceholder)
                    }
                    (binding.recyclerView.adapter as? PrevMatchesAdapter)?.apply {
                        submitList(newList)
                    }
                }

                // The next page is requested even when prevMatches has no value, so no placeholder
                // was shown.
                prevMatchesViewModel.loadPrevMatchesMore(leagueId)
            }
        }
    }
}

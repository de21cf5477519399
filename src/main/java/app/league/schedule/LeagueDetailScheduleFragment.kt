/*
 * Shows a league's schedule in a RecyclerView driven by LeagueScheduleViewModel's leagueSchedule
 * and errorEvent live data, using the league id stored in the fragment arguments. onViewCreated
 * sets up the adapter and observers first, then starts the first load, so the first result reaches
 * bindSchedules or bindErrorState. Item taps go through a LiveItemListener that opens
 * EventDetailActivity on phones, or adds LiveDetailFragment or asks LivePlayerViewModel to play.
 * Player results come back through playbackMetadataEvents. Scrolling to the last row swaps in a
 * loading row and requests the next page, while the "more" actions log a click and open
 * EventSchedulesActivity dated from the first listed event.
 */
package app.league.schedule

import app.base.handlePlayerEffect
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.content3.ClickEvent
import app.content3.LiveItemListener
import app.content3.PageName
import app.model.TabType2
import app.model.LeagueScheduleEvent
import app.model.LiveContent
import app.model.TabType3
import app.model.TypeInfo
import app.model.isLive
import app.util.getLastCompletelyVisiblePosition
import app.util.hide
import app.util.putTrackId
import app.util.show
import app.util.startActivityWithNoAnim
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.core.errors.ErrorInfo
import com.telvilia.mobile.video.databinding.FragmentLeagueDetailScheduleBinding
import com.telvilia.mobile.video.features.eventschedule.EventSchedulesActivity
import com.telvilia.mobile.video.features.live.EventDetailActivity
import com.telvilia.mobile.video.features.live.league.schedule.LeagueScheduleViewModel
import com.telvilia.mobile.video.features.player.LivePlayerViewModel
import com.telvilia.mobile.video.features.track.TrackViewModel
import live.detail.LiveDetailFragment
import ui.clicks.ViewClickObservable
import video.support.isTablet
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

class LeagueDetailScheduleFragment : LeagueHiltBaseFragment(R.layout.fragment_league_detail_schedule) {

    /**
     * Builds the fragment with the track id and the league id under "LEAGUE_ID". onViewCreated and
     * onConfigurationChanged read that key back and do nothing without it.
     */
    companion object Factory {
        fun create(leagueId: String): LeagueDetailScheduleFragment {
            return LeagueDetailScheduleFragment().apply {
                arguments = Bundle()
                    .putTrackId(trackId)
                    .apply { putString("LEAGUE_ID", leagueId) }
            }
        }
    }

    override val screenName: PageName
        get() = PageName.LEAGUE_DETAIL

    private val scheduleViewModel: LeagueScheduleViewModel by viewModels()
    private val trackViewModel: TrackViewModel by viewModels()
    private val livePlayerViewModel: LivePlayerViewModel by viewModels()

    /**
     * Keeps only the day of an event's start, so any start time on a given day becomes the same
     * yyyy-MM-dd string for EventSchedulesActivity.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a league id, no binding, observers or load are set up.
        val leagueId = arguments?.getString("LEAGUE_ID") ?: return
        val binding = FragmentLeagueDetailScheduleBinding.bind(view)

        setupRecyclerView(binding, leagueId)

        // These events come from requestLivePlayback in the play-click handler below, and null
        // events are ignored.
        livePlayerViewModel.playbackMetadataEvents.observe(viewLifecycleOwner) { event ->
            event?.let { handlePlayerEffect(it) }
        }

        scheduleViewModel.errorEvent.observe(viewLifecycleOwner) { error ->
            bindErrorState(binding, leagueId, error)
        }

        scheduleViewModel.leagueSchedule.observe(viewLifecycleOwner) { items ->
            bindSchedules(binding, leagueId, items)
        }

        // The flag is set before the first load so the view model already has it when loading
        // starts.
        scheduleViewModel.isHasMore = context?.isTablet() ?: false
        scheduleViewModel.loadMatchesFirstTime(leagueId)
    }

    private fun setupRecyclerView(binding: FragmentLeagueDetailScheduleBinding, leagueId: String) {
        // The layout manager's saved state is captured before the adapter is assigned and restored
        // afterwards, so assigning the adapter keeps the saved scroll state.
        val layoutManagerBackup = binding.recyclerView.layoutManager?.onSaveInstanceState()
        binding.recyclerView.adapter =
            LeagueScheduleAdapter(context?.isTablet() ?: false, object : LiveItemListener {
                override fun onLiveItemClicked(
                    liveContent: LiveContent,
                    sourceType: String,
                    layoutType: ClickEvent?,
                    moduleName: String?,
                    sourceTab: String,
                    sourceModule: String,
                    autoPlay: Boolean
                ) {
                    val ctx = context
                    // A phone with an attached context opens the detail activity. A tablet, or a
                    // detached fragment with null context, adds the detail fragment instead. The
                    // track id is "pageName:sourceType", and an empty sourceType leaves a trailing
                    // colon.
                    if (ctx != null && !ctx.isTablet()) {
                        val callSiteName = "${screenName.pageName}:$sourceType"
                        val intent = EventDetailActivity.buildIntent(
                            ctx,
                            liveContent.backgroundId,
                            liveContent.kind,
                            callSiteName,
                            screenName.pageName,
                            0,
                            screenName.pageName,
                            sourceTab,
                            sourceModule
                        )
                        startActivityWithNoAnim(intent)
                    } else {
                        // Same tracking fields as the phone branch, with order fixed at 0.
                        this@LeagueDetailScheduleFragment.addFragment(
                            LiveDetailFragment.factory.newInstance(
                                liveContent.backgroundId,
                                liveContent.kind,
                                trackId = "${screenName.pageName}:$sourceType",
                                pageSource = screenName.pageName,
                                order = 0,
                                sourcePage = screenName.pageName,
                                sourceTab = sourceTab,
                                sourceModule = sourceModule
                            )
                        )
                    }
                }

                override fun onLiveItemPlayClicked(
                    liveContent: LiveContent,
                    sourceType: String,
                    moduleName: String?,
                    position: Int,
                    sourceTab: String,
                    sourceModule: String,
                    layoutType: ClickEvent?
                ) {
                    val ctx = context
                    // On a phone, only live content opens the detail activity here, with
                    // moduleName falling back to the page name and the row position as order.
                    // Non-live content, tablets and a null context all request playback in place.
                    if (ctx != null && !ctx.isTablet() && liveContent.isLive) {
                        val callSiteName = "${screenName.pageName}:$sourceType"
                        val intent = EventDetailActivity.buildIntent(
                            ctx,
                            liveContent.backgroundId,
                            liveContent.kind,
                            callSiteName,
                            moduleName ?: screenName.pageName,
                            position,
                            screenName.pageName,
                            sourceTab,
                            sourceModule
                        )
                        startActivityWithNoAnim(intent)
                    } else {
                        // The outcome arrives through playbackMetadataEvents, which onViewCreated
                        // observes.
                        livePlayerViewModel.requestLivePlayback(
                            liveContent = liveContent,
                            trackId = "${screenName.pageName}:$sourceType",
                            contentOrder = position,
                            sourcePage = screenName.pageName,
                            sourceTab = sourceTab,
                            sourceModule = sourceModule,
                            playbackPage = screenName.pageName
                        )
                    }
                }
            }, { openMoreSchedules(leagueId) })
        binding.recyclerView.layoutManager?.onRestoreInstanceState(layoutManagerBackup)
    }

    private fun openMoreSchedules(leagueId: String) {
        trackViewModel.logLeagueButtonClick(
            pageName = screenName.pageName,
            leagueId = leagueId,
            pageTab = TabType3.SCHEDULE.value,
            buttonText = "more_schedule"
        )
        var startsAt: String? = null
        // The base date comes from the first LeagueScheduleEvent, which skips other row types such
        // as the loading row. It stays null if there is no such event or formatting throws.
        val startAt = (scheduleViewModel.leagueSchedule.value ?: emptyList())
            .filterIsInstance<LeagueScheduleEvent>().firstOrNull()?.startsAt
        if (startAt != null) {
            try {
                startsAt = dateFormat.format(startAt)
            } catch (e: Exception) {
                startsAt = null
            }
        }
        val intentBuilder = EventSchedulesActivity.createIntent(
            context = context,
            sourceType = screenName.pageName,
            leagueId = leagueId,
            baseDate = startsAt
        )
        startActivityWithNoAnim(intentBuilder)
    }

    private fun bindErrorState(
        binding: FragmentLeagueDetailScheduleBinding,
        leagueId: String,
        error: ErrorInfo?,
    ) {
        // The error group replaces the shimmer, the list and the empty layout.
        binding.shimmerContainer.root.hide()
        binding.recyclerView.hide()
        binding.emptyResultLayout.hide()
        binding.errorGroup.show()

        // Only the first tap in each 500 ms window triggers a retry, and the retry goes through
        // loadMatchesMore for this league.
        ViewClickObservable.clicks(binding.buttonRetry)
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe {
                // retry
                scheduleViewModel.loadMatchesMore(leagueId)
            }
    }

    private fun bindSchedules(
        binding: FragmentLeagueDetailScheduleBinding,
        leagueId: String,
        items: List<TypeInfo>?,
    ) {
        // Any emitted list, even an empty one, ends the shimmer and error states.
        binding.recyclerView.visibility = View.VISIBLE
        binding.errorGroup.hide()
        binding.shimmerContainer.root.hide()
        // A null or empty list shows the empty layout, whose see-more button opens the full
        // schedule with the same 500 ms throttle.
        if (items.isNullOrEmpty()) {
            binding.emptyResultLayout.show()
            ViewClickObservable.clicks(binding.emptySeeMore)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe { openMoreSchedules(leagueId) }
        } else {
            binding.emptyResultLayout.hide()
            (binding.recyclerView.adapter as? LeagueScheduleAdapter)?.submitList(items)
            // setOnScrollChangeListener replaces any earlier listener, so each non-empty emission
            // leaves exactly one paging listener on the list.
            binding.recyclerView.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                if (!scheduleViewModel.isLoading && scheduleViewModel.page > 1) {
                    val lastItemIndex =
                        binding.recyclerView.getLastCompletelyVisiblePosition()
                    val currentLastItemIndex =
                        binding.recyclerView.adapter!!.itemCount - 1
                    // Triggers only when the final row is completely visible. For example, with 20
                    // rows, position 19 must be visible.
                    if (lastItemIndex == currentLastItemIndex) {
                        val currentItems = scheduleViewModel.leagueSchedule.value
                        if (currentItems != null) {
                            // Swap the trailing item for a loading row while the next page loads
                            val loadMoreItems = ArrayList<TypeInfo>().apply {
                                addAll(currentItems)
                                removeLast()
                                add(TypeInfo(TabType2.LOADING.id))
                            }
                            (binding.recyclerView.adapter as? LeagueScheduleAdapter)?.submitList(
                                loadMoreItems
                            )
                        }
                        // The next page is requested even when the current list is null and no
                        // loading row was shown.
                        scheduleViewModel.loadMatchesMore(leagueId)
                    }
                }
            }
        }
    }

    /**
     * A configuration change, such as a rotation, reloads the schedule from the first page for the
     * stored league id.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val leagueId = arguments?.getString("LEAGUE_ID") ?: return
        scheduleViewModel.loadMatchesFirstTime(leagueId)
    }
}

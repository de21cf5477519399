/*
 * A ConstraintLayout that shows a sports schedule with league filter chips, a status dropdown and
 * a paged grid of events, all driven by flows from SportsCalendarViewModel. When attached, it
 * starts collectors for the schedule, league, menu and retry states, then resets the chips, which
 * clears the query and asks for chips again. Each chip result and each dropdown change leads to
 * getSchedule, and each schedule state switches between the content, empty and error layouts.
 * Every coroutine started here goes into jobs and is cancelled on detach. Attached event holders
 * are kept in itemHolders so lifecycle calls can bind or unbind them, while TrackViewModel logs
 * impressions, filter changes and clicks.
 */
package app.calendar

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.AttrRes
import androidx.appcompat.widget.ListPopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.analytics7.AnalyticsEvent
import app.content3.LiveItemListener
import app.content3.PageName
import app.lifecycle.ExposureLifecycleObserver
import app.lifecycle.LifecycleListenerRegister
import app.model.Event2
import app.model.LeagueChip
import app.model.SportsCalendar
import app.prevmatch.ChipAdapter
import app.prevmatch.ChipStyle
import app.selection.ui.SelectionItem
import app.selection.ui.SelectionListAdapter2
import app.util.isTablet
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.SpacingItemDecoration
import com.telvilia.mobile.video.databinding.LayoutSportsCalendarBinding
import com.telvilia.mobile.video.features.live.calendar.SportsCalendarViewModel
import com.telvilia.mobile.video.features.track.TrackViewModel
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import ui.clicks.clicks
import app.util.hide
import app.util.show

class SportsCalendarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, @AttrRes defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ExposureLifecycleObserver {

    /**
     * Inflates the layout with this view as its parent, so the bound children live directly inside
     * this ConstraintLayout.
     */
    private val binding = LayoutSportsCalendarBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Resolved on first access from the view tree's ViewModelStoreOwner. If there is no owner at
     * that moment, the value is null, and lazy keeps that result for the life of the view.
     */
    private val viewModel by lazy {
        findViewTreeViewModelStoreOwner()?.let {
            ViewModelProvider(it).get(SportsCalendarViewModel::class.java)
        }
    }
    private val trackViewModel by lazy {
        findViewTreeViewModelStoreOwner()?.let {
            ViewModelProvider(it).get(TrackViewModel::class.java)
        }
    }

    /**
     * The pending delayed impression log for the dots indicator. Each page change cancels it and
     * replaces it.
     */
    private var lastJob: Job? = null
    /**
     * Holds every coroutine launched from this view. Finished jobs stay in the list until
     * onDetachedFromWindow cancels and clears them all.
     */
    private val jobs = mutableListOf<Job>()

    private val snapHelper = PagerSnapHelper()
    /**
     * Keyed by the child view's hashCode and holding only holders that are currently attached, so
     * onResumeHolders and onPauseHolders reach just the visible items.
     */
    private val itemHolders = ConcurrentHashMap<Int, RoomParticipantsResponse>(mutableMapOf())

    var callback: LiveItemListener? = null
    var data: SportsCalendar? = null
    var lifeCycleListenerRegister: LifecycleListenerRegister? = null

    init {
        // throttleFirst lets through only the first click in each 500 ms window and drops repeated
        // taps.
        binding.seeAllMatches.clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
            callback?.onHide()
        }
        binding.emptyActionButton.clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
            callback?.onHide()
        }
        binding.errorActionButton.clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
            // The error layout is hidden before the retry starts. It comes back only if a later
            // Empty or Error state arrives.
            binding.errorLayout.hide()
            viewModel?.onRetryClicked()
        }

        binding.seeAllMatches.gravity =
            Gravity.CENTER_VERTICAL or if (context.isTablet()) Gravity.START else Gravity.END
        binding.title.setTextSize(
            TypedValue.COMPLEX_UNIT_SP,
            if (context.isTablet()) 20f else 18f
        )

        binding.dropbox.clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
            showDropbox()
        }

        binding.leagueChips.adapter = ChipAdapter(ChipStyle.FEED) { chip, position, isSelected ->
            onChipSelected(chip, position, isSelected)
        }
        binding.leagueChips.addItemDecoration(
            SpacingItemDecoration(
                context, R.dimen.spacing_sm, SpacingItemDecoration.Companion.OffsetType.EACH_LEFT
            )
        )
        binding.leagueChips.addItemDecoration(
            SpacingItemDecoration(
                context,
                R.dimen.spacing_xs,
                SpacingItemDecoration.Companion.OffsetType.HORIZONTAL_BEGIN
            )
        )
        binding.leagueChips.addItemDecoration(
            SpacingItemDecoration(
                context, R.dimen.spacing_sm, SpacingItemDecoration.Companion.OffsetType.HORIZONTAL_END
            )
        )

        binding.scheduleList.adapter = CalendarEventAdapter()
        binding.scheduleList.itemAnimator = null
        (binding.scheduleList.layoutManager as? GridLayoutManager)?.run {
            // Starting span count: 1 column on tablets, 3 on phones. onScheduleUpdated
            // recalculates it for each list.
            spanCount = if (context.isTablet()) 1 else 3
        }

        // On phones the list snaps through the paging helper and gets bottom and right spacing.
        // Tablets get right spacing only.
        if (!context.isTablet()) {
            snapHelper.attachToRecyclerView(binding.scheduleList)
            binding.scheduleList.addItemDecoration(
                SpacingItemDecoration(
                    context, R.dimen.spacing_sm, SpacingItemDecoration.Companion.OffsetType.EACH_BOTTOM
                )
            )
            binding.scheduleList.addItemDecoration(
                SpacingItemDecoration(
                    context, R.dimen.spacing_sm, SpacingItemDecoration.Companion.OffsetType.EACH_RIGHT
                )
            )
        } else {
            binding.scheduleList.addItemDecoration(
                SpacingItemDecoration(
                    context, R.dimen.spacing_sm, SpacingItemDecoration.Companion.OffsetType.EACH_RIGHT
                )
            )
        }

        binding.scheduleList.addOnChildAttachStateChangeListener(object :
            RecyclerView.OnChildAttachStateChangeListener {
            // Each holder is bound when its view attaches and recorded, so later lifecycle calls
            // can unbind or rebind it.
            override fun onChildViewAttachedToWindow(view: View) {
                (binding.scheduleList.getChildViewHolder(view) as? RoomParticipantsResponse)?.let {
                    it.onBind()
                    itemHolders[view.hashCode()] = it
                }
            }

            // Unbinding on detach and removing the entry keeps itemHolders limited to on-screen
            // holders.
            override fun onChildViewDetachedFromWindow(view: View) {
                (binding.scheduleList.getChildViewHolder(view) as? RoomParticipantsResponse)?.let {
                    it.onUnbind()
                    itemHolders.remove(view.hashCode())
                }
            }
        })

        // Each page selection cancels the previous pending log. For example, if pages 1 and 2 are
        // selected within 300 ms, only page 2 is logged, 500 ms after it was selected.
        binding.dotsIndicator.listener = {
            lastJob?.cancel()
            lastJob = findViewTreeLifecycleOwner()?.lifecycleScope?.launchWhenStarted {
                // Only the page that stays selected for a moment is logged
                delay(500)
                trackViewModel?.logLiveFeedImpression(PageName.DISCOVER.pageName, it)
            }
            lastJob?.let { job -> jobs += job }
        }
    }

    /**
     * Clears the chip selection and submits an empty list. resetFilters runs in the commit
     * callback, after the adapter has applied the empty list, so the new chip request comes after
     * the old chips are gone.
     */
    private fun getLeagueChips() {
        (binding.leagueChips.adapter as? ChipAdapter)?.run {
            resetSelection()
            submitList(listOf()) { resetFilters() }
        }
    }

    /**
     * Sets the dropdown back to its first entry and clears the league query before requesting
     * chips. The result comes back through leagueState.
     */
    private fun resetFilters() {
        viewModel?.updateDropboxPosition(0)
        viewModel?.setQuery(null)
        viewModel?.getLeagueChips()
    }

    private fun onResumeHolders() {
        itemHolders.keys.forEach { itemHolders[it]?.onBind() }
    }

    private fun onPauseHolders() {
        itemHolders.keys.forEach { itemHolders[it]?.onUnbind() }
    }

    /**
     * Starts four collectors, one each for schedule, league, menu and retry state. Each is added
     * to jobs, and since detach cancels them, every attach starts a fresh set.
     */
    private fun observeEventsListUpdated() {
        findViewTreeLifecycleOwner()?.lifecycleScope?.launchWhenCreated {
            viewModel?.scheduleState?.collect { state ->
                when (state) {
                    is CalendarState.Content -> {
                        binding.errorLayout.hide()
                        // When a Content state has a null or empty list, only the error layout
                        // changes, because onScheduleUpdated returns early.
                        onScheduleUpdated(state.calendarStatus?.list)
                    }
                    is CalendarState.Empty -> {
                        // The empty state shows the empty action button, which calls
                        // callback.onHide, and hides the retry button.
                        binding.emptyActionButton.show()
                        binding.errorMessage.text =
                            resources.getString(R.string.sports_error_calendar)
                        binding.errorActionButton.hide()
                        binding.errorLayout.show()
                        binding.scheduleList.hide()
                        binding.dotsIndicator.hide()
                    }
                    is CalendarState.Error -> {
                        // The error state shows the retry button, whose click calls
                        // viewModel.onRetryClicked.
                        binding.errorLayout.show()
                        binding.emptyActionButton.hide()
                        binding.errorActionButton.show()
                        binding.errorMessage.text =
                            resources.getString(R.string.general_error_message_v3)
                        binding.scheduleList.hide()
                        binding.dotsIndicator.hide()
                    }
                    is CalendarState.Loading -> {}
                }
            }
        }?.let { jobs += it }

        findViewTreeLifecycleOwner()?.lifecycleScope?.launchWhenCreated {
            viewModel?.leagueState?.collect { state ->
                when (state) {
                    is ChipsViewState.ChipsLoaded -> onChipsUpdated(state.chipsStatus?.chips)
                    is ChipsViewState.ChipsEmpty -> onChipsUpdated(null)
                    is ChipsViewState.ChipsError -> onChipsUpdated(null)
                }
            }
        }?.let { jobs += it }

        findViewTreeLifecycleOwner()?.lifecycleScope?.launchWhenCreated {
            viewModel?.menuItems?.collect { items -> onDropboxUpdated(items) }
        }?.let { jobs += it }

        findViewTreeLifecycleOwner()?.lifecycleScope?.launchWhenCreated {
            viewModel?.retrySignal?.collect {
                // A retry signal restarts the chip reset, which then leads to getSchedule again
                // through onChipsUpdated.
                getLeagueChips()
            }
        }?.let { jobs += it }
    }

    /**
     * If isSelected is true, the query is cleared; otherwise it is set to the chip's leagueId. The
     * schedule is then fetched and the chip position is logged as text.
     */
    private fun onChipSelected(league: LeagueChip, position: Int, isSelected: Boolean) {
        findViewTreeLifecycleOwner()?.lifecycleScope?.launchWhenStarted {
            viewModel?.run {
                setQuery(if (isSelected) null else league.leagueId)
                getSchedule()
            }
            trackViewModel?.logFilterChange(
                PageName.DISCOVER.pageName,
                AnalyticsEvent.EVENT_CLICK_FILTER.eventName,
                "sports_schedule_teams",
                position.toString()
            )
        }?.let { jobs += it }
    }

    /**
     * Chips and dropdown are hidden for a null or empty list. In either case the schedule is
     * requested afterwards, so it still loads when there are no chips.
     */
    private fun onChipsUpdated(chips: List<LeagueChip>?) {
        if (chips.isNullOrEmpty()) {
            binding.leagueChips.hide()
            binding.dropbox.hide()
        } else {
            binding.dropbox.show()
            binding.scheduleList.show()
            binding.leagueChips.show()
            (binding.leagueChips.adapter as? ChipAdapter)?.submitList(chips)
        }

        findViewTreeLifecycleOwner()?.lifecycleScope?.launchWhenStarted {
            viewModel?.getSchedule()
        }?.let { jobs += it }
    }

    private fun onDropboxUpdated(items: List<SelectionItem>) {
        // The label comes from the first item marked selected, using its stringId resolved to text
        // when present.
        binding.dropboxText.text =
            items[items.indexOfFirst { it.selected }].stringId?.let { resources.getString(it) }

        // A dropdown change means a new status filter, so the schedule is fetched again.
        findViewTreeLifecycleOwner()?.lifecycleScope?.launchWhenStarted {
            viewModel?.getSchedule()
        }?.let { jobs += it }
    }

    private fun onScheduleUpdated(list: List<Event2>?) {
        if (list.isNullOrEmpty()) return

        binding.scheduleList.show()
        binding.dotsIndicator.show()

        // On phones, fewer than three events set the span count to the list size, so 2 events give
        // 2 columns and 5 events give 3. Tablets always use 1 column.
        val isLessThanAThreeItems = list.size < 3
        val layoutManager = binding.scheduleList.layoutManager as? GridLayoutManager
        when (isLessThanAThreeItems) {
            true -> layoutManager?.spanCount =
                if (context.isTablet()) 1 else list.size
            false -> layoutManager?.spanCount =
                if (context.isTablet()) 1 else 3
        }

        (binding.scheduleList.adapter as? CalendarEventAdapter)?.run {
            // scrollToTop runs only after the adapter has committed the new list, so the scroll
            // applies to the new content.
            submitList(list) {
                scrollToTop()
            }
            if (!context.isTablet()) {
                binding.dotsIndicator.show()
                // The indicator is given the list size and 3 items per page. Tablets hide it,
                // which means their page impressions are never logged through its listener.
                binding.dotsIndicator.attachToRecyclerView(binding.scheduleList, list.size, 3)
            } else {
                binding.dotsIndicator.hide()
            }
        }
    }

    private fun scrollToTop() {
        binding.scheduleList.scrollToPosition(0)
    }

    private fun showDropbox() {
        // Each open builds a new popup, filled from the current value of menuItems at that moment.
        val popUp = ListPopupWindow(context)
        val adapter = SelectionListAdapter2 {
            popUp.dismiss()
            // The picked index goes to the ViewModel, and its menuItems update reaches
            // onDropboxUpdated through the collector. Index 0 is logged as "upcoming" and any
            // other index as "ended".
            viewModel?.updateDropboxPosition(it)

            trackViewModel?.logFilterChange(
                PageName.DISCOVER.pageName,
                AnalyticsEvent.EVENT_CLICK_FILTER.eventName,
                "sports_schedule_status",
                if (it == 0) "upcoming" else "ended"
            )
        }
        viewModel?.menuItems?.value?.let {
            adapter.setItems(it)
        }
        popUp.setAdapter(adapter)
        popUp.anchorView = binding.dropbox
        popUp.setBackgroundDrawable(
            ContextCompat.getDrawable(
                context, R.drawable.bg_rectangle_gray_272a30_corner_16
            )
        )
        // Applied to this view itself; the popup has no minimum height
        minHeight = resources.getDimensionPixelSize(R.dimen.sports_calendar_dropbox_min_height)

        // The popup's offset below the dropdown anchor and its width both come from dimension
        // resources.
        popUp.verticalOffset = resources.getDimensionPixelSize(R.dimen.spacing_sm)
        popUp.width = resources.getDimensionPixelSize(R.dimen.sports_calendar_dropbox_width)
        popUp.show()
    }

    /**
     * Rebinds the tracked holders and reloads the chips like an attach, but starts no new
     * collectors.
     */
    override fun onReset() {
        onResumeHolders()
        getLeagueChips()
    }

    fun onBind() {
        // Adapter callbacks are set only if callback is already assigned. Click positions are
        // logged as row and column: on a phone, position 7 gives row 2, column 1; on a tablet, the
        // row is 0 and the column is the position.
        callback?.let { liveItemListener ->
            (binding.scheduleList.adapter as? CalendarEventAdapter)?.run {
                setCallbacks(liveItemListener, { eventId, eventStatus, itemPosition ->
                    findViewTreeLifecycleOwner()?.lifecycleScope?.launchWhenStarted {
                        trackViewModel?.logContentClick(
                            PageName.DISCOVER.pageName,
                            "LIVE".lowercase(),
                            "event".lowercase(),
                            eventId,
                            if (context.isTablet()) 0 else itemPosition / 3,
                            if (context.isTablet()) itemPosition else itemPosition % 3,
                            "live_reco_matches",
                            eventStatus
                        )
                    }?.let { jobs += it }
                })
            }
        }

        // Registers with the lifecycle register under this view's hashCode.
        lifeCycleListenerRegister?.registerPositionObserver(hashCode(), this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Collectors are started before the chip reload is triggered.
        observeEventsListUpdated()
        onResumeHolders()
        getLeagueChips()

        // Tablets hide the dots indicator, so the first page impression is logged here, once per
        // attach.
        if (context.isTablet()) {
            findViewTreeLifecycleOwner()?.lifecycleScope?.launchWhenStarted {
                trackViewModel?.logLiveFeedImpression(PageName.DISCOVER.pageName, 0)
            }?.let { jobs += it }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels every remaining coroutine, including any pending delayed impression, before the
        // holders are unbound.
        jobs.forEach { if (it.isActive) it.cancel() }
        jobs.clear()
        onPauseHolders()
    }

    override fun onResumed() {
        onPauseHolders()
    }

    companion object
}

/*
 * Runs a sports schedule screen with three lists: a horizontal strip of dates, a row of league
 * chips and a paged list of events, all fed by SportsCalendarDetailViewModel. Tapping a chip or a
 * date writes the view model's baseDate and calls updateCalendarParams or updateEventParams. The
 * results come back through startObserving, which shows loading and error views and submits the
 * paged lists. Once the first items are inserted, it selects the date strip's entry and scrolls
 * the event list to baseDate. The view model's viewType (DAY or MONTH) is read throughout to pick
 * scroll offsets, spacing, header format and the target date. onViewCreated sets up adapters,
 * listeners, observers and decorations before the first chip load starts.
 */
package com.telvilia.mobile.video.features.eventschedule

import app.base.handlePlayerEffect
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.DateTextFormatter
import com.telvilia.mobile.video.commons.helpers.SpacingItemDecoration
import com.telvilia.mobile.video.databinding.FragmentCalendarDetailBinding
import com.telvilia.mobile.video.features.live.EventDetailActivity
import com.telvilia.mobile.video.features.live.calendar.SportsCalendarDetailViewModel
import com.telvilia.mobile.video.features.player.LivePlayerViewModel
import com.telvilia.mobile.video.features.track.TrackViewModel
import com.jakewharton.rxbinding.view.RxView
import app.content3.PageName
import app.config.ConnectionMonitor
import live.detail.LiveDetailFragment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import app.prevmatch.ChipAdapter
import app.prevmatch.ChipStyle
import app.util.hide
import app.util.invisible
import app.util.isTablet
import app.util.show
import app.bindingadapters.ActivityLauncher
import app.util.putTrackId
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import app.model.LeagueChip
import app.model.LiveContent
import app.model.ScheduleGranularity
import app.model.CalendarItem
import app.model.isLive
import app.calendar.CalendarAdapter
import app.calendar.RoomParticipantsResponse
import app.calendar.CalendarDetailEventAdapter
import app.calendar.ChipsViewState
import app.calendar.DateViewState
import app.calendar.CalendarState
import app.analytics7.AnalyticsEvent as TrackEventType

/**
 * The fragment's screen name is EVENT_SCHEDULE. Its view-model-backed filters (league id, base
 * date, view type) are the shared state that every method reads back rather than keeping local
 * copies.
 */
class CalendarDetailFragment : BaseEventScheduleFragment(
    R.layout.fragment_calendar_detail
) {
    /**
     * Horizontal offset passed to scrollToPositionWithOffset in DAY mode; it is computed from
     * screen width in onViewCreated, so it stays 0 until then.
     */
    private var dayScrollOffset: Int = 0
    /**
     * Same as dayScrollOffset but used whenever the view type is not DAY, with the month item
     * width and spacing_18.
     */
    private var monthScrollOffset: Int = 0
    private val calendarViewModel: SportsCalendarDetailViewModel by viewModels()
    private val trackViewModel: TrackViewModel by viewModels()
    private val livePlayerViewModel: LivePlayerViewModel by viewModels()

    /**
     * Event view holders that are RoomParticipantsResponse, keyed by their item view's hashCode.
     * Entries are added on attach and removed on detach by setupChildAttachListener, so only
     * attached holders are paused and resumed.
     */
    private val viewHolderCache = ConcurrentHashMap<Int, RoomParticipantsResponse>()
    override val screenName = PageName.EVENT_SCHEDULE
    /**
     * The "yyyy-MM-dd" string form is how baseDate and event target dates travel to the view model
     * and back through parseDate; it uses the default locale.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    /**
     * Used only by isSameMonth, which compares two dates by their "yyyy-MM" strings.
     */
    private val monthFormat = SimpleDateFormat("yyyy-MM", Locale.getDefault())

    /** Loads run again when the connection comes back, through addRetryEntry. */
    private val retryEntries = mutableListOf<() -> Unit>()

    /** Runs the load now and keeps it, so a regained connection runs it again. */
    private fun addRetryEntry(load: () -> Unit) {
        // The list is never deduplicated, so each call adds one more load that reruns on
        // reconnect.
        retryEntries += load
        registerContextListener()
        load()
    }

    /**
     * Clearing on view destruction stops reconnect events from rerunning loads whose lambdas
     * captured the old view's binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        retryEntries.clear()
    }

    override fun onConnectivityChanged(connectionState: ConnectionMonitor.ConnectionState) {
        // Only a transition reported as internet-connected triggers the reruns; every stored load
        // runs again, in insertion order.
        if (connectionState.internetConnected) retryEntries.forEach { it() }
    }

    override fun onPause() {
        super.onPause()
        // Unbinds every cached attached holder so their work stops while the fragment is not
        // resumed; onResume rebinds the same set.
        pauseViewHolders()
    }

    override fun onResume() {
        super.onResume()
        resumeViewHolders()
    }

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)

        // The setup calls below run in a fixed order. The decorations read viewType when they are
        // added, and the chip load in addRetryEntry is started last, after the observers that
        // react to its result are registered.
        FragmentCalendarDetailBinding.bind(rootView).run {
            textTitle.text = getString(R.string.sports_calendar_header)
            // Offsets that put the selected date item in the middle of the screen
            dayScrollOffset = resources.displayMetrics.widthPixels / 2 -
                resources.getDimensionPixelSize(R.dimen.sports_calendar_day_item_width) / 2 -
                resources.getDimensionPixelSize(R.dimen.spacing_2md)

            monthScrollOffset =
                resources.displayMetrics.widthPixels / 2 -
                    resources.getDimensionPixelSize(R.dimen.sports_calendar_month_item_width) / 2 -
                    resources.getDimensionPixelSize(R.dimen.spacing_18)
            // Date RecyclerView
            calendarDateRecyclerView.adapter = CalendarAdapter { item, prevItem ->
                calendarViewModel.baseDate.value = dateFormat.format(item.date)
                updateDateSelection(this, item, prevItem, true)
            }

            // League Chips
            leagueChips.adapter = ChipAdapter(ChipStyle.DETAIL) { item, position, isScheduleChange ->
                calendarViewModel.baseDate.value =
                    dateFormat.format(Calendar.getInstance().time)
                resetScrollHelper(scrollHelperLayout)
                filterByLeague(this, item.leagueId, position, isScheduleChange)
            }

            // Event RecyclerView
            recyclerView.adapter = CalendarDetailEventAdapter(
                profileSettings.isHideMatchResult(),
                onEventClicked = { event, position, type -> onEventClicked(event, position, type) }
            )

            setupHeaderButtons(this)
            attachScrollListeners(this)
            setupChildAttachListener(this)
            startObserving(this)
            setupDecorations(this)
            // Loading the league chips goes through addRetryEntry, so it runs now and again
            // whenever the connection returns; its result arrives through chipsState in
            // startObserving.
            addRetryEntry { calendarViewModel.getLeagueChips() }

            // Bundle.getString with a default gives "" when the key is missing or holds null; the
            // result is null only if the fragment has no arguments at all.
            val sourceType = arguments?.getString(EntrySourceType, "")
            trackViewModel.logPageView(
                pageName = screenName.pageName,
                domain = "discover",
                pvAction = "entry",
                sourceType = sourceType
            )
        }
    }

    /**
     * Finds the first event position for the date in the event adapter; a negative index (no event
     * for that date) leaves the list where it is.
     */
    private fun scrollToDate(binding: FragmentCalendarDetailBinding, date: Date) {
        (binding.recyclerView.adapter as CalendarDetailEventAdapter)
            .indexOfDate(date).let { position ->
                if (position >= 0) {
                    smoothScrollToTop(
                        binding.recyclerView.layoutManager as LinearLayoutManager,
                        position
                    )
                }
            }
    }

    /**
     * Returns null for a null, blank or unparseable string; callers then fall back to the current
     * time.
     */
    private fun parseDate(src: String?): Date? {
        return if (!src.isNullOrBlank()) {
            try {
                dateFormat.parse(src)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
    }

    /**
     * Replaces the date strip's loading view with the full-screen error group and subscribes a
     * throttled retry on its button.
     */
    private fun showDateError(binding: FragmentCalendarDetailBinding) {
        binding.run {
            loadingViewDate.invisible()
            errorGroupFull.show()
            // throttleFirst keeps only the first click in each 500 ms window, so rapid taps issue
            // one reload.
            RxView.clicks(errorRetryFull)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    errorGroupFull.hide()
                    // In MONTH mode the retry keeps the current league; in any other mode it
                    // reloads DAY with no league. Both fall back to today's date when baseDate is
                    // null.
                    if (calendarViewModel.viewType.value == ScheduleGranularity.MONTH) {
                        calendarViewModel.updateCalendarParams(
                            ScheduleGranularity.MONTH,
                            calendarViewModel.leagueId.value,
                            calendarViewModel.baseDate.value ?: dateFormat.format(
                                Calendar.getInstance().time
                            ),
                            true
                        )
                    } else {
                        calendarViewModel.updateCalendarParams(
                            ScheduleGranularity.DAY,
                            null,
                            calendarViewModel.baseDate.value ?: dateFormat.format(
                                Calendar.getInstance().time
                            ),
                            true
                        )
                    }
                }
        }
    }

    /**
     * Shows the general error message with a visible retry button. The retry resends the current
     * viewType, league and baseDate (or today) to updateEventParams.
     */
    private fun showEventError(binding: FragmentCalendarDetailBinding) {
        binding.run {
            loadingViewEvent.hide()
            errorMsgEvent.text = getString(R.string.general_error_message_v3)
            errorGroupEvent.show()
            errorRetryEvent.show()
            RxView.clicks(errorRetryEvent)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    errorGroupEvent.hide()
                    calendarViewModel.updateEventParams(
                        calendarViewModel.viewType.value,
                        calendarViewModel.leagueId.value,
                        calendarViewModel.baseDate.value ?: dateFormat.format(
                            Calendar.getInstance().time
                        )
                    )
                }
        }
    }

    /**
     * Calls onBind on every holder currently in viewHolderCache.
     */
    private fun resumeViewHolders() {
        viewHolderCache.values.forEach {
            it.onBind()
        }
    }

    private fun pauseViewHolders() {
        viewHolderCache.values.forEach {
            it.onUnbind()
        }
    }

    /**
     * Opens the event detail activity through startActivitySafely; a missing event type is sent as
     * "EVENT", and this screen's page name fills the source fields.
     */
    private fun openEventDetail(event: LiveContent) {
        ActivityLauncher.startActivitySafely(
            requireContext(),
            EventDetailActivity.IntentFactory.buildIntent(
                context,
                event.id,
                event.type ?: "EVENT",
                screenName.pageName,
                screenName.pageName,
                sourcePage = screenName.pageName,
                sourceTab = "",
                sourceModule = ""
            )
        )
    }

    /**
     * Turns a chip selection into calendar parameters. A schedule change or a null league means
     * DAY granularity with no league, and the chip row scrolls back to its first chip. A league id
     * means MONTH granularity for that league. For example, (id "x", false) gives MONTH with "x",
     * while (id "x", true) gives DAY with null.
     */
    private fun filterByLeague(
        binding: FragmentCalendarDetailBinding,
        leagueId: String?,
        position: Int,
        isScheduleChange: Boolean
    ) {
        val League = if (isScheduleChange) null else leagueId
        if (isScheduleChange || League == null) {
            binding.leagueChips.smoothScrollToPosition(0)
        }
        // baseDate is passed through unchanged, so a chip tap uses the today value set by the chip
        // callback.
        calendarViewModel.updateCalendarParams(
            if (League == null) ScheduleGranularity.DAY else ScheduleGranularity.MONTH,
            League,
            calendarViewModel.baseDate.value
        )
        // The chip position, not the league id, is logged as the filter value.
        trackViewModel.logFilterChange(
            pageName = screenName.pageName,
            eventName = TrackEventType.EVENT_CLICK_FILTER.eventName,
            filterType = "sports_schedule_teams",
            filterValue = position.toString()
        )
    }

    /**
     * Puts an "all" chip with a null league id in front of the loaded leagues, so the list index
     * is the chip position the adapter sees.
     */
    private fun showLeagueChips(binding: FragmentCalendarDetailBinding, leagues: List<LeagueChip>) {
        binding.leagueChips.show()
        val leagueList = arrayListOf(
            LeagueChip(null, getString(R.string.sports_calendar_league_chip_all))
        )
        leagueList.addAll(leagues)
        var preSelect = -1
        leagueList.run {
            // Finds the first chip whose league id equals the view model's current league;
            // return@run leaves the loop at that match. A null current league matches the "all"
            // chip at index 0, and no match leaves preSelect at -1.
            forEachIndexed { index, chip ->
                if (chip.leagueId == calendarViewModel.leagueId.value) {
                    preSelect = index
                    return@run
                }
            }
        }

        (binding.leagueChips.adapter as? ChipAdapter)?.run {
            // Selection is cleared and the adapter redrawn before the new list goes in; an
            // explicit selection is set only for a real league (index above 0).
            resetSelection()
            notifyDataSetChanged()
            if (preSelect > 0) {
                setSelectedPositionValue(preSelect)
            }
            // The commit callback runs after the list is applied, so scrolling to the preselected
            // chip finds it in the adapter.
            submitList(leagueList) {
                fun scrollChipsAfterSubmit(position: Int) {
                    // A preselected league scrolls the chip into view and reapplies that league as
                    // a MONTH filter. Index 0 or -1 falls back to DAY with no league, with
                    // position 0 logged.
                    if (position > 0) {
                        binding.leagueChips.scrollToPosition(position)
                        filterByLeague(
                            binding,
                            calendarViewModel.leagueId.value,
                            position,
                            false
                        )
                    } else {
                        filterByLeague(binding, null, 0, false)
                    }
                }

                scrollChipsAfterSubmit(preSelect)
            }
        }
    }

    /**
     * Moves the highlight in the date strip from previousItem to selectedItem and reloads events
     * for the selection. doneAction is called only on the early return below or after the posted
     * scroll, so callers that hide a loading view rely on one of those paths running.
     */
    private fun updateDateSelection(
        binding: FragmentCalendarDetailBinding,
        selectedItem: CalendarItem,
        previousItem: CalendarItem?,
        scrollToDate: Boolean = false,
        targetDate: String? = null,
        doneAction: (() -> Unit)? = null
    ) {
        // The header is updated for the selected date before anything else, and the scroll helper
        // is reset because the event list is about to change.
        updateHeaderDate(binding, selectedItem.date)
        resetScrollHelper(binding.scrollHelperLayout)
        val adapter = binding.calendarDateRecyclerView.adapter as? CalendarAdapter
            ?: run {
                doneAction?.invoke()
                return
            }
        // The previous index must be looked up before selectDate changes the adapter's selection;
        // -1 means there was no previous item or it is not in the list.
        val previousIndex = previousItem?.let { adapter.findPosition(it.date) } ?: -1
        adapter.selectDate(selectedItem.date)
        val newIndex = adapter.findPosition(selectedItem.date)
        if (previousIndex >= 0) {
            adapter.notifyItemChanged(previousIndex)
        }
        // Only a real position change redraws and scrolls. The scroll is posted so it runs after
        // the notifyItemChanged layout pass and the target view has a position.
        if (newIndex >= 0 && previousIndex != newIndex) {
            adapter.notifyItemChanged(newIndex)
            binding.calendarDateRecyclerView.post {
                scrollToDateAfterLayout(
                    binding,
                    scrollToDate,
                    newIndex,
                    doneAction
                )
            }
        }

        // Events are loaded for the current league (a null league id keeps it). The MONTH target date
        // wins only when a target date was passed in.
        calendarViewModel.updateEventParams(
            calendarViewModel.viewType.value,
            null,
            if (calendarViewModel.viewType.value != ScheduleGranularity.MONTH || targetDate == null)
                dateFormat.format(selectedItem.date)
            else targetDate
        )
    }

    /**
     * With scrollToDate the strip animates the item to the centre; without it the strip jumps
     * there using the offset for the current view type, for example dayScrollOffset in DAY mode.
     */
    private fun scrollToDateAfterLayout(
        binding: FragmentCalendarDetailBinding,
        scrollToDate: Boolean,
        position: Int,
        doneAction: (() -> Unit)?
    ) {
        // The date strip's layout manager is assumed to be a GridLayoutManager; the cast throws if
        // it is not.
        with(binding.calendarDateRecyclerView.layoutManager as GridLayoutManager) {
            if (scrollToDate) {
                smoothScrollToCenter(this, position)
            } else {
                scrollToPositionWithOffset(
                    position,
                    if (calendarViewModel.viewType.value == ScheduleGranularity.DAY
                    ) dayScrollOffset else monthScrollOffset
                )
            }
        }
        // Called after the scroll has been started, not after it finishes, so a smooth scroll may
        // still be running.
        doneAction?.invoke()
    }

    /**
     * On a phone, any event whose isLive is true opens the detail activity whatever the click type
     * is. Otherwise a "LIVE" click asks the player view model for playback, and any other click
     * adds LiveDetailFragment. A null context counts as not a phone.
     */
    private fun onEventClicked(event: LiveContent, position: Int, type: String?) {
        val isLive = type == "LIVE"
        if (isLive) {
            if (context?.let { !it.isTablet() } == true && event.isLive) {
                openEventDetail(event)
            } else {
                livePlayerViewModel.requestLivePlayback(event, screenName.pageName)
            }
        } else {
            if (context?.let { !it.isTablet() } == true && event.isLive) {
                openEventDetail(event)
            } else {
                addFragment(
                    LiveDetailFragment.newInstance(event.id, pageSource = screenName.pageName)
                )
            }
        }
        // The content type and asset kind are logged as the fixed strings "live" and "event"; a
        // null type is logged as an empty status.
        trackViewModel.logAssetClickEvent(
            screenName.pageName,
            "LIVE".lowercase(Locale.ENGLISH),
            "event".lowercase(Locale.getDefault()),
            event.id, position = position, eventStatus = type ?: ""
        )
    }

    /**
     * Both header buttons are throttled to one click per 500 ms. Back finishes the whole activity,
     * and the helper button smooth-scrolls the event list to its first item.
     */
    private fun setupHeaderButtons(binding: FragmentCalendarDetailBinding) {
        // Back
        RxView.clicks(binding.buttonBack)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                activity?.finish()
            }
        RxView.clicks(binding.scrollHelperButton)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                binding.recyclerView.smoothScrollToPosition(0)
            }
    }

    /**
     * Two spacing decorations, one on each item's left and one at the strip's end, use spacing_2md
     * in DAY mode and spacing_18 otherwise. The choice is made once, from viewType at setup time,
     * so a later change of view type does not change the spacing. Item animations are turned off.
     */
    private fun setupDayDecorations(binding: FragmentCalendarDetailBinding) {
        binding.calendarDateRecyclerView.itemAnimator = null
        binding.calendarDateRecyclerView.addItemDecoration(
            SpacingItemDecoration(
                context = requireContext(),
                itemOffsetId =
                if (calendarViewModel.viewType.value == ScheduleGranularity.DAY) {
                    R.dimen.spacing_2md
                } else {
                    R.dimen.spacing_18
                },
                offsetType = SpacingItemDecoration.Companion.OffsetType.EACH_LEFT
            )
        )
        binding.calendarDateRecyclerView.addItemDecoration(
            SpacingItemDecoration(
                context = requireContext(),
                itemOffsetId = if (calendarViewModel.viewType.value != ScheduleGranularity.DAY) {
                    R.dimen.spacing_18
                } else {
                    R.dimen.spacing_2md
                },
                offsetType = SpacingItemDecoration.Companion.OffsetType.HORIZONTAL_END
            )
        )
    }

    /**
     * Adds spacing to all three lists and turns off their item animators, so selection redraws
     * from notifyItemChanged are not animated.
     */
    private fun setupDecorations(binding: FragmentCalendarDetailBinding) {
        // Date RecyclerView
        setupDayDecorations(binding)

        binding.recyclerView.itemAnimator = null
        binding.recyclerView.addItemDecoration(
            SpacingItemDecoration(
                context = requireContext(),
                itemOffsetId = R.dimen.spacing_5md,
                offsetType = SpacingItemDecoration.Companion.OffsetType.VERTICAL_END
            )
        )

        // League Chips
        binding.leagueChips.itemAnimator = null
        // Chips get spacing_sm on each item's left, spacing_xs at the row's start and spacing_sm
        // at its end.
        binding.leagueChips.addItemDecoration(
            SpacingItemDecoration(
                context = requireContext(),
                itemOffsetId = R.dimen.spacing_sm,
                offsetType = SpacingItemDecoration.Companion.OffsetType.EACH_LEFT
            )
        )
        binding.leagueChips.addItemDecoration(
            SpacingItemDecoration(
                context = requireContext(),
                itemOffsetId = R.dimen.spacing_xs,
                offsetType = SpacingItemDecoration.Companion.OffsetType.HORIZONTAL_BEGIN
            )
        )
        binding.leagueChips.addItemDecoration(
            SpacingItemDecoration(
                context = requireContext(),
                itemOffsetId = R.dimen.spacing_sm,
                offsetType = SpacingItemDecoration.Companion.OffsetType.HORIZONTAL_END
            )
        )
    }

    /**
     * The date strip listener keeps the header in step while scrolling; the event list listener
     * shows or hides the scroll-to-top helper once scrolling stops.
     */
    private fun attachScrollListeners(binding: FragmentCalendarDetailBinding) {
        val calendarScrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager =
                    recyclerView.layoutManager as? GridLayoutManager ?: return
                val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
                val currentList = (recyclerView.adapter as? CalendarAdapter)?.currentList
                val listSize = currentList?.size ?: 0
                // The header follows the date a few items past the first visible one
                val selectedDateIndex = firstVisiblePosition + 3
                if (listSize > selectedDateIndex && currentList != null) {
                    currentList[selectedDateIndex]?.date?.let { date ->
                        updateHeaderDate(binding, date)
                    }
                }
            }
        }
        binding.calendarDateRecyclerView.addOnScrollListener(calendarScrollListener)
        val scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only the idle state is acted on. Past the third item (first visible index 3 or
                // more) the helper is hidden; otherwise it is reset to its start state.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val layoutManager =
                        recyclerView.layoutManager as? LinearLayoutManager
                            ?: return
                    if (layoutManager.findFirstVisibleItemPosition() > 2
                    ) {
                        hideScrollHelper(binding.scrollHelperLayout)
                    } else {
                        resetScrollHelper(binding.scrollHelperLayout)
                    }
                }
            }
        }
        binding.recyclerView.addOnScrollListener(scrollListener)
    }

    /**
     * Plays the transition to its end only when the MotionLayout's current state is
     * hideScrollHelper; in any other state the call does nothing.
     */
    private fun hideScrollHelper(layout: MotionLayout) {
        if (layout.currentState == R.id.hideScrollHelper) {
            layout.transitionToEnd()
        }
    }

    /**
     * Smooth-scrolls the date strip so the item at position ends up centred, shifted by half of
     * the spacing used for the current view type.
     */
    private fun smoothScrollToCenter(
        layoutManager: LinearLayoutManager,
        position: Int
    ) {
        val smoothScroller = object : LinearSmoothScroller(context) {
            override fun calculateDxToMakeVisible(
                view: View?,
                snapPreference: Int
            ): Int {
                // Averaging the distances for snapping to the start and to the end gives the
                // distance that centres the view; the ignored snapPreference is replaced by this
                // average.
                val dxBefore = super.calculateDxToMakeVisible(view, SNAP_TO_START)
                val dxAfter = super.calculateDxToMakeVisible(view, SNAP_TO_END)
                val dxCenter = (dxBefore + dxAfter) / 2
                return dxCenter - resources.getDimensionPixelSize(
                    if (calendarViewModel.viewType.value == ScheduleGranularity.DAY) R.dimen.spacing_2md else R.dimen.spacing_18
                ) / 2
            }

            // LinearSmoothScroller reads this as milliseconds per pixel, so a 1000 px scroll takes
            // about 200 ms.
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                return 0.2f
            }
        }
        smoothScroller.targetPosition = position
        layoutManager.startSmoothScroll(smoothScroller)
    }

    /**
     * Scrolls the event list so the target item is aligned with the top of the list.
     */
    private fun smoothScrollToTop(layoutManager: LinearLayoutManager, position: Int) {
        val smoothScroller = object : LinearSmoothScroller(context) {
            override fun getVerticalSnapPreference(): Int {
                return SNAP_TO_START
            }
        }
        smoothScroller.targetPosition = position
        layoutManager.startSmoothScroll(smoothScroller)
    }

    /**
     * Player effects and the two paged lists are observed as LiveData on the view's lifecycle. The
     * three state flows are collected only while the view is at least STARTED, and collection
     * restarts each time the view comes back to STARTED.
     */
    private fun startObserving(binding: FragmentCalendarDetailBinding) {
        livePlayerViewModel.playbackMetadataEvents.observe(viewLifecycleOwner) { e ->
            e?.let { handlePlayerEffect(it) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                calendarViewModel.chipsState.collect {
                    // Loaded chips go to showLeagueChips. An error hides the chips but still
                    // applies the DAY/no-league filter, so events load even without chips; other
                    // states are ignored.
                    when (it) {
                        is ChipsViewState.ChipsEmpty -> binding.leagueChips.hide()
                        is ChipsViewState.ChipsLoaded -> showLeagueChips(
                            binding,
                            it.chipsStatus?.chips!!
                        )

                        is ChipsViewState.ChipsError -> {
                            binding.leagueChips.hide()
                            filterByLeague(binding, null, 0, false)
                        }

                        else -> {}
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                calendarViewModel.detailState.collect {
                    // Error shows the no-match message with the retry button hidden, while Empty
                    // goes to showEventError, which shows the general message with a retry button.
                    when (it) {
                        is CalendarState.Loading -> binding.loadingViewEvent.show()
                        is CalendarState.Content -> {
                            binding.errorGroupEvent.hide()
                            binding.loadingViewEvent.hide()
                        }

                        is CalendarState.Error -> {
                            binding.loadingViewEvent.hide()
                            binding.errorGroupEvent.show()
                            binding.errorRetryEvent.hide()
                            binding.errorMsgEvent.text =
                                getString(R.string.sports_error_calendar_nomatch)
                        }

                        is CalendarState.Empty -> showEventError(binding)
                        else -> {}
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Loading shows the date strip's spinner, a selection hides the full-screen error
                // and the spinner, and an error switches to showDateError.
                calendarViewModel.eventsState.collect {
                    when (it) {
                        is DateViewState.DateLoading -> binding.loadingViewDate.show()
                        is DateViewState.DateSelected -> {
                            binding.errorGroupFull.hide()
                            binding.loadingViewDate.invisible()
                        }

                        is DateViewState.DateError -> showDateError(binding)
                        else -> {}
                    }
                }
            }
        }

        // After each event list is committed in a mode other than DAY, a one-shot observer waits
        // for the next item insertion. It then hides the loading view and scrolls to baseDate (or
        // today), and unregisters itself so later pages do not scroll again.
        calendarViewModel.eventPagedList.observe(viewLifecycleOwner) {
            it?.run {
                binding.recyclerView.adapter.let { adapter ->
                    val eventAdapter = adapter as CalendarDetailEventAdapter
                    eventAdapter.submitList(this) {
                        if (calendarViewModel.viewType.value != ScheduleGranularity.DAY) {
                            // Scroll to the base date once the first events are inserted
                            eventAdapter.registerAdapterDataObserver(object :
                                RecyclerView.AdapterDataObserver() {
                                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                                    binding.loadingViewEvent.invisible()
                                    // Posting defers the scroll until the inserted items have been
                                    // laid out.
                                    binding.recyclerView.post {
                                        scrollToDate(
                                            binding,
                                            parseDate(calendarViewModel.baseDate.value)
                                                ?: Calendar.getInstance().time
                                        )
                                    }
                                    eventAdapter.unregisterAdapterDataObserver(this)
                                }
                            })
                        }
                    }
                }
            }
        }

        // Each committed date list registers a one-shot observer that, on the next insertion,
        // hides the date spinner and selects baseDate (or today) in the strip, then removes
        // itself.
        calendarViewModel.datePagedList.observe(viewLifecycleOwner) {
            it?.run {
                binding.calendarDateRecyclerView.adapter.let { adapter ->
                    val dateAdapter = adapter as CalendarAdapter
                    dateAdapter.submitList(this) {
                        // Select the base date once the first dates are inserted
                        dateAdapter.registerAdapterDataObserver(object :
                            RecyclerView.AdapterDataObserver() {
                            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                                binding.loadingViewDate.invisible()
                                binding.calendarDateRecyclerView.post {
                                    selectDate(
                                        binding,
                                        parseDate(calendarViewModel.baseDate.value)
                                            ?: Calendar.getInstance().time
                                    )
                                }
                                dateAdapter.unregisterAdapterDataObserver(this)
                            }
                        })
                    }
                }
            }
        }
    }

    /**
     * Posted so the text is set after pending layout. Any mode other than MONTH shows year and
     * month, while MONTH shows only the year.
     */
    private fun updateHeaderDate(binding: FragmentCalendarDetailBinding, date: Date) {
        binding.root.post {
            binding.calendarHeaderYearMonth.text = DateTextFormatter.format2(
                context, if (calendarViewModel.viewType.value != ScheduleGranularity.MONTH) {
                    DateTextFormatter.DateFormatType2.STANDARD_DATE_YYYY_MM
                } else {
                    DateTextFormatter.DateFormatType2.STANDARD_DATE_YYYY
                }, date
            )
        }
    }

    /**
     * Selects the strip item found for date and reloads events through updateDateSelection,
     * passing no previous item and no animated scroll. If the date is not in the strip or its item
     * is null, nothing happens.
     */
    private fun selectDate(
        binding: FragmentCalendarDetailBinding,
        date: Date,
        scrollToDate: Boolean = false
    ) {
        with(binding.calendarDateRecyclerView.adapter as CalendarAdapter) {
            val position = findPosition(date)
            if (position >= 0) {
                val item = getItemAt(position) ?: return
                selectPosition(position)
                // The spinner shown here is hidden again by the doneAction passed below.
                if (scrollToDate) binding.loadingViewDate.show()
                updateDateSelection(
                    binding,
                    item,
                    null,
                    false,
                    targetDate = if (calendarViewModel.viewType.value != ScheduleGranularity.DAY) {
                        if (item.date.isSameMonth(date)) dateFormat.format(date) else dateFormat.format(
                            item.date
                        )
                    } else {
                        null
                    }
                ) { binding.loadingViewDate.invisible() }
            }
        }
    }

    /**
     * A null argument gives false; otherwise two dates match when their year and month strings are
     * equal.
     */
    private fun Date.isSameMonth(baseDate: Date?): Boolean {
        return baseDate?.let {
            monthFormat.format(this) == monthFormat.format(baseDate)
        } ?: false
    }

    /**
     * Posted so the MotionLayout transitions to its start state after pending layout.
     */
    private fun resetScrollHelper(layout: MotionLayout) {
        layout.post {
            layout.transitionToStart()
        }
    }

    /**
     * Binds each RoomParticipantsResponse holder when its view is attached and unbinds it when it
     * is detached, adding and removing it in viewHolderCache. Other holder types are ignored.
     */
    private fun setupChildAttachListener(binding: FragmentCalendarDetailBinding) {
        binding.recyclerView.addOnChildAttachStateChangeListener(object :
            RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                val holder = binding.recyclerView.getChildViewHolder(view) as? RoomParticipantsResponse
                holder?.let {
                    it.onBind()
                    viewHolderCache[view.hashCode()] = it
                }
            }

            override fun onChildViewDetachedFromWindow(view: View) {
                val holder = binding.recyclerView.getChildViewHolder(view) as? RoomParticipantsResponse
                holder?.let {
                    it.onUnbind()
                    viewHolderCache.remove(view.hashCode())
                }
            }
        })
    }

    /**
     * Argument keys: the league id and base date keys are written by newInstance, and the source
     * type key is read in onViewCreated for page-view logging.
     */
    companion object {
        private const val BundleCalendarId = "key_calendar_league_id"
        private const val BundleCalendarStart = "key_calendar_base_date"
        private const val EntrySourceType = "source_type"
        fun newInstance(
            leagueId: String?,
            baseDate: String?,
            sourceType: String?
        ): CalendarDetailFragment {
            return CalendarDetailFragment().apply {
                // The fragment's own keys are added after the track id.
                arguments = Bundle().putTrackId(trackId).apply {
                    putString(BundleCalendarId, leagueId)
                    putString(BundleCalendarStart, baseDate)
                    putString(EntrySourceType, sourceType)
                }
            }
        }
    }
}

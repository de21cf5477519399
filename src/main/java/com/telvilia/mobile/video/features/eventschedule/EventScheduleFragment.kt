/*
 * Shows a list of scheduled events with a horizontal date-tab strip, a filter sheet, an ad banner
 * row and live status updates for each listed event. onViewCreated observes three view models and
 * calls onViewReady, which sets up the header, the filter sheet and the list before asking for
 * schedules. Each uiState goes through renderState: it builds the date strip once per view and
 * fills the adapter through populateSchedule, which also registers one shared database listener
 * per event whose callbacks patch single rows through updateEventStatus. Tab picks, filter
 * choices, swipe refresh and returning to the top of the back stack all fetch again through
 * refreshData. Page-view entry and exit logs are timed from pageViewStart, and the exposure
 * tracker reports visible rows on pause, hide and navigation.
 */
package com.telvilia.mobile.video.features.eventschedule

import app.base.handlePlayerEffect
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.banner.AppBannerType
import app.banner.TabletBannerType
import app.banner2.CmgAdBanner
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.EdgeSnapHelper
import com.telvilia.mobile.video.commons.helpers.ErrorLogger
import com.telvilia.mobile.video.commons.helpers.SpacingItemDecoration
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingMode
import com.telvilia.mobile.video.commons.helpers.viewbinding.viewBinding
import com.telvilia.mobile.video.databinding.FragmentEventScheduleBinding
import com.telvilia.mobile.video.features.ads.AdsViewModel
import app.schedule.filter.ScheduleDateAdapter
import app.schedule.filter.EventScheduleAdapter
import com.telvilia.mobile.video.features.live.EventDetailActivity
import com.telvilia.mobile.video.features.player.LivePlayerViewModel
import com.telvilia.mobile.video.features.player.LivePlayerEffect
import com.telvilia.mobile.video.features.track.TrackViewModel
import com.telvilia.mobile.video.features.web.views.WebViewActivity
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.jakewharton.rxbinding.view.RxView
import video.support.isTablet
import impression.ExposureScrollTracker
import app.eventschedule.BaseFilterSheet
import app.eventschedule.EventScheduleFilterDialog
import app.eventschedule.EventScheduleFilterDialog2
import app.expose.ExposureListener
import app.expose.ExposureSource
import app.expose.ImpressionData
import java.time.LocalDate
import java.util.concurrent.TimeUnit
import live.detail.LiveDetailFragment
import app.liveevent.LiveEventStatus
import logging.Logger
import app.model.DeepLinkEvent
import app.model.LiveContent
import app.model.currentLiveState
import app.model.isLive
import app.bindingadapters.DeeplinkParser
import app.bindingadapters.buildPlayStoreIntent
import org.greenrobot.eventbus.EventBus
import schedule.model.EventScheduleList
import schedule.model.ScheduleTab
import schedule.model.ScheduleTabs
import app.content3.BannerKind
import app.content3.PageName
import app.util.startActivityWithNoAnim
import utils.toDateString
import app.util.toLocalDate
import viewbinding.ViewBindingUtils

/**
 * Acts as the callback target for both list adapters, the exposure tracker and the activity's back
 * stack, so those collaborators call back into the methods below.
 */
class EventScheduleFragment : BaseEventScheduleDetailFragment(R.layout.fragment_event_schedule),
    EventScheduleAdapter.EventScheduleCallback, ScheduleDateAdapter.OnTabSelectedListener,
    EventScheduleAdapter.AdBannerCallback, ExposureListener, FragmentManager.OnBackStackChangedListener {

    companion object {
        /** The profile setting that picks the newer filter sheet. */
        private const val KEY_NEW_FILTER_ENABLED = "event_schedule_new_filter_enabled"

        /**
         * The bundle becomes the fragment arguments; onCreate reads only the league id key from
         * it.
         */
        fun newInstance(bundle: Bundle): EventScheduleFragment =
            EventScheduleFragment().apply {
                arguments = bundle
            }
    }

    private val binding by viewBinding(
        FragmentEventScheduleBinding::class.java,
        ViewBindingMode.BIND,
        ViewBindingUtils.getNoOpCallback()
    )
    /**
     * The schedule, player and ads view models are scoped to this fragment, while the tracking
     * view model is shared across the hosting activity.
     */
    private val eventScheduleViewModel: EventScheduleViewModel by viewModels()
    private val trackViewModel: TrackViewModel by activityViewModels()
    private val livePlayerViewModel: LivePlayerViewModel by viewModels()
    private val adsViewModel: AdsViewModel by viewModels()

    /**
     * Sent only with the first getSchedules call in onViewReady; later fetches through refreshData
     * pass the tab alone.
     */
    private var leagueId: String? = null
    private var exposureScrollTracker: ExposureScrollTracker? = null
    /**
     * Stays null until setupDateTabs finds a tab marked current or the user picks one; while null,
     * refreshData fetches nothing.
     */
    private var scheduleTab: ScheduleTab? = null
    /**
     * Set by refreshData and read by the next renderState to keep the swipe spinner hidden for an
     * Idle state; each render clears it.
     */
    private var refreshRequested = false
    private var filterDialog: BaseFilterSheet? = null
    /**
     * Lets setupDateTabs build the date strip once per view; onViewReady clears it so a recreated
     * view builds the strip again.
     */
    private var datesInitialized = false
    /**
     * Limits the banner impression call to one per fragment instance; it is not cleared when the
     * view is recreated.
     */
    private var impressionLogged = false
    /** When the page view began; logPageView("exit") reports the time since. */
    private var pageViewStart = System.currentTimeMillis()

    /**
     * One listener instance serves every event, so the event is identified by the snapshot's
     * reference key. For example, a change at a node keyed "abc" calls updateEventStatus("abc",
     * status). The detached check keeps late callbacks from touching the binding after the view is
     * gone.
     */
    private val eventStatusListener = object : ValueEventListener {
        override fun onDataChange(snapshot: DataSnapshot) {
            if (isViewDetached()) return
            // A null parse result, or a reference with no key, drops the update.
            eventScheduleViewModel.parseLiveEventStatus(snapshot.value)?.let {
                snapshot.ref.key?.let { eventId ->
                    updateEventStatus(eventId, it)
                }
            }
        }

        override fun onCancelled(error: DatabaseError) {
            Logger.e("Failed to read value: ${error.toException()}")
        }
    }

    /**
     * Stores the chosen ids on the view model, where any list may be null, then refetches with
     * default arguments, so the current tab is kept and the filters are not cleared.
     */
    private val filterListener = object : BaseFilterSheet.SheetListener() {
        override fun onFilterSelected(selectedLeagues: List<String>?, selectedTeams: List<String>?, selectedCategories: List<String>?) {
            eventScheduleViewModel.teamIds = selectedTeams
            eventScheduleViewModel.leagueIds = selectedLeagues
            eventScheduleViewModel.categoryIds = selectedCategories
            refreshData()
        }
    }

    /**
     * The back-stack listener is tied to the fragment's lifetime rather than the view's and is
     * removed in onDestroy; the "entry" page view always logs a duration of 0.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            leagueId = it.getString("EVENT_SCHEDULE_KEY_LEAGUE_ID")
        }
        activity?.supportFragmentManager?.addOnBackStackChangedListener(this)
        logPageView("entry")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adsViewModel.tablet = context?.isTablet() ?: false
        // All three observers use viewLifecycleOwner, so they stop when the view is destroyed even
        // though the fragment may live on in the back stack.
        eventScheduleViewModel.uiState.observe(viewLifecycleOwner, Observer { state ->
            state?.let { renderState(it) }
        })
        // The shared handlePlayerEffect runs first, then this fragment's own reaction in
        // onPlayerStateChanged.
        livePlayerViewModel.playbackMetadataEvents.observe(viewLifecycleOwner, Observer { state ->
            state?.let {
                handlePlayerEffect(it)
                onPlayerStateChanged(it)
            }
        })
        adsViewModel.bannerAds.observe(viewLifecycleOwner, Observer { state ->
            state?.let { updateAdBanner(it) }
        })
        onViewReady(view)
    }

    override fun onDestroy() {
        eventScheduleViewModel.clearListeners()
        activity?.supportFragmentManager?.removeOnBackStackChangedListener(this)
        super.onDestroy()
    }

    /**
     * Stops the status listeners, reports the rows seen so far, and logs the exit with the seconds
     * since pageViewStart, which onResume does not reset.
     */
    override fun onPause() {
        super.onPause()
        eventScheduleViewModel.stopEventStatusListeners(eventStatusListener)
        reportVisibility()
        logPageView("exit")
    }

    override fun onResume() {
        super.onResume()
        // Listeners come back on resume and the exposure range starts fresh.
        eventScheduleViewModel.resumeEventStatusListeners(eventStatusListener)
        initVisibilityRange()
    }

    /**
     * The adapter must exist before getSchedules runs, because renderState casts the list adapter.
     * The banner is requested only when the cached flag is set and the user is not logged in.
     */
    private fun onViewReady(view: View) {
        datesInitialized = false
        setupHeader(view)
        setupFilterDialog()
        setupRecyclerView()
        if (adsViewModel.hasCachedFlag() && !eventScheduleViewModel.isLoggedIn()) {
            adsViewModel.getBannerAds(eventLiveBannerInfo())
        }
        eventScheduleViewModel.getSchedules(scheduleTab, leagueId)
    }

    /**
     * Only the first impression URL is sent; later calls do nothing.
     */
    override fun onOpenLink(impressionUrl: String) {
        if (!impressionLogged) {
            adsViewModel.shotBannerImpressionLogging(impressionUrl)
            impressionLogged = true
        }
    }

    override fun onPageHidden() {
        reportVisibility()
        super.onPageHidden()
    }

    /**
     * The viewable impression and the tracking log are each sent only when their own field is
     * present.
     */
    override fun onAdLoaded(cmgAdBannerVO: CmgAdBanner) {
        cmgAdBannerVO.viewImpressionUrl?.let { adsViewModel.shotBannerViewableImpressionLogging(it) }
        cmgAdBannerVO.adId?.let {
            trackViewModel.logBannerImpression(
                BannerKind.ADS_BANNER,
                it
            )
        }
    }

    /**
     * Logs the click URL, opens the destination, then records the click by ad id; each step is
     * skipped when its field is null.
     */
    override fun onAdClicked(cmgAdBannerVO: CmgAdBanner) {
        cmgAdBannerVO.clickUrl?.let { adsViewModel.shotBannerClickLogging(it) }
        cmgAdBannerVO.destinationUrl?.let { openAdLink(it) }
        cmgAdBannerVO.adId?.let {
            trackViewModel.logBannerClick(
                BannerKind.ADS_BANNER,
                it
            )
        }
    }

    /**
     * Re-selecting the current tab returns false and does nothing. A new tab is highlighted, its
     * filters are cleared and its schedule is fetched, and the method returns true.
     */
    override fun onTabSelected(tab: ScheduleTab): Boolean {
        if (tab != scheduleTab) {
            scheduleTab = tab
            val adapter = (binding.calendarView.adapter as ScheduleDateAdapter?)
            adapter?.setSelectedTab(tab)
            refreshData(clearSelection = true)
            return true
        }
        return false
    }

    private fun onPlayerStateChanged(state: LivePlayerEffect) {
        // Only PlaybackMetadataReady opens the detail screen, for the live content's id.
        if (state is LivePlayerEffect.PlaybackMetadataReady) {
            state.liveTitleMetadata.liveContent.id?.let { gameId ->
                addFragment(
                    LiveDetailFragment.newInstance(gameId, pageSource = screenName.pageName), true, true
                )
            }
            // Integer division reports whole seconds, so 2500 ms logs as 2s.
            Logger.d("onEventClicked - Page View Duration: ${(System.currentTimeMillis() - pageViewStart) / 1000}s")
        }
    }

    /**
     * For a "LIVE" status on a phone with event.isLive, the detail activity opens; otherwise
     * playback is requested, and its PlaybackMetadataReady effect later opens the detail fragment.
     * For any other status, the same phone case opens the activity; otherwise the detail fragment
     * opens directly and an exit page view is logged. Visibility is reported in every case.
     */
    override fun onEventClick(event: LiveContent, eventStatus: String?) {
        when {
            eventStatus == "LIVE" -> {
                if (context?.isTablet() == false && event.isLive) {
                    openLiveEvent(event)
                } else {
                    playLiveEvent(event)
                }
            }
            else -> {
                if (context?.isTablet() == false && event.isLive) {
                    openLiveEvent(event)
                } else {
                    addFragment(
                        LiveDetailFragment.newInstance(event.id, pageSource = screenName.pageName), true, true
                    )
                }
                logPageView("exit")
            }
        }
        reportVisibility()
    }

    /**
     * When this fragment is back on top, the page-view timer restarts and the list refetches with
     * refreshing set, so the Idle state that follows does not show the swipe spinner.
     */
    override fun onBackStackChanged() {
        Logger.d("Backstack changed: ${currentFragment()}")
        requireActivity().supportFragmentManager
        when (currentFragment()) {
            is EventScheduleFragment -> {
                Logger.d("Refresh My List")
                pageViewStart = System.currentTimeMillis()
                scheduleTab?.let { refreshData(refreshing = true) }
            }
        }
    }

    /**
     * Sends the impressed title ids joined with Kotlin's default ", " separator, but only while
     * the fragment is attached.
     */
    override fun reportImpressions(impressedData: List<ImpressionData>, bannerCount: Int, exposureSource: ExposureSource) {
        Logger.d("Impress")
        if (isAdded && !isDetached) {
            Logger.d("Log Impress")
            trackViewModel.logEventFilterResult(impressedData.joinToString { it.impressedTitleId })
        }
    }

    /**
     * Halts any fling so the tracker can read settled positions.
     */
    override fun onVisibilityFlush() {
        binding.scheduleListView.stopScroll()
    }

    override val screenName: PageName
        get() = PageName.EVENT_SCHEDULE

    private fun isViewDetached(): Boolean = !isViewAttached() || !isAdded

    private fun initVisibilityRange() {
        Logger.d("Initialize Visibility Range")
        exposureScrollTracker?.reset()
    }

    /**
     * Skips reporting unless this fragment is the current one, so hidden pages log nothing.
     */
    private fun reportVisibility() {
        Logger.d("Report Visibility Range")
        if (currentFragment() != this) return
        exposureScrollTracker?.reportVisibility()
    }

    /**
     * The title comes from a string resource; both header buttons are optional and are shown only
     * if found.
     */
    private fun setupHeader(view: View) {
        view.findViewById<TextView>(R.id.textTitle)?.text =
            getString(R.string.event_schedule_text)

        val leftBtn = view.findViewById<ImageView>(R.id.buttonLeft)
        val rightBtn = view.findViewById<ImageView>(R.id.buttonIconRight)

        leftBtn?.let { btn ->
            btn.visibility = View.VISIBLE
            // throttleFirst lets the first tap of each 500 ms window through; taps at 0, 200 and
            // 600 ms trigger at 0 and 600 only.
            RxView.clicks(btn)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe { requireActivity().onBackPressed() }
        }

        rightBtn?.let { btn ->
            btn.visibility = View.VISIBLE
            btn.setImageResource(R.drawable.ic_icon_small_sort)
            RxView.clicks(btn)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe { showFilterDialog() }
        }
    }

    /**
     * The profile flag defaults to false, which picks the older sheet; either sheet gets the same
     * listener.
     */
    private fun setupFilterDialog() {
        filterDialog = if (profileSettings.getFlag(KEY_NEW_FILTER_ENABLED, false)) {
            EventScheduleFilterDialog2()
        } else {
            EventScheduleFilterDialog()
        }.apply {
            listener = filterListener
        }
    }

    /**
     * Passes copies of the current selections so the sheet cannot edit the view model's lists in
     * place. With no facet yet, the sheet opens without new data.
     */
    private fun showFilterDialog() {
        eventScheduleViewModel.facet?.let { facet ->
            filterDialog?.bindFacet(
                facet,
                eventScheduleViewModel.leagueIds?.toMutableList(),
                eventScheduleViewModel.teamIds?.toMutableList(),
                eventScheduleViewModel.categoryIds?.toMutableList(),
                eventScheduleViewModel.getSettingValue()
            )
        }
        filterDialog?.show(requireActivity().supportFragmentManager, EventScheduleFilterDialog::class.java.simpleName)
        trackViewModel.logFilterView()
    }

    /**
     * The tracker shares this layout manager and adapter to work out which rows are visible.
     * Turning off change animations keeps notifyItemChanged from status updates from cross-fading
     * rows.
     */
    private fun setupRecyclerView() {
        binding.swipeRefreshView.isRefreshing = false
        binding.swipeRefreshView.setOnRefreshListener { refreshData() }
        val manager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.scheduleListView.layoutManager = manager
        val adapter = EventScheduleAdapter(this, this, this, profileSettings.isHideMatchResult())
        binding.scheduleListView.adapter = adapter
        if (context?.isTablet() == true) {
            binding.scheduleListView.addItemDecoration(
                SpacingItemDecoration(
                    requireContext(),
                    offsetType = SpacingItemDecoration.Companion.OffsetType.VERTICAL_BEGIN,
                    itemOffsetSize = resources.getDimensionPixelSize(R.dimen.spacing_small)
                )
            )
        }
        (binding.scheduleListView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        val tracker = ExposureScrollTracker(manager, adapter, this)
        binding.scheduleListView.addOnScrollListener(tracker)
        exposureScrollTracker = tracker
    }

    /**
     * The banner goes into the list adapter, which renders it as a row.
     */
    private fun updateAdBanner(banner: CmgAdBanner) {
        val adapter = binding.scheduleListView.adapter as EventScheduleAdapter
        adapter.setAdBanner(banner)
    }

    /**
     * The spinner shows only for Idle without a requested refresh. Visibility is reported before
     * the rows are replaced, so the old rows' impressions are sent. Success clears the rows,
     * builds the date strip, then shows either the empty view or the new rows, and resets the
     * exposure range after 500 ms. Error clears the rows and shows the empty view. Every state
     * ends with a full redraw.
     */
    private fun renderState(state: EventScheduleState) {
        binding.swipeRefreshView.isRefreshing = state is EventScheduleState.Idle && refreshRequested.not()
        binding.emptyScheduleContainer.visibility = View.GONE
        val adapter = binding.scheduleListView.adapter as EventScheduleAdapter
        reportVisibility()
        when (state) {
            is EventScheduleState.Success -> {
                adapter.events.clear()
                setupDateTabs(state.data.schedule)
                when {
                    state.data.data.orEmpty().isEmpty() -> {
                        binding.emptyScheduleContainer.visibility = View.VISIBLE
                    }
                    else -> {
                        populateSchedule(state.data, adapter)
                    }
                }
                Handler(Looper.getMainLooper()).postDelayed({
                    initVisibilityRange()
                }, 500)
            }
            is EventScheduleState.Error -> {
                adapter.events.clear()
                binding.emptyScheduleContainer.visibility = View.VISIBLE
            }
            is EventScheduleState.Idle -> Unit
        }
        adapter.notifyDataSetChanged()
        refreshRequested = false
    }

    /**
     * A null tabs object leaves the flag false, so a later Success can still build the strip.
     */
    private fun setupDateTabs(tabs: ScheduleTabs?) {
        Logger.d("setup dates tab: $datesInitialized, $tabs")
        if (datesInitialized) return
        tabs?.let {
            datesInitialized = true
            scheduleTab = tabs.tabs.firstOrNull { tab -> tab.current }
            val dateAdapter = binding.calendarView
            EdgeSnapHelper().attachToRecyclerView(dateAdapter)
            dateAdapter.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            // The adapter gets a copy of the tab list and the selected tab, which may be null if
            // none is marked current.
            dateAdapter.adapter = ScheduleDateAdapter(this, scheduleTab, ArrayList(tabs.tabs), tabs.type.orEmpty())
            // A negative tiny spacing pulls neighbouring tabs closer together.
            dateAdapter.addItemDecoration(
                SpacingItemDecoration(
                    requireContext(),
                    null,
                    SpacingItemDecoration.Companion.OffsetType.HORIZONTAL_BEGIN,
                    dateAdapter.resources.getDimensionPixelSize(R.dimen.spacing_tiny) * -1
                )
            )
            // Posting waits until the strip has been laid out before scrolling to the selected
            // tab.
            dateAdapter.post {
                (dateAdapter.adapter as ScheduleDateAdapter).scrollToTab(scheduleTab)
            }
        }
    }

    /**
     * "DAY" schedules list events in server order with no headers. Other types group events by
     * their start-date string, sort the groups by parsed date, and put a header before each group,
     * whose events are sorted by start time. For example, events at day B 18:00, day A 20:00 and
     * day B 12:00 become [A, A 20:00, B, B 12:00, B 18:00]. Every row that is added also gets a
     * status listener.
     */
    private fun populateSchedule(schedule: EventScheduleList, adapter: EventScheduleAdapter) {
        when (schedule.schedule?.type) {
            "DAY" -> {
                schedule.data.orEmpty().forEach { event ->
                    adapter.events.add(
                        ReminderItem.ReminderItemWrapper(event, isRemindMe = event.personalizeData?.isWatchLater == true, eventStatus = event.currentLiveState)
                    )
                    eventScheduleViewModel.listenEventStatus(event.id, eventStatusListener)
                }
            }
            else -> {
                // A null key collects events with no start date; that group is skipped below, so
                // those events are neither shown nor listened to.
                val dateEvents = hashMapOf<String?, MutableList<LiveContent>>()
                schedule.data.orEmpty().forEach { event ->
                    dateEvents.getOrPut(event.startAt?.toDateString()) {
                        mutableListOf()
                    }.add(event)
                }
                val items = mutableListOf<ReminderItemMarker>()
                dateEvents.keys.sortedWith(DateStringComparator).forEach { date ->
                    if (date == null) return@forEach
                    items.add(EventScheduleHeader(date.toLocalDate()))
                    dateEvents[date]?.sortedWith(ScheduleEventDateComparator)
                        ?.forEach { event ->
                            items.add(
                                ReminderItem.ReminderItemWrapper(
                                    event,
                                    isRemindMe = event.personalizeData?.isWatchLater == true,
                                    eventStatus = event.currentLiveState
                                )
                            )
                            eventScheduleViewModel.listenEventStatus(event.id, eventStatusListener)
                        }
                }
                adapter.events.addAll(items)
                // The index in items equals the adapter position because renderState cleared the
                // adapter before these rows were added.
                val index = items.indexOfFirst { it is EventScheduleHeader && it.date.isEqual(LocalDate.now()) }
                if (index > -1) {
                    // Scroll the list to today's header once it has been laid out
                    Handler(Looper.getMainLooper()).postDelayed({
                        when {
                            isViewReady() -> (binding.scheduleListView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(index, 0)
                        }
                    }, 17)
                }
            }
        }
    }

    /**
     * A null scheme becomes an empty string and falls to the default branch. The first scheme is
     * routed in-app as a deeplink. The others try an external viewer and, if no app handles the
     * link, open the store page of a package fixed per branch.
     */
    private fun openAdLink(url: String) {
        val uri = Uri.parse(url)
        when (uri.scheme ?: "") {
            "coupangplay" -> sendAdsBannerDeeplink(url)
            "coupangeats" -> {
                try {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = uri
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    openStoreApp("com.telvilia.mobile.eats")
                }
            }
            else -> {
                try {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = uri
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    openStoreApp("com.telvilia.mobile")
                }
            }
        }
    }

    /**
     * A missing genre defaults to "EVENT"; the page name fills all three source fields, and tab
     * and module are sent empty.
     */
    private fun openLiveEvent(event: LiveContent) {
        startActivityWithNoAnim(
            EventDetailActivity.buildIntent(context,
                event.id,
                event.genre ?: "EVENT",
                screenName.pageName,
                screenName.pageName,
                sourcePage = screenName.pageName,
                sourceTab = "",
                sourceModule = ""
            )
        )
    }

    /**
     * If no store app can handle the intent, the error is logged and the same listing opens as a
     * web URL in the in-app browser.
     */
    private fun openStoreApp(packageName: String) {
        try {
            startActivity(buildPlayStoreIntent(packageName))
        } catch (e: ActivityNotFoundException) {
            ErrorLogger.log(e)
            WebViewActivity.builder().setEncodeUrl("https://play.google.com/store/apps/details?id=$packageName")
                .startFromContext(context)
        }
    }

    /**
     * The parsed link, tagged with the "ads_banner" source, is posted on the default bus for any
     * subscriber to handle.
     */
    private fun sendAdsBannerDeeplink(deeplink: String) {
        val event = DeepLinkEvent(DeeplinkParser.parseDeeplink(deeplink, "ads_banner"))
        EventBus.getDefault().post(event)
    }

    /**
     * By default the date strip scrolls to the current tab and the filters are kept. Visibility is
     * reported before the new fetch replaces the rows.
     */
    private fun refreshData(clearSelection: Boolean = false, updateAdapter: Boolean = true, refreshing: Boolean = false) {
        refreshRequested = refreshing
        Logger.d("refresh data $scheduleTab, with clear selection=${clearSelection}")
        if (updateAdapter) (binding.calendarView.adapter as? ScheduleDateAdapter)?.scrollToTab(scheduleTab)
        if (clearSelection) eventScheduleViewModel.clearFilters()
        scheduleTab?.let {
            reportVisibility()
            eventScheduleViewModel.getSchedules(it)
        }
    }

    /**
     * Relies on adsViewModel.tablet, which onViewCreated sets before onViewReady calls this.
     */
    private fun eventLiveBannerInfo() = when (adsViewModel.tablet) {
        true -> TabletBannerType.BANNER_EVENT_LIVE.value
        else -> AppBannerType.BANNER_EVENT_LIVE.value
    }

    /**
     * Only "exit" measures time: for example, 95,400 ms since pageViewStart logs 95. Any other
     * action logs 0, and the value is sent as the position field.
     */
    fun logPageView(pvAction: String) {
        val duration = when (pvAction) {
            "exit" -> (System.currentTimeMillis() - pageViewStart) / 1000
            else -> 0L
        }
        Logger.d("Page View Duration: $duration s")
        trackViewModel.logPageView(
            pageName = screenName.pageName,
            domain = "discover",
            position = duration,
            pvAction = pvAction,
        )
    }

    /**
     * Finds the first event row with a matching id; ids not in the list are ignored. "BLACKOUT",
     * "LIVE" and "BREAKTIME" all become "LIVE", "UPCOMING" stays as it is, and any other value
     * becomes "ENDED". Only that row is rebound.
     */
    fun updateEventStatus(eventId: String, liveEventStatus: LiveEventStatus) {
        Logger.d("updateEventStatus $eventId, ${liveEventStatus.status}")
        val adapter = binding.scheduleListView.adapter as EventScheduleAdapter
        val scheduleIndex = adapter.events.indexOfFirst {
            it is ReminderItem.ReminderItemWrapper && it.playContent.id == eventId
        }
        if (scheduleIndex == -1) return
        Logger.d("updateEventStatus update status: ${liveEventStatus.status}")
        when (liveEventStatus.status) {
            "BLACKOUT" -> (adapter.events[scheduleIndex] as ReminderItem.ReminderItemWrapper).eventStatus = "LIVE"
            "LIVE" -> (adapter.events[scheduleIndex] as ReminderItem.ReminderItemWrapper).eventStatus = "LIVE"
            "BREAKTIME" -> (adapter.events[scheduleIndex] as ReminderItem.ReminderItemWrapper).eventStatus = "LIVE"
            "UPCOMING" -> (adapter.events[scheduleIndex] as ReminderItem.ReminderItemWrapper).eventStatus = "UPCOMING"
            else -> (adapter.events[scheduleIndex] as ReminderItem.ReminderItemWrapper).eventStatus = "ENDED"
        }
        adapter.notifyItemChanged(scheduleIndex)
    }

    private fun playLiveEvent(event: LiveContent) {
        livePlayerViewModel.requestLivePlayback(
            event,
            screenName.pageName
        )
    }

    /**
     * Compares by parsed date rather than by text, and compareValues puts nulls first.
     */
    private object DateStringComparator : Comparator<String?> {
        override fun compare(lhs: String?, rhs: String?): Int =
            compareValues(lhs?.toLocalDate(), rhs?.toLocalDate())
    }

    /**
     * Orders events by start time, and events with a null start come first.
     */
    private object ScheduleEventDateComparator : Comparator<LiveContent> {
        override fun compare(lhs: LiveContent, rhs: LiveContent): Int =
            compareValues(lhs.startAt, rhs.startAt)
    }
}

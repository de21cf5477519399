/*
 * Shows a browsable list of watch rooms with feed-type chips and a sort popup, and keeps its
 * paging state in an activity-scoped RoomBrowserViewModel that sibling fragments share. onCreate
 * picks which paged list to observe, onViewCreated binds the views and builds two adapters, and
 * each sort choice goes through applySortOption, which swaps the adapter, layout manager,
 * decoration and LiveData observers together. The recommendation sort shows grouped feed rows, or
 * a grid of single rooms when the tablet test layout is on; the other two sorts show single rooms
 * filtered through setRoomFilter. Exposure holders registered by the adapters are reset on pause
 * and whenever the list type changes, and returning from a room or from room creation refreshes
 * the data sources.
 */
package com.telvilia.mobile.video.features.garnerel.browser

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagedList
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.base.BaseFragment
import app.content3.PageName
import video.support.isTablet
import app.lifecycle.ExposureLifecycleObserver
import app.filter.FilterAdapter
import app.filter.FilterItem
import app.filter.ItemClickListener
import app.garnerel.browser.SeeAllRoomsFragment
import logging.Logger
import app.model.Content
import app.playback2.BanState
import app.room.GroupedRoom
import app.room.Room2
import app.tracking.DiscoverPage
import app.tracking.RoomBrowsePage
import app.tracking.RoomBrowseSource
import app.tracking.RoomListAction
import app.tracking.RoomSortOrder
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.SpacingItemDecoration
import com.telvilia.mobile.video.commons.helpers.SpacingItemDecoration.Companion.OffsetType
import com.telvilia.mobile.video.databinding.FragmentRoomBrowserBinding
import com.telvilia.mobile.video.features.garnerel.browser.RoomBrowserViewModel.RoomBrowserViewModelFactory
import com.telvilia.mobile.video.features.garnerel.creation.RoomCreationActivity
import com.telvilia.mobile.video.features.garnerel.watch.ValraLiaActivity
import com.telvilia.mobile.video.features.abtest.ABTestViewModel
import com.telvilia.mobile.video.features.track.TrackViewModel
import com.google.android.material.snackbar.Snackbar
import ui.clicks.clicks
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The fragment passes itself twice to each adapter constructor, so the adapters report holder
 * attachment and clicks back to the overrides below.
 */
class RoomBrowserFragment : RoomBrowserHiltFragment(R.layout.fragment_room_browser), LifeCycleListenerRegister,
    BrowserClickListener {

    /**
     * This must be injected before roomViewModel is first read, because the lazy factory block
     * reads it.
     */
    @Inject
    lateinit var viewModelFactory: RoomBrowserViewModelFactory

    private val abTestViewModel: ABTestViewModel by activityViewModels()

    /**
     * Activity-scoped, so sibling fragments share this instance; the age-verification flag is read
     * only when the view model is first created.
     */
    private val roomViewModel: RoomBrowserViewModel by activityViewModels {
        RoomBrowserViewModel.factory(viewModelFactory, abTestViewModel.isGarneRelAgeVerificationEnabled())
    }

    private val trackViewModel: TrackViewModel by activityViewModels()

    /**
     * Assigned in onViewCreated; handleRoomState relies on it. LiveData only delivers while the
     * fragment is at least STARTED, which comes after onViewCreated.
     */
    lateinit var binding: FragmentRoomBrowserBinding

    /**
     * Shows PagedList<Room2> from searchPagedList or roomPagedList. It is rebuilt on each
     * setupRoomList call, so a list submitted earlier is not carried over.
     */
    private var adapter: RoomBrowserAdapter2? = null

    /**
     * Shows the grouped PagedList<GroupedRoom> from feedPagedList, which is used for the
     * recommendation sort outside the tablet layout.
     */
    private var listAdapter: RoomBrowserAdapter? = null

    /**
     * Holds the popup built last, so the item click listener dismisses that one instance.
     */
    private var popupWindow: PopupWindow? = null

    private var filterAdapter: FilterAdapter? = null


    /**
     * The popup position of the chosen sort, from 0 to 2, which maps straight to a SortOption
     * through fromIndex. Each new fragment starts at 0 (recommendation).
     */
    private var sortIndex = 0
    /**
     * This is true only when a context is attached, the device counts as a tablet and the A/B test
     * flag is on. It is recomputed on each read, so a flag change between onCreate and a later
     * sort switch can pick different lists.
     */
    private val isTabletLayout: Boolean
        get() {
            val context = context
            return context != null && context.isTablet() && abTestViewModel.isGarneRelRoomBrowserUiTestEnabled()
        }

    companion object {
        /**
         * The feed type travels in the arguments under "X_FEED_TYPE". onCreate reads it back and
         * falls back to "ALL" when the string is missing.
         */
        fun newInstance(roomBrowserFeedType: String = "ALL"): BaseFragment {
            return RoomBrowserFragment().apply {
                arguments = Bundle().apply {
                    putString("X_FEED_TYPE", roomBrowserFeedType)
                }
            }
        }

        /**
         * Each index equals its ordinal. applySortOption stores ordinal as currentPage, while
         * fromIndex looks up by index, so the two must stay equal if constants are added or
         * reordered.
         */
        enum class SortOption(val index: Int) {
            SORT_RECOMMENDATION(0),
            SORT_STARTING_TIME(1),
            SORT_MEMBERS(2);

            companion object {
                fun fromIndex(index: Int): SortOption {
                    // first throws NoSuchElementException for any index outside 0 to 2, so popup
                    // positions must match the three items from buildSortOptions.
                    return values().first { it.index == index }
                }
            }
        }
    }

    /**
     * pageName is used as the page source for room creation and as the prefix of the tracking
     * string in onRoomClicked.
     */
    override val screenName: PageName get() {
        return PageName.GROUP_WATCH_ROOM_BROWSER
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The feed type is pushed into the shared view model only when arguments exist. Without
        // arguments, the view model keeps whatever feed type it already held.
        arguments?.let {
            val feedType = it.getString("X_FEED_TYPE")
            roomViewModel.setRoomBrowserFeedType(feedType ?: "ALL")
        }

        // A new fragment starts on the default list, so the shared view model's page is reset to match.
        roomViewModel.currentPage = SortOption.SORT_RECOMMENDATION.ordinal
        roomViewModel.state.observe(this, Observer {
            it?.let {
                handleRoomState(it)
            }
        })

        // Only one base list is observed here. bindAdapterForList later removes this observer by
        // choosing the same branch of isTabletLayout.
        if (isTabletLayout) {
            roomViewModel.searchPagedList.observe(this, Observer {
                it?.let {
                    submitRoomList(it)
                }
            })
        } else {
            roomViewModel.feedPagedList.observe(this, Observer {
                it?.let {
                    submitFeedList(it)
                }
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding must exist before initViews, because every setup step below reads binding.
        binding = FragmentRoomBrowserBinding.bind(view)

        trackViewModel.logGarneRelTabView(roomViewModel.feedType, DiscoverPage.DISCOVER_FEED.value)

        initViews()

        // always log page load on init
        trackViewModel.logGarneRelView(RoomBrowseSource.ROOM_BROWSE.value)
    }

    override fun onPause() {
        // Exposure holders are reset and dropped before the fragment stops being visible; adapters
        // add them back through onHolderAttached.
        stopRoomListeners()
        super.onPause()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1008 is the request code used by onRoomClicked, and 1009 is the one used by navigate.
        // Both paths refresh the lists so that changes made in the other screen show up.
        if (requestCode == 1008) {
            // Returned from watching a room
            if (resultCode == Activity.RESULT_CANCELED) {
                // orEmpty turns a missing intent or extra into an empty string, so the ban
                // comparison simply fails instead of throwing.
                val reason = data?.getStringExtra("garneRel.exitRoom.reason").orEmpty()
                if (reason == BanState.BANNED.name) {
                    showSnackBar(getString(R.string.group_watch_moderating_remove_feedback_for_member))
                }
            }
            roomViewModel.refreshDataSources()
        } else if (requestCode == 1009) {
            roomViewModel.refreshDataSources()
        }
    }

    /**
     * Null holders are ignored. Non-null ones are kept in the view model's shared observers
     * collection until stopRoomListeners resets and clears it.
     */
    override fun onHolderAttached(holder: ExposureLifecycleObserver?) {
        if (holder != null) {
            roomViewModel.observers.add(holder)
        }
    }

    override fun onHolderDetached(holder: ExposureLifecycleObserver?) {
        if (holder != null) {
            roomViewModel.observers.remove(holder)
        }
    }

    /**
     * The result comes back to onActivityResult with code 1009, which triggers a refresh. The
     * click is logged as CREATE_ROOM under the current feed type.
     */
    override fun navigate(content: Content?) {
        RoomCreationActivity.newIntentBuilder()
            .setContent(content)
            .setPageSource(screenName.pageName)
            .startForResult(requireActivity(), 1009)
        trackViewModel.logPageButtonClick(
            RoomBrowseSource.ROOM_BROWSE.value,
            RoomListAction.CREATE_ROOM.value,
            roomViewModel.feedType
        )
    }

    override fun onRoomClicked(room: Room2) {
        // For example, feed type "TVSHOWS" yields the page name followed by ":tvshows".
        // Locale.ROOT keeps the lowercasing the same on every device locale.
        val trackingPrefix = "${screenName.pageName}:${roomViewModel.feedType.lowercase(Locale.ROOT)}"
        ValraLiaActivity.builder()
            .setRoomId(room.id)
            .setPageSource(trackingPrefix)
            .startFragmentForResult(this, 1008)
        trackViewModel.logGarneRelJoin(
            RoomBrowseSource.ROOM_BROWSE.value,
            roomViewModel.feedType.lowercase(Locale.ROOT),
            room.id, room.metadata.nowPlaying.titleId
        )
    }

    /**
     * This opens SeeAllRoomsFragment for the group and logs SEE_ALL_ROOMS, despite the method
     * name. The cast throws if the host activity is not a BaseActivity.
     */
    override fun onCreateRoomClicked(groupedRoom: GroupedRoom) {
        (activity as BaseActivity).navigateTo(SeeAllRoomsFragment.newInstance(groupedRoom))
        trackViewModel.logPageButtonClick(
            RoomBrowseSource.ROOM_BROWSE.value, RoomListAction.SEE_ALL_ROOMS.value, roomViewModel.feedType
        )
    }

    private fun handleFilterTab(feedType: String) {
        trackViewModel.logButtonClick(feedType)
        // Only the view model is told. The list updates through whichever paged list is currently
        // observed.
        roomViewModel.setFeedType(feedType)
    }

    private fun buildSortOptions(): List<FilterItem> {
        val context: Context? = context
        if (context == null) {
            return emptyList()
        }
        // The order must match SortOption indexes: position 0 is recommendation, 1 is starting
        // time and 2 is members.
        return listOf(
            FilterItem(context.resources.getString(R.string.group_watch_sort_recommendation)),
            FilterItem(context.resources.getString(R.string.group_watch_sort_starting_time)),
            FilterItem(context.resources.getString(R.string.group_watch_sort_members))
        )
    }

    private fun initViews() {
        setupConstraints()
        setupRoomList()
        setupSortButton()
    }

    private fun setupConstraints() {
        with(binding) {
            topActionBar.textTitle.text = getString(R.string.group_watch_room_browser_title)
            topActionBar.buttonLeft.run {
                visibility = View.VISIBLE
                // throttleFirst passes the first click and drops any others within the next 500
                // ms, which prevents double back presses.
                clicks()
                    .throttleFirst(500L, TimeUnit.MILLISECONDS)
                    .subscribe { requireActivity().onBackPressed() }
            }
            bindTitleDetails()
        }
    }

    private fun bindTitleDetails() {
        with(binding) {
            // These strings must match the ones passed to handleFilterTab below, or no chip will
            // show as checked for the current feed type.
            chipAll.isChecked = roomViewModel.feedType == "ALL"
            chipMovies.isChecked = roomViewModel.feedType == "MOVIES"
            chipTv.isChecked = roomViewModel.feedType == "TVSHOWS"
            chipAll.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe { handleFilterTab("ALL") }
            chipMovies.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe { handleFilterTab("MOVIES") }
            chipTv.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe { handleFilterTab("TVSHOWS") }
        }
    }

    /**
     * Both adapters get roomViewModel.latestId as it is now. Only the grouped adapter also takes
     * the age-verification flag.
     */
    private fun setupRoomList() {
        adapter = RoomBrowserAdapter2(this, this, lifecycleScope, roomViewModel.latestId)
        listAdapter = RoomBrowserAdapter(
            this, this, lifecycleScope, roomViewModel.latestId,
            roomViewModel.isGarneRelAgeVerificationEnabled
        )
        with(binding.listRoom) {
            // There are three cases. A tablet layout on the recommendation sort gets the Room2
            // grid. A non-recommendation sort, which happens when the view is recreated after a
            // sort change, reuses bindAdapterForList. The remaining case shows the grouped feed in
            // a linear list.
            if (isTabletLayout && roomViewModel.currentPage == SortOption.SORT_RECOMMENDATION.ordinal) {
                adapter = this@RoomBrowserFragment.adapter
                if (context.isTablet()) {
                    setupGridLayout(this)
                } else {
                    layoutManager = LinearLayoutManager(context)
                }
                clearItemDecorations()
                // Clearing first keeps the spacing from stacking when the list is set up again; the
                // guard then allows exactly one decoration.
                if (itemDecorationCount == 0) {
                    addItemDecoration(
                        SpacingItemDecoration(
                            context,
                            R.dimen.spacing_s,
                            OffsetType.EACH_BOTTOM
                        )
                    )
                }
            } else if (roomViewModel.currentPage != SortOption.SORT_RECOMMENDATION.ordinal) {
                bindAdapterForList()
            } else {
                // This branch does not clear decorations first, so the count guard alone stops a
                // second spacing decoration from being added.
                adapter = listAdapter
                layoutManager = LinearLayoutManager(context)
                if (itemDecorationCount == 0) {
                    addItemDecoration(
                        SpacingItemDecoration(
                            context,
                            R.dimen.spacing,
                            OffsetType.EACH_BOTTOM
                        )
                    )
                }
            }

        }

    }

    private fun setupSortButton() {
        val context: Context? = context
        if (context == null) {
            return
        }
        // The popup is built once per view setup, and the same instance is shown on every click of
        // the sort chip.
        val popupWindow = createSortPopup(context, buildSortOptions())
        binding.chipSortBy.run {
            clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe {
                    // This resyncs the highlighted row with sortIndex before showing, because
                    // sortIndex can change after the adapter was built.
                    filterAdapter?.setSelectedPosition(sortIndex)
                    popupWindow.showAsDropDown(this)
                }
        }
    }

    private fun createSortPopup(context: Context, filters: List<FilterItem>): PopupWindow {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupView = layoutInflater.inflate(
            R.layout.popup_layout,
            null
        )
        val recyclerview = popupView.findViewById<RecyclerView>(R.id.recyclerView)
        // This assigns the fragment-level filterAdapter, so setupSortButton's click handler
        // updates this adapter.
        filterAdapter = FilterAdapter(context)
        filterAdapter?.setFilters(filters)
        recyclerview.adapter = filterAdapter
        filterAdapter?.setSelectedPosition(sortIndex)
        filterAdapter?.setOnItemClickListener(object : ItemClickListener<FilterItem> {
            override fun onItemClick(view: View, position: Int, filterItem: FilterItem) {
                // The order here matters: sortIndex is stored before applySortOption runs, and the
                // chip label changes only after the sort has been applied.
                sortIndex = position
                with(SortOption.fromIndex(sortIndex)) {
                    applySortOption(this)
                    binding.chipSortBy.text = filterItem.title
                }
                popupWindow?.dismiss()
            }
        })
        val popupWidth = ViewGroup.LayoutParams.WRAP_CONTENT
        val popupHeight = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow = PopupWindow(popupView, popupWidth, popupHeight)
        // With focusable and outside-touchable set, a tap outside the popup dismisses it. The
        // transparent background lets the popup layout draw its own look.
        popupWindow?.isOutsideTouchable = true
        popupWindow?.isFocusable = true
        popupWindow?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The non-null assertion holds because popupWindow was assigned just above on the main
        // thread.
        return popupWindow!!
    }

    private fun stopRoomListeners() {
        Logger.log("Stop listen event status")
        // Each holder gets onReset before the collection is cleared, so no holder stays registered
        // without having been reset.
        roomViewModel.observers.forEach {
            it.onReset()
        }
        roomViewModel.observers.clear()
    }

    private fun submitFeedList(rooms: PagedList<GroupedRoom>) {
        listAdapter?.submitList(rooms)
    }

    private fun submitRoomList(rooms: PagedList<Room2>) {
        adapter?.submitList(rooms)
    }

    /**
     * This does the same as submitRoomList. It is used for the roomPagedList and searchPagedList
     * observers added by sort changes.
     */
    private fun updateRoomList(rooms: PagedList<Room2>) {
        adapter?.submitList(rooms)
    }

    private fun handleRoomState(state: RoomBrowserState) {
        if (state is RoomBrowserState.ListTypeChanged) {
            stopRoomListeners()
            binding.listRoom.visibility = View.GONE
            // An EmptyState list type shows the grouped placeholder. Any other list type shows the
            // single-item placeholder. In both cases the real list stays hidden until a Loaded
            // state arrives.
            val isEmpty = state.listType == BrowserLoadState.EmptyState
            if (isEmpty) {
                binding.placeholderSingleItemList.root.visibility = View.GONE
                binding.placeholderGrouped.root.visibility = View.VISIBLE
            } else {
                binding.placeholderGrouped.root.visibility = View.GONE
                binding.placeholderSingleItemList.root.visibility = View.VISIBLE
            }
        } else if (state is RoomBrowserState.Loaded) {
            binding.listRoom.visibility = View.VISIBLE
            binding.placeholderGrouped.root.visibility = View.GONE
            binding.placeholderSingleItemList.root.visibility = View.GONE

            // Scrolling back to the top happens only when the loaded state reports page 1. The
            // launched job runs on lifecycleScope, so it is cancelled if the fragment is destroyed
            // within the 250 ms delay.
            if (state.currentPage == 1) {
                lifecycleScope.launch {
                    delay(250)
                    binding.listRoom.layoutManager?.scrollToPosition(0)
                }
            }
        }
    }

    private fun applySortOption(option: SortOption) {
        // Choosing the current sort again does nothing: nothing is logged and no observers or
        // filters change.
        if (roomViewModel.currentPage == option.ordinal) {
            // Already on the same page
            return
        }
        roomViewModel.currentPage = option.ordinal
        when (option) {
            SortOption.SORT_RECOMMENDATION -> {
                trackViewModel.logPageButtonClick(
                    RoomBrowsePage.ROOM_BROWSE.value, RoomSortOrder.RECOMMENDATION.value,
                    roomViewModel.feedType
                )
                // On the tablet layout, the recommendation sort shows single rooms from
                // searchPagedList. Otherwise it shows grouped rows from feedPagedList.
                if (isTabletLayout) {
                    setupAdapterForTablet()
                } else {
                    with(binding.listRoom) {
                        adapter = listAdapter
                        layoutManager = LinearLayoutManager(context)
                        clearItemDecorations()
                        if (itemDecorationCount == 0) {
                            addItemDecoration(
                                SpacingItemDecoration(
                                    context,
                                    R.dimen.spacing,
                                    OffsetType.EACH_BOTTOM
                                )
                            )
                        }
                    }
                    roomViewModel.feedPagedList.observe(this, Observer {
                        it?.let {
                            submitFeedList(it)
                        }
                    })
                }
                // All of this fragment's roomPagedList observers are dropped, including any
                // stacked by repeated bindAdapterForList calls. The filter is then cleared with
                // two nulls.
                roomViewModel.roomPagedList.removeObservers(this)
                roomViewModel.setRoomFilter(null, null)
            }
            SortOption.SORT_STARTING_TIME, SortOption.SORT_MEMBERS -> {
                trackViewModel.logPageButtonClick(
                    RoomBrowsePage.ROOM_BROWSE.value,
                    (if (option == SortOption.SORT_STARTING_TIME) RoomSortOrder.RECENT_STARTING_TIME.value
                    else RoomSortOrder.MORE_MEMBERS.value),
                    roomViewModel.feedType
                )
                // The adapter and observer are switched before the filter is set, so the filtered
                // rooms arrive through the new roomPagedList observer.
                bindAdapterForList()
                if (option == SortOption.SORT_STARTING_TIME) {
                    roomViewModel.setRoomFilter("least_percent_played", "most_popular")
                } else {
                    // Members sorting passes "most_popular" with an empty second value, while
                    // starting-time sorting passes two non-empty values.
                    roomViewModel.setRoomFilter("most_popular", "")
                }
            }
        }
    }

    private fun setupGridLayout(recyclerView: RecyclerView) {
        // For example, an item with view type 1 takes both spans and fills a row, and other items
        // pair up two per row. A missing adapter falls into the else branch and yields 1.
        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 2).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return when (recyclerView.adapter?.getItemViewType(position)) {
                        1 -> {
                            2
                        }
                        else -> {
                            1
                        }
                    }
                }
            }
        }
    }

    /**
     * Called for the starting-time and members sorts, and from setupRoomList when the view is
     * recreated on one of those sorts.
     */
    private fun bindAdapterForList() {
        with(binding.listRoom) {
            adapter = this@RoomBrowserFragment.adapter
            if (context.isTablet()) {
                setupGridLayout(this)
            } else {
                layoutManager = LinearLayoutManager(context)
            }
            clearItemDecorations()
            if (itemDecorationCount == 0) {
                addItemDecoration(
                    SpacingItemDecoration(
                        context,
                        R.dimen.spacing_s,
                        OffsetType.EACH_BOTTOM
                    )
                )
            }
        }
        // Each call registers another observer on roomPagedList. They all submit the same list,
        // and switching back to recommendation removes them together.
        roomViewModel.roomPagedList.observe(this, Observer {
            it?.let {
                updateRoomList(it)
            }
        })
        // This removes every observer this fragment holds on the base list, including the one
        // added in onCreate, so only roomPagedList feeds the adapter.
        if (isTabletLayout) {
            roomViewModel.searchPagedList.removeObservers(this)
        } else {
            roomViewModel.feedPagedList.removeObservers(this)
        }
    }

    /**
     * Used only when switching back to recommendation with the tablet layout on; it shares
     * bindAdapterForList's adapter, layout and spacing setup.
     */
    private fun setupAdapterForTablet() {
        with(binding.listRoom) {
            adapter = this@RoomBrowserFragment.adapter
            if (context.isTablet()) {
                setupGridLayout(this)
            } else {
                layoutManager = LinearLayoutManager(context)
            }
            clearItemDecorations()
            if (itemDecorationCount == 0) {
                addItemDecoration(
                    SpacingItemDecoration(
                        context,
                        R.dimen.spacing_s,
                        OffsetType.EACH_BOTTOM
                    )
                )
            }
        }
        // Observed with the fragment as owner, so each call adds another observer to
        // searchPagedList.
        roomViewModel.searchPagedList.observe(this, Observer {
            it?.let {
                updateRoomList(it)
            }
        })
    }

    private fun showSnackBar(message: String) {
        // The message is shown briefly on the binding root, so the view must still exist when
        // onActivityResult calls this.
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
    }
}

/*
 * Shows the rooms open for one title as a paged list under a header of title details, with a popup
 * for choosing the sort order. A `newInstance` factory packs the title data into arguments, and
 * `onCreate` copies them into the fragment-scoped `RoomBrowserViewModel` and starts observing its
 * state and paged list. `onViewCreated` binds the header, builds the list adapter and builds the
 * sort popup. A sort pick flows from the popup click through `applySortOption` into `updateSort`,
 * and the resulting pages come back through the `pagedList` observer into the adapter. Item
 * holders register exposure observers in the view model's `roomListenersValue` as they attach;
 * `stopRoomListeners` drains that set on pause and when the list type changes.
 */
package app.garnerel.browser

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagedList
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.SpacingItemDecoration
import com.telvilia.mobile.video.databinding.FragmentSeeAllRoomsBinding
import com.telvilia.mobile.video.features.garnerel.browser.BrowserClickListener
import com.telvilia.mobile.video.features.garnerel.browser.BrowserRefreshListener
import com.telvilia.mobile.video.features.garnerel.browser.LifeCycleListenerRegister
import com.telvilia.mobile.video.features.garnerel.browser.RoomBrowserFragment
import com.telvilia.mobile.video.features.garnerel.browser.RoomBrowserState
import com.telvilia.mobile.video.features.garnerel.browser.clearItemDecorations
import com.telvilia.mobile.video.features.garnerel.creation.RoomCreationActivity
import com.telvilia.mobile.video.features.garnerel.watch.ValraLiaActivity
import com.telvilia.mobile.video.features.abtest.ABTestViewModel
import com.telvilia.mobile.video.features.track.TrackViewModel
import com.google.android.material.appbar.AppBarLayout
import app.base.BaseActivity
import app.base.BaseFragment
import app.bindingadapters.TimeTextFormatter
import app.lifecycle.ExposureLifecycleObserver
import app.filter.FilterAdapter
import app.filter.FilterItem
import app.filter.ItemClickListener
import logging.Logger
import app.model.Content
import app.content3.PageName
import app.room.GroupedRoom
import app.room.Room2
import app.room.Title
import app.room.toPlayerItem
import video.support.isTablet
import app.tracking.RoomBrowsePage
import app.tracking.RoomBrowseSource
import app.tracking.RoomListAction
import app.tracking.RoomSortOrder
import ui.clicks.clicks
import app.util.orIfEmpty
import app.util.loadImage
import app.util.show
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.abs
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.util.hide
import app.util.setVisible

/**
 * The fragment is passed to its own adapter three times, so it receives holder attach/detach
 * callbacks, room and create clicks, and refresh requests from the list.
 */
class SeeAllRoomsFragment :
    BaseHiltLayoutFragment(R.layout.fragment_see_all_rooms),
    LifeCycleListenerRegister, BrowserClickListener, BrowserRefreshListener {

    /////////////////////////////////////////////////////////////////////////////////////////////
    //  Variables
    /////////////////////////////////////////////////////////////////////////////////////////////

    @Inject lateinit var viewModelFactory: RoomBrowserViewModel.ViewModelAssistedFactory

    /**
     * Set in `onViewCreated`. The LiveData observers from `onCreate` only deliver once the
     * fragment is started, which comes after `onViewCreated`, so their callbacks find the binding
     * already set.
     */
    private lateinit var binding: FragmentSeeAllRoomsBinding

    private val abTestViewModel: ABTestViewModel by activityViewModels()

    /**
     * Built through the assisted factory with the age-verification flag from the activity-scoped
     * AB test model. The room model itself is scoped to this fragment, so sort choice and paging
     * belong to this screen.
     */
    private val roomViewModel: RoomBrowserViewModel by viewModels {
        RoomBrowserViewModel.createFactory(viewModelFactory, abTestViewModel.isGarneRelAgeVerificationEnabled())
    }
    private val trackViewModel: TrackViewModel by activityViewModels()

    private var adapter: RoomBrowserAdapter? = null
    /**
     * Position of the chosen entry in `sortOptions`. It is shared by the chip click, which
     * re-highlights it, and the popup click, which updates it. Value 0 means starting time and 1
     * means members, matching `SortOption.index`.
     */
    private var sortIndex = 0
    /**
     * Rebuilt from string resources on every read, and empty when the fragment is detached. The
     * order of the two items must match the `SortOption` indexes, because `fromIndex` maps a
     * clicked position straight to an option.
     */
    private val sortOptions
        get(): List<FilterItem> {
            val context = context ?: return emptyList()
            return listOf(
                FilterItem(context.resources.getString(R.string.group_watch_sort_starting_time)),
                FilterItem(context.resources.getString(R.string.group_watch_sort_members))
            )
        }

    /**
     * Holds the most recently created popup so the item click handler can dismiss it.
     * `filterAdapter` is kept the same way so the chip can re-highlight the current choice.
     */
    private var popupWindow: PopupWindow? = null
    private var filterAdapter: FilterAdapter? = null

    /////////////////////////////////////////////////////////////////////////////////////////////
    //  Life Cycles
    /////////////////////////////////////////////////////////////////////////////////////////////

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // `getString` with a default gives "" when a key is absent or holds null. Absent int and
        // float keys read as 0. Parcelables absent from the bundle stay null, and the two
        // factories each leave one of them out.
        arguments?.run {
            roomViewModel.title = getParcelable(X_TITLE)
            roomViewModel.content = getParcelable(X_CONTENT)
            roomViewModel.titleId = getString(X_TITLE_ID, "")
            roomViewModel.topImageUrl = getString(X_TOP_IMAGE_URL, "")
            roomViewModel.titleImageUrl = getString(X_TITLE_IMAGE_URL, "")
            roomViewModel.titleText = getString(X_TITLE_TEXT, "")
            roomViewModel.genre = getString(X_TITLE_GENRE, "")
            roomViewModel.runningTime = getInt(X_TITLE_RUNNING_TIME)
            roomViewModel.seasonCount = getInt(X_TITLE_SEASON_COUNT)
            roomViewModel.rating = getFloat(X_TITLE_USER_RATING)
            roomViewModel.showRoomBrowserEntryPoint =
                getBoolean(X_SHOW_ROOM_BROWSER_ENTRY_POINT, false)
        }

        // Both observers use the fragment as lifecycle owner, not the view, and are registered
        // once per fragment instance.
        roomViewModel.state.observe(this) { it?.let { onRoomStateChanged(it) } }
        roomViewModel.pagedList.observe(this) { it?.let { submitRoomList(it) } }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentSeeAllRoomsBinding.bind(view)
        initViews()
        // Logged on every view creation, so returning from the back stack logs another view.
        trackViewModel.logGarneRelView(RoomBrowseSource.TITLE_DETAIL.value)
    }

    override fun onPause() {
        // Listeners are stopped before the base pause runs, so every holder observer is notified
        // while the fragment is still resumed.
        stopRoomListeners()
        super.onPause()
    }

    private fun initViews() {
        bindTitleDetails()
        setupRoomList()
        setupSortButton()
    }

    private fun submitRoomList(list: PagedList<Room2>) {
        adapter?.submitList(list)
    }

    private fun onRoomStateChanged(state: RoomBrowserState) {
        // `ListTypeChanged` swaps the list for a single-item placeholder after stopping listeners.
        // `Loaded` swaps it back. Every other state leaves the views alone.
        when (state) {
            is RoomBrowserState.ListTypeChanged -> {
                stopRoomListeners()
                binding.listRoom.visibility = View.GONE
                binding.placeholderSingleItemList.root.visibility = View.VISIBLE
            }

            is RoomBrowserState.Loaded -> {
                binding.listRoom.visibility = View.VISIBLE
                binding.placeholderSingleItemList.root.visibility = View.GONE
                // Only the first page scrolls to the top. Later pages loaded while the user
                // scrolls keep the current position.
                if (state.currentPage == 1) {
                    // Give the new first page a moment to lay out before jumping to the top
                    lifecycleScope.launch {
                        delay(250L)
                        binding.listRoom.layoutManager?.scrollToPosition(0)
                    }
                }
            }

            else -> {
                // do nothing.
            }
        }
    }

    /////////////////////////////////////////////////////////////////////////////////////////////
    //  Room list
    /////////////////////////////////////////////////////////////////////////////////////////////

    private fun setupRoomList() {
        // The adapter gets the fragment's `lifecycleScope`, so any work it launches is cancelled
        // when the fragment is destroyed.
        adapter = RoomBrowserAdapter(
            this,
            this,
            lifecycleScope,
            roomViewModel.groupId,
            roomViewModel.showRoomBrowserEntryPoint,
            this,
        )
        binding.listRoom.apply {
            adapter = this@SeeAllRoomsFragment.adapter
            // Tablets show a three-column grid; other devices show a single column.
            layoutManager = if (context.isTablet()) {
                GridLayoutManager(context, 3)
            } else {
                LinearLayoutManager(context)
            }

            // Clearing first, then adding only when the count is zero, leaves exactly one spacing
            // decoration even if this runs again on a recreated view.
            clearItemDecorations()

            if (itemDecorationCount == 0) {
                addItemDecoration(
                    SpacingItemDecoration(context, R.dimen.spacing_s, SpacingItemDecoration.Companion.OffsetType.EACH_TOP)
                )
            }
        }
    }

    override fun onHolderAttached(listener: ExposureLifecycleObserver?) {
        // Null listeners are ignored. Adding or removing is the only thing these callbacks do, so
        // the set mirrors the currently attached holders.
        listener?.run { roomViewModel.roomListenersValue.add(this) }
    }

    override fun onHolderDetached(listener: ExposureLifecycleObserver?) {
        listener?.run { roomViewModel.roomListenersValue.remove(this) }
    }

    /////////////////////////////////////////////////////////////////////////////////////////////
    //  Sort rules
    /////////////////////////////////////////////////////////////////////////////////////////////

    private fun setupSortButton() {
        // The popup is built once per view. `throttleFirst` keeps the first tap and drops any
        // others within 500 ms, so one burst of taps opens the popup once.
        val context = context ?: return
        val popup = createSortPopup(context, sortOptions)
        val chip = binding.chipSortBy
        chip.clicks()
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe {
                // The current choice is re-highlighted before each show, so the popup always
                // reflects `sortIndex` rather than whatever the adapter last displayed.
                filterAdapter?.setSelectedPosition(sortIndex)
                popup.showAsDropDown(chip)
            }
    }

    private fun bindTitleDetails() {
        context?.let {
            // The hero image is sized to the big-image width dimension and falls back to the black
            // gradient drawable.
            binding.topImage.loadImage(
                it,
                roomViewModel.topImageUrl,
                it.resources.getDimension(R.dimen.group_watch_big_image_width).toInt(),
                R.drawable.bg_gradient_black_linear
            )

            val titleImageUrl = roomViewModel.titleImageUrl
            // A title treatment image replaces the text title when its URL is present; otherwise
            // the plain title text is shown.
            if (!titleImageUrl.isNullOrEmpty()) {
                val width = it.resources.getDimension(R.dimen.group_watch_big_image_width).toInt()
                binding.image.show()
                binding.title.hide()
                binding.image.loadImage(it, titleImageUrl, width)
            } else {
                binding.image.hide()
                binding.title.show()
                binding.title.text = roomViewModel.titleText
            }
        }

        binding.toolbar.apply {
            setNavigationOnClickListener { requireActivity().onBackPressed() }
        }
        // The genre and its leading dot separator are hidden or shown together.
        if (roomViewModel.genre.isNullOrEmpty()) {
            binding.textGenreType.hide()
            binding.textDot1.hide()
        } else {
            binding.textDot1.show()
            binding.textGenreType.show()
            binding.textGenreType.text = roomViewModel.genre
        }

        val content = roomViewModel.content
        // `or` evaluates both sides without short-circuiting. The title counts as a movie if
        // either the content or the parcelled title has type "MOVIE".
        if ((content?.type == "MOVIE") or (roomViewModel.title?.type == "MOVIE")) {
            showRunningTime()
        } else {
            // The season count falls back in order. For example, if `seasons` is null and
            // `seasonList` has 3 entries, the count is 3. With no content at all it uses the
            // argument value, which is 0 when the first factory was used.
            val seasonCount =
                content?.seasons ?: content?.seasonList?.size ?: roomViewModel.seasonCount
            binding.textRunningTime.text =
                context?.resources?.getQuantityString(R.plurals.season, seasonCount, seasonCount)
            binding.textRunningTime.show()
            binding.textDot2.show()
        }
        binding.ratingSummaryMini.rating = roomViewModel.rating

        binding.toolbarTitle.text = roomViewModel.titleText

        // The listener is added each time the header is bound, which happens once per created
        // view.
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            onAppBarOffsetChanged(appBarLayout, verticalOffset)
        })

        binding.textCreateRoom.clicks()
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe {
                navigate(roomViewModel.title?.toPlayerItem() ?: roomViewModel.content)
            }
    }

    private fun onAppBarOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // Worked example: a total scroll range of 400 gives a halfway point of 200. An offset of
        // -250 has an absolute value of 250, which is at least 200, so the toolbar title shows.
        // With a range of 0, an offset of 0 already shows it.
        val scrollRange = appBarLayout.totalScrollRange
        val halfwayPoint = scrollRange / 2

        val shouldShowToolbarTitle = abs(verticalOffset) >= halfwayPoint
        binding.toolbarTitle.visibility = if (shouldShowToolbarTitle) View.VISIBLE else View.GONE
    }

    /**
     * Inflates the list layout and wires a `FilterAdapter` whose click handler sorts, logs and
     * dismisses. Each call replaces the stored `filterAdapter` and `popupWindow`.
     */
    private fun createSortPopup(context: Context, filters: List<FilterItem>): PopupWindow {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val contentView: View = inflater.inflate(R.layout.popup_layout, null)

        val recyclerView = contentView.findViewById<RecyclerView>(R.id.recyclerView)
        filterAdapter = FilterAdapter(context).apply {
            setFilters(filters)
        }
        recyclerView.adapter = filterAdapter
        filterAdapter?.setSelectedPosition(sortIndex)
        filterAdapter?.setOnItemClickListener(object :
            ItemClickListener<FilterItem> {
            override fun onItemClick(view: View, position: Int, item: FilterItem) {
                // `sortIndex` is updated before the option is looked up. The tracking event
                // records the order as `RECENT_STARTING_TIME` for starting time and `MORE_MEMBERS`
                // for anything else.
                sortIndex = position
                val sortOption = SortOption.fromIndex(sortIndex)
                val sortOrder =
                    if (sortOption == SortOption.SORT_STARTING_TIME) RoomSortOrder.RECENT_STARTING_TIME else RoomSortOrder.MORE_MEMBERS
                trackViewModel.logPageButtonClick(RoomBrowsePage.TITLE_ROOM_BROWSE.value, sortOrder.value, "")
                applySortOption(sortOption)
                // The chip label changes even when the same option is picked again;
                // `applySortOption` then returns without reloading.
                binding.chipSortBy.text = item.title
                popupWindow?.dismiss()
            }
        })

        val popupWidth = ViewGroup.LayoutParams.WRAP_CONTENT
        val popupHeight = ViewGroup.LayoutParams.WRAP_CONTENT

        val popupWindow = PopupWindow(contentView, popupWidth, popupHeight)
        this.popupWindow = popupWindow
        // Outside-touchable plus focusable plus a non-null background lets a tap outside the popup
        // dismiss it.
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = true
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        return popupWindow
    }

    private fun applySortOption(sortOption: SortOption) {
        // selectedPosition holds the ordinal of the current option. Picking the already active
        // option returns here, so the list is not re-sorted or reloaded.
        if (roomViewModel.selectedPosition == sortOption.ordinal) {
            return
        }
        roomViewModel.selectedPosition = sortOption.ordinal
        when (sortOption) {
            SortOption.SORT_STARTING_TIME -> {
                // Both branches reattach the same adapter and then ask the view model to re-query.
                // Starting time sorts by `least_percent_played` with `most_popular` as the
                // secondary key. Members sorts by `most_popular` alone.
                binding.listRoom.adapter = adapter
                roomViewModel.updateSort(sortType = "least_percent_played", sortTypeSecondaryType = "most_popular")
            }

            else -> {
                binding.listRoom.adapter = adapter
                roomViewModel.updateSort(sortType = "most_popular", sortTypeSecondaryType = "")
            }
        }
    }

    private fun stopRoomListeners() {
        Logger.log("Stop listen event status")
        // Each registered observer is notified through `onResumed`, and the set is then emptied.
        // Holders attached later register fresh through `onHolderAttached`.
        roomViewModel.roomListenersValue.forEach { it.onResumed() }
        roomViewModel.roomListenersValue.clear()
    }

    private fun showRunningTime() {
        // The running time is held in seconds and converted to milliseconds; for example, 5400
        // becomes 5400000. The running time and its dot are hidden when the formatter returns null
        // or empty text.
        val time = TimeTextFormatter.formatDuration(context, roomViewModel.runningTime * 1000L)
        binding.textRunningTime.text = time
        binding.textRunningTime.setVisible(!time.isNullOrEmpty())
        binding.textDot2.setVisible(!time.isNullOrEmpty())
    }

    override fun navigate(content: Content?) {
        // Prefers the player item made from the parcelled title and falls back to `content`.
        // Creation starts for result with request code 1009, and a create-click event is logged
        // with `CREATE_ROOM`.
        RoomCreationActivity.newIntentBuilder()
            .setContent(content)
            .setPageSource(screenName.pageName)
            .startForResult(requireActivity(), 1009)
        trackViewModel.logGarneRelCreateClick(RoomBrowsePage.TITLE_ROOM_BROWSE.value, null, RoomListAction.CREATE_ROOM.value)
    }

    override fun onRoomClicked(room: Room2) {
        // The room screen opens for result with request code 1008. The join event carries the room
        // id and the title id of what the room is currently playing.
        ValraLiaActivity.builder()
            .setRoomId(room.id)
            .setPageSource(PageName.CONTENT_DETAIL.pageName)
            .startFragmentForResult(this@SeeAllRoomsFragment, 1008)
        trackViewModel.logGarneRelJoin(RoomBrowsePage.TITLE_ROOM_BROWSE.value, null, room.id, room.metadata.nowPlaying.titleId)
    }

    override fun onCreateRoomClicked(groupedRoom: GroupedRoom) {
        // do Nothing.
    }

    override val screenName get() = PageName.GROUP_WATCH_ROOM_TITLE_BROWSER

    override fun onRefresh() {
        (activity as BaseActivity).addFragment(
            RoomBrowserFragment.newInstance()
        )
    }

    companion object {
        private const val X_TITLE_ID = "X_TITLE_ID"
        private const val X_TITLE = "X_TITLE"
        private const val X_TOP_IMAGE_URL = "X_TOP_IMAGE_URL"
        private const val X_TITLE_IMAGE_URL = "X_TITLE_IMAGE_URL"
        private const val X_TITLE_TEXT = "X_TITLE_TEXT"
        private const val X_TITLE_GENRE = "X_TITLE_GENRE"
        private const val X_TITLE_USER_RATING = "X_TITLE_USER_RATING"
        private const val X_TITLE_RUNNING_TIME = "X_TITLE_RUNNING_TIME"
        private const val X_TITLE_SEASON_COUNT = "X_TITLE_SEASON_COUNT"
        private const val X_CONTENT = "X_CONTENT"
        private const val X_SHOW_ROOM_BROWSER_ENTRY_POINT = "X_SHOW_ROOM_BROWSER_ENTRY_POINT"

        /**
         * Puts neither `X_TITLE` nor `X_TITLE_SEASON_COUNT`. With this factory the view model's
         * title is null and its season count is 0, so movie detection and season text rely on
         * `content`.
         */
        fun newInstance(
            titleId: String,
            title: String,
            topImageUrl: String,
            titleImageUrl: String,
            genre: String,
            runningTime: Int,
            rating: Float,
            content: Content?,
            showRoomBrowserEntryPoint: Boolean,
        ): BaseFragment {
            val fragment = SeeAllRoomsFragment()
            val bundle = Bundle().apply {
                putString(X_TITLE_ID, titleId)
                putString(X_TOP_IMAGE_URL, topImageUrl)
                putString(X_TITLE_IMAGE_URL, titleImageUrl)
                putString(X_TITLE_TEXT, title)
                putString(X_TITLE_GENRE, genre)
                putFloat(X_TITLE_USER_RATING, rating)
                putInt(X_TITLE_RUNNING_TIME, runningTime)
                putParcelable(X_CONTENT, content)
                putBoolean(X_SHOW_ROOM_BROWSER_ENTRY_POINT, showRoomBrowserEntryPoint)
            }
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Puts the parcelled title but not `X_CONTENT`, so content is null and the season text
         * comes from `X_TITLE_SEASON_COUNT`.
         */
        fun newInstance(groupedRoom: GroupedRoom): BaseFragment = SeeAllRoomsFragment().apply {
            arguments = Bundle().apply {
                groupedRoom.title.run {
                    putString(X_TITLE_ID, id)
                    putString(X_TOP_IMAGE_URL, joinTitleFields(this))
                    putString(X_TITLE_IMAGE_URL, titleTreatmentUrl)
                    putString(X_TITLE_TEXT, title)
                    putString(X_TITLE_GENRE, genres.firstOrNull())
                    // Rating and running time are only stored when present. A missing value reads
                    // back as 0 in `onCreate`.
                    averageUserRating?.let { putFloat(X_TITLE_USER_RATING, it.toFloat()) }
                    runningTime?.let { putInt(X_TITLE_RUNNING_TIME, it.toInt()) }
                }

                // The count is taken from the first room's first queue entry: its season number if
                // set, otherwise its season list size, otherwise 1. If there are no rooms, the
                // count is also 1.
                putInt(
                    X_TITLE_SEASON_COUNT,
                    groupedRoom.data.firstOrNull()?.let {
                        // plaQueue[0] assumes the first room has at least one content entry. If
                        // neither season nor seasonList is present, or there are no rooms, the
                        // count becomes 1.
                        it.metadata.plaQueue[0].season?.toInt() ?: it.metadata.plaQueue[0].seasonList?.size
                    } ?: 1
                )

                putParcelable(X_TITLE, groupedRoom.title)
            }
        }

        /**
         * Chains `orIfEmpty` from `heroLargeScreenUrl` through `heroUrl`, `posterUrl` and
         * `backgroundUrl` to `storyArtUrl`.
         */
        private fun joinTitleFields(title: Title): String {
            return title.heroLargeScreenUrl.orIfEmpty(title.heroUrl).orIfEmpty(title.posterUrl).orIfEmpty(title.backgroundUrl).orIfEmpty(title.storyArtUrl)
        }

        /**
         * `index` matches the item position in `sortOptions`. `fromIndex` uses `first`, which
         * throws `NoSuchElementException` for any index other than 0 or 1.
         */
        enum class SortOption(val index: Int) {
            SORT_STARTING_TIME(0),
            SORT_MEMBERS(1),
            ;

            companion object {
                fun fromIndex(index: Int) = values().first { it.index == index }
            }
        }
    }
}

/*
 * Shows a collection or category as a paged grid of content, with an optional image header, a sort
 * chip and a toolbar. Arguments written by newInstance are read in onCreate to configure the
 * fragment-scoped CollectionViewModel, whose LiveData then drives the list, the header, the sort
 * chip and placeholders. onViewCreated builds the header, toolbar, sort sheet and grid in that
 * order. createGridLayoutManager replaces the adapter, layout manager and impression tracker
 * together, both on first layout and on each new sort choice. Impressions are refreshed on resume
 * and on the first loaded page, and reported on pause and before opening a detail screen.
 */
package app.category

import app.base.handlePlayerEffect
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.paging.PagedList
import app.bottomsheet2.SelectionBottomSheet
import app.content3.PageName
import app.contentdetail.ContentDetailFragment as ContentDetailFragment1
import app.contentdetail.ContentDetailFragment
import app.expose.ExposureListener
import app.expose.ExposureSource
import app.expose.ImpressionData
import app.flags.SlowFrameFlags
import app.model.Content
import app.model.MediaItem2
import app.model.RefreshEvent
import app.model.isTvShowOrLive
import app.model.isTvod
import app.selection.ui.SelectionItem
import app.util.loadImageWithTransition
import app.util.putTrackId
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingDelegates2
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingMode
import com.telvilia.mobile.video.commons.layoutmanager.SpannedRatioGridLayoutManager
import com.telvilia.mobile.video.databinding.FragmentCollectionNewBinding
import com.telvilia.mobile.video.features.collection.CollectionViewModel
import com.telvilia.mobile.video.features.main.MainViewModel
import com.telvilia.mobile.video.features.player.PlayerViewModel
import com.telvilia.mobile.video.features.track.TrackViewModel
import exposure4.GridExposureTracker
import video.support.isTablet
import viewbinding.ViewBindingUtils
import java.util.concurrent.TimeUnit
import app.util.gone
import app.util.show

import com.jakewharton.rxbinding.view.RxView
import org.greenrobot.eventbus.EventBus
import timber.log.Timber
class CollectionFragment : CollectionFragmentBase(R.layout.fragment_collection_new), ExposureListener {

    companion object {
        /**
         * Each argument is stored under the key that onCreate or setupToolbar reads back. A null
         * collectionId is stored as null, so onCreate skips updateCollectionId. The default
         * displayType of 1 makes the screen a COLLECTION page; any other value makes it a CATEGORY
         * page.
         */
        fun newInstance(
            collectionId: String? = null,
            collectionName: String,
            collectionLogo: String = "",
            collectionFeedType: String = "",
            displayType: Int = 1,
            trackId: String
        ): CollectionFragment {
            val fragment = CollectionFragment()
            val bundle = Bundle().putTrackId(trackId)
            bundle.putString("collection_id", collectionId)
            bundle.putString("collection_name", collectionName)
            bundle.putString("collection_logo", collectionLogo)
            bundle.putString("collection_feed_type", collectionFeedType)
            bundle.putInt("collection_display_type", displayType)
            fragment.arguments = bundle
            return fragment
        }
    }

    private val binding: FragmentCollectionNewBinding by ViewBindingDelegates2.viewBinding(
        this,
        FragmentCollectionNewBinding::class.java,
        ViewBindingMode.BIND,
        ViewBindingUtils.getNoOpCallback()
    )
    /**
     * Assigned only in createGridLayoutManager. LiveData observers registered in onCreate deliver
     * only once the fragment is started, which is after onViewCreated has created the adapter.
     */
    private lateinit var collectionAdapter: CategoryContentAdapter

    /**
     * Replaced each time the grid is rebuilt; the previous instance is removed as a scroll
     * listener first, so only one tracker listens to the list.
     */
    private var impressionTracker: GridExposureTracker? = null
    /**
     * Created per view in setupSortOptions and released in onDestroyView.
     */
    private var sortSheet: SelectionBottomSheet? = null

    private val mainViewModel: MainViewModel by activityViewModels()
    private val trackViewModel: TrackViewModel by activityViewModels()
    private val collectionViewModel: CollectionViewModel by viewModels()
    private val playerViewModel: PlayerViewModel by viewModels()

    /**
     * Set from the display type in onCreate and used as the prefix of the track id and the
     * playback section string.
     */
    override var screenName: PageName = PageName.COLLECTION

    /**
     * The title is set on both the activity action bar and the collapsing bar. The collapsing
     * title stays disabled until loadBackgroundImage enables it, and applyHeaderState later
     * replaces both titles with the loaded collection name.
     */
    private fun setupToolbar(view: View) {
        with(view.findViewById<Toolbar>(R.id.toolbar)) {
            (activity as AppCompatActivity).apply {
                setSupportActionBar(this@with)
                supportActionBar?.setDisplayHomeAsUpEnabled(true)
                supportActionBar?.setDisplayShowHomeEnabled(true)
                supportActionBar?.title = arguments?.getString("collection_name")
            }

            setNavigationOnClickListener { navigateBack(it) }
        }
        binding.apply {
            actionBar.title = arguments?.getString("collection_name")
            actionBar.isTitleEnabled = false
        }
    }

    /**
     * Does nothing when the fragment has no context.
     */
    private fun setupGridLayout() {
        context?.let {
            createGridLayoutManager(collectionViewModel.getCollectionItemsPerRow(it))
        }
    }

    private fun navigateBack(view: View) {
        Timber.d("Navigation on click listener")
        requireActivity().onBackPressed()
    }

    /**
     * The keys and their labels are handed to the view model. The sheet reports only a position,
     * which applySortOption passes on unchanged.
     */
    private fun setupSortOptions() {
        val sortOptionArray = arrayOf(
            "RECOMMENDED",
            "RECENT",
            "AZ",
            "ZA"
        )
        val optionMap = HashMap<String, SelectionItem>()
        optionMap[sortOptionArray[0]] = SelectionItem(resources.getString(R.string.sort_recommended))
        optionMap[sortOptionArray[1]] = SelectionItem(resources.getString(R.string.sort_release_year))
        optionMap[sortOptionArray[2]] = SelectionItem(resources.getString(R.string.sort_a_z))
        optionMap[sortOptionArray[3]] = SelectionItem(resources.getString(R.string.sort_z_a))
        collectionViewModel.applySortOptions(sortOptionArray, optionMap)
        sortSheet = SelectionBottomSheet().apply {
            setListener(object : SelectionBottomSheet.SelectionListener {
                override fun onItemSelected(position: Int) {
                    applySortOption(position)
                }

                override fun onDismiss() = Unit

                override fun onAttached() = Unit
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tablet devices set filterApplied, which setPlaceholderVisible later uses to choose
        // between the tablet and phone placeholders.
        collectionViewModel.filterApplied = context?.isTablet() ?: false
        // Items handed over through the activity-scoped map are read once, keyed by collection
        // name, and the map is then cleared. A later onCreate finds the map empty and keeps the
        // items the view model already holds.
        mainViewModel.getItemsByKey()[arguments?.getString("collection_name")]?.toMutableList()?.let {
            collectionViewModel.items = it
        }
        mainViewModel.getItemsByKey().clear()
        // newInstance always stores a non-null feed type, with "" as the default, so a fragment
        // built through it always sets sortKey.
        arguments?.getString("collection_feed_type")?.let {
            collectionViewModel.sortKey = it
        }
        arguments?.getString("collection_id")?.let {
            collectionViewModel.updateCollectionId(it)
        }

        // getInt returns 0 for a missing key, so only an explicit 1 yields COLLECTION. The page
        // value also selects which impression event reportImpressions logs.
        arguments?.let {
            val displayType = it.getInt("collection_display_type")
            collectionViewModel.page = displayType
            screenName = if (displayType == 1) PageName.COLLECTION else PageName.CATEGORY
        }

        // These observers are tied to the fragment rather than its view, so they outlive view
        // recreation. An unchanged paged list is not delivered again to a recreated view, which is
        // why onViewCreated submits the current value itself.
        collectionViewModel.pagedItems.observe(this) { list ->
            list?.let {
                submitPagedList(it)
            }
        }
        collectionViewModel.listState.observe(this) {
            it?.let { renderViewState(it) }
        }
        playerViewModel.playerEffects().observe(this) {
            it?.let { handlePlayerEffect(it) }
        }
        collectionViewModel.detailState.observe(this) {
            it?.let { applyHeaderState(it) }
        }
        collectionViewModel.sortOptionLiveData.observe(this) {
            it?.let { updateSortChip(it) }
        }
    }

    /**
     * Any exception from posting the refresh event is swallowed so that super.onDestroy still
     * runs.
     */
    override fun onDestroy() {
        try {
            EventBus.getDefault().post(RefreshEvent)
        } catch (e: Exception) {
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Clearing the listener stops the sheet from calling applySortOption after this view is
        // gone.
        sortSheet?.setListener(null)
        sortSheet = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupHeaderChip()
        setupToolbar(view)
        // Must run before any tap on the sort chip can reach showSortSheet; until then sortSheet
        // is null and the tap does nothing.
        setupSortOptions()
        // Creates the adapter that the next line's submit relies on.
        setupGridLayout()
        collectionViewModel.pagedItems.value?.let { submitPagedList(it) }
        observeErrors(playerViewModel)
    }

    /**
     * On tablets the background uses an 8:3 ratio and the gradient a 12:1 ratio. When items were
     * handed over in onCreate the list is fixed, so the sort chip and header are hidden. Clicks
     * are throttled to the first one in each 500 ms window.
     */
    private fun setupHeaderChip() {
        val isTablet = requireContext().isTablet()
        if (isTablet) {
            (binding.collectionBackground.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio =
                "8:3"
            (binding.titleBackgroundGradient.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio =
                "12:1"
        }
        binding.apply {
            if (collectionViewModel.items != null) {
                chipSortBy.gone()
                hideHeader()
            } else {
                chipSortBy.show()
                RxView.clicks(chipSortBy)
                    .throttleFirst(500L, TimeUnit.MILLISECONDS)
                    .subscribe { showSortSheet() }
            }
            RxView.clicks(buttonClose)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe { requireActivity().onBackPressed() }
        }
    }

    override fun onResume() {
        super.onResume()
        refreshImpressions()
    }

    override fun onPause() {
        super.onPause()
        pauseImpressions()
    }


    override fun onVisibilityFlush() {
        binding.listFeed.stopScroll()
    }

    /**
     * Ignored until the view is ready. Title ids are joined with the default ", " separator, so
     * ids "a" and "b" give "a, b". Collection pages (page 1) log a collection impression and all
     * other pages log a results view.
     */
    override fun reportImpressions(impressedData: List<ImpressionData>, index: Int, source: ExposureSource) {
        if (!isViewReady()) return
        if (collectionViewModel.page == 1) {
            trackViewModel.logCollectionImpression(
                getTrackSourceType(),
                collectionViewModel.collectionId,
                impressedData.joinToString { it.impressedTitleId }, index.toLong())
        } else {
            trackViewModel.logResultsView(
                getTrackSourceType(),
                collectionViewModel.collectionId,
                impressedData.joinToString { it.impressedTitleId },
                index.toLong()
            )
        }
    }

    private fun submitPagedList(list: PagedList<Content>) {
        collectionAdapter.submitList(list)
    }

    /**
     * The isAdded and !isDetached check matters because this also runs from the image-load failure
     * callback, which may arrive after the fragment has left. With the header gone, the toolbar
     * takes a solid background colour, which loadBackgroundImage clears again.
     */
    private fun hideHeader() {
        // Hide image
        if (isAdded && !isDetached) {
            binding.apply {
                headerLayout.visibility = View.GONE
                actionBar.isTitleEnabled = false
                toolbar.background = ContextCompat.getDrawable(requireContext(), R.color.background)
            }
        }
    }

    private fun applyHeaderState(state: CollectionDetailState) {
        when (state) {
            is CollectionDetailState.Error -> hideHeader()
            is CollectionDetailState.Loaded -> state.collectionDetail.let {
                // Story art is preferred, then the mobile background. When neither has a URL the
                // result is "", and the header is hidden.
                val imageUrl = it.images?.storyArt?.url
                    ?: it.images?.backgroundMobile?.url ?: ""
                if (imageUrl.isEmpty()) {
                    hideHeader()
                } else {
                    loadBackgroundImage(imageUrl)
                }
                (activity as AppCompatActivity).supportActionBar?.title = it.name
                binding.actionBar.title = it.name
            }
        }
    }

    private fun refreshImpressions() {
        impressionTracker?.refresh()
    }

    /**
     * Each call builds a fresh adapter and tracker bound to the new layout manager, keeping a 1.5
     * aspect ratio. In the click callback, a preview tap starts playback and any other tap opens
     * the detail screen.
     */
    private fun createGridLayoutManager(spanCount: Int): SpannedRatioGridLayoutManager {
        val gridLayoutManager = SpannedRatioGridLayoutManager(
            SpannedRatioGridLayoutManager.Orientation.VERTICAL,
            spanCount
        ).apply {
            setKeepAspectRatio(true)
            setAspectRatio(1.5f)
        }
        collectionAdapter = CategoryContentAdapter(enablePlay = false, settingsManager = profileSettings) { content, position, preview ->
            if (preview) openCollectionItem(content, position)
            else openItem(content, position)
        }

        binding.listFeed.adapter = collectionAdapter
        binding.listFeed.layoutManager = gridLayoutManager
        impressionTracker?.let { binding.listFeed.removeOnScrollListener(it) }
        impressionTracker = GridExposureTracker(
            gridLayoutManager,
            collectionAdapter,
            this,
            spanCount
        ).apply {
            binding.listFeed.addOnScrollListener(this)
        }

        return gridLayoutManager
    }

    private fun loadBackgroundImage(imageUrl: String) {
        binding.apply {
            actionBar.isTitleEnabled = true
            // The header is made visible straight away. If the image fails to load, hideHeader
            // collapses it again.
            collectionBackground.loadImageWithTransition(
                requireContext(),
                imageUrl,
                collectionBackground.measuredWidth,
                R.drawable.bg_placeholder_horizontal_poster,
                onFailure = {
                    hideHeader()
                }
            )
            headerLayout.visibility = View.VISIBLE
            toolbar.background = null
        }
    }

    private fun openItem(content: MediaItem2, position: Int) {
        // Movies and TV shows open by backgroundId. Other kinds open by their season number as a
        // string when one is set, for example season 3 gives "3", and fall back to backgroundId
        // otherwise.
        val isMovie = content.kind == "MOVIE" || content.kind == "TVSHOW"

        val id = if (isMovie) content.backgroundId else content.season?.toString() ?: content.backgroundId

        openPlayerForContent(id, content.isTvShowOrLive, content.isTvod)
    }

    private fun openCollectionItem(content: MediaItem2, position: Int) {
        startPlayback(content, "collection")
    }

    private fun openPlayerForContent(contentId: String, isShow: Boolean, isTvod: Boolean) {
        // Reporting before leaving captures the items that were visible up to this point.
        pauseImpressions()
        // Has the form "<pageName>:collection:<collectionId>".
        val trackId = "${screenName.pageName}:collection:${collectionViewModel.collectionId}"
        if (SlowFrameFlags.idleSlow == true) {
            val fragment = ContentDetailFragment.newInstance(
                contentId = contentId,
                trackId = trackId,
                isTVODContent = isTvod
            )

            // When the flag is set, the detail screen is added over this fragment. The second
            // argument is true only on phones; it is false on tablets or when there is no context.
            addFragment(fragment, (context?.let { !it.isTablet() } ?: false), true)
        } else {
            navigateTo(
                ContentDetailFragment1.newInstance(
                    contentId = contentId,
                    trackId = trackId,
                    isTVODContent = isTvod
                )
            )
        }
    }

    private fun startPlayback(content: MediaItem2?, section: String) {
        // A null item is ignored without playing anything.
        content ?: return
        playerViewModel.playContent(
            content,
            "${screenName.pageName}:$section"
        )
    }

    /**
     * Choosing the current option only closes the sheet. Otherwise the placeholder is shown, the
     * grid is rebuilt with a new adapter and tracker, and only then is the option selected in the
     * view model.
     */
    private fun applySortOption(position: Int) {
        if (!collectionViewModel.isSortSelected(position)) {
            setPlaceholderVisible(true)
            context?.let {
                createGridLayoutManager(collectionViewModel.getCollectionItemsPerRow(it))
            }
            collectionViewModel.selectSortOption(position)
        }
        sortSheet?.dismiss()
    }

    /**
     * Tablets show placeholder4 in portrait and placeholder7 in landscape; other devices always
     * use placeholder3.
     */
    private fun setPlaceholderVisible(visible: Boolean) {
        if (collectionViewModel.filterApplied) {
            if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
                binding.placeholder4.root.visibility = if (visible) View.VISIBLE else View.GONE
            else
                binding.placeholder7.root.visibility = if (visible) View.VISIBLE else View.GONE
        } else {
            binding.placeholder3.root.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    private fun pauseImpressions() {
        impressionTracker?.reportVisibility()
    }

    private fun showSortSheet() {
        // The current items are submitted on every open, so the sheet reflects the latest
        // selection.
        sortSheet?.submitSelection(collectionViewModel.sortItems)
        sortSheet?.show(requireActivity().supportFragmentManager, "BottomSheetSelectionFragment")
    }

    private fun updateSortChip(item: SelectionItem) {
        binding.chipSortBy.apply {
            text = item.label
            isChecked = item.selected
        }
    }

    /**
     * The placeholder is shown only while Loading and the list only on ResultLoaded. The error
     * group is hidden first and shown again only for Error or Empty.
     */
    private fun renderViewState(state: CollectionState) {
        Timber.d("view state: $state")
        setPlaceholderVisible(state is CollectionState.Loading)
        binding.listFeed.visibility = if (state is CollectionState.ResultLoaded) View.VISIBLE else View.GONE
        binding.errorGroup.visibility = View.GONE
        when (state) {
            is CollectionState.ResultLoaded -> {
                collectionViewModel.searchQuery = state.trackId
                // For the first page, impressions are refreshed 500 ms later on the main looper
                // rather than at the moment the state changes.
                if (state.isFirstPage) {
                    Handler(Looper.getMainLooper()).postDelayed({
                        refreshImpressions()
                    }, 500)
                }
            }
            is CollectionState.Error -> {
                onLoadError(
                    state.errorInfo
                )
                binding.apply {
                    errorGroup.visibility = View.VISIBLE
                    textErrorMessage.text = state.errorInfo.getDisplayMessage(requireContext())
                }
            }
            is CollectionState.Empty -> {
                binding.apply {
                    errorGroup.visibility = View.VISIBLE
                    textErrorMessage.text = resources.getString(R.string.search_no_results)
                }
            }
            is CollectionState.Loading -> {}
        }
    }
}

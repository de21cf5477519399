/*
 * Runs the search screen: a text input over a tap placeholder, filter chips, tag chips, recent
 * searches, a trending carousel, a related-titles carousel, a grouped result feed and a paged
 * result grid. onCreate subscribes to the search and player view models, and each observer sends
 * its data to a show or update method that switches which of these sections are visible.
 * showViewState reacts to the search UI state and does most of this switching. onViewCreated wires
 * the views in a fixed order. Impression trackers and exposure observers are re-armed on resume
 * and on back-stack return, flushed on pause, and clicks open detail pages or start playback,
 * logging through TrackViewModel.
 */
package app.hilt.base

import app.base.handlePlayerEffect
import android.view.View
import androidx.activity.OnBackPressedCallback
import app.content3.ClickEvent
import app.content3.ItemClickListener
import app.content3.StreamableState
import app.expose.ImpressionData
import app.model.MediaItem2
import app.model.Content
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.category.CollectionFragment
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.SpacingItemDecoration
import com.telvilia.mobile.video.commons.helpers.SpacingItemDecoration.Companion.OffsetType
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingMode
import com.telvilia.mobile.video.commons.helpers.viewbinding.viewBinding
import com.telvilia.mobile.video.databinding.FragmentSearchBinding
import com.telvilia.mobile.video.features.abtest.ABTestViewModel
import com.telvilia.mobile.video.features.contentdetail.epoxy.RecoTitleEpoxyController
import com.telvilia.mobile.video.features.discover.epoxy.SpringEdgeEffectFactory
import com.telvilia.mobile.video.features.live.EventDetailActivity
import com.telvilia.mobile.video.features.player.LivePlayerEffect
import com.telvilia.mobile.video.features.player.LivePlayerViewModel
import com.telvilia.mobile.video.features.player.PlaybackState
import com.telvilia.mobile.video.features.player.PlayerViewModel
import com.telvilia.mobile.video.features.search.SearchViewModel
import com.telvilia.mobile.video.features.search.epoxy.SearchFeedController
import com.telvilia.mobile.video.features.track.TrackViewModel
import com.google.android.material.chip.Chip
import com.google.android.material.textfield.TextInputEditText
import app.content3.ContentTypes
import app.content3.PageName
import app.contentdetail.ContentDetailFragment
import video.support.getScreenWidth
import eventdetail.EventDetailFragment
import app.lifecycle.ExposureLifecycleObserver
import app.lifecycle.LifecycleListenerRegister
import app.expose.ExposureListener
import app.expose.ExposureSource
import app.expose.ImpressionTracker
import app.content5.SearchGroup
import app.flags.SlowFrameFlags
import exposure4.GridExposureScrollListener
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.ceil
import app.listener.StringListener
import logging.Logger
import app.model.ExploreTag
import app.model.FacetItem
import app.model.SearchItem
import model.isEventActivity
import app.model.isLive
import app.model.isTvod
import search.feed.CardListAdapter
import search.feed.FacetChipAdapter
import search.feed.SearchHistoryAdapter
import search.feed.SearchResultAdapter
import app.search2.SearchResultModelView
import app.search2.SearchTrendingData
import features.search.SearchUiState
import exposure.CarouselExposureTracker
import exposure.CommonListExposureTracker
import app.util.getDimensionPixelSizeCompat
import app.util.gone
import app.util.hideKeyboard
import app.util.isLandscapeByConfig
import app.util.show
import app.util.putTrackId
import app.util.showKeyboard
import app.bindingadapters.ActivityLauncher
import viewbinding.ViewBindingUtils
import com.jakewharton.rxbinding.view.RxView

/**
 * Handles a group type chosen on the search screen.
 */
internal class SearchGroupTypeSelectedAction(private val fragment: SearchFragment) : (String) -> Unit {

    /**
     * "all" resets the screen to its default groups. Any other value narrows the search through
     * setFetchingMode.
     */
    override fun invoke(groupType: String) {
        if (groupType == "all") {
            // Choosing "all" clears the keyword and brings back the group placeholder.
            fragment.searchViewModel.setKeyword("")
            fragment.clearSearchText()
            // With its default argument, hideSearchResults hides both result lists but leaves the
            // filter row visible.
            fragment.hideSearchResults()
            val root: View = fragment.binding.placeholderSearchGroup.root
            root.visibility = View.VISIBLE
            // The view model's default groups are submitted again before the selected groups are
            // cleared, so the group list shows its starting set.
            fragment.searchViewModel.submitGroups(fragment.searchViewModel.defaultGroups)
            fragment.searchViewModel.selectedGroups.clear()
        } else {
            fragment.searchViewModel.setFetchingMode(groupType)
        }
        // The page event is logged in both branches, with the name from groupTypeToPageName.
        fragment.trackViewModel.logDiscoverPageEvent(fragment.groupTypeToPageName(groupType))
    }
}

/**
 * Maps one impression to its impressedTitleId as a label. The three objects below do exactly the
 * same.
 */
internal object ImpressionLabelSelector : (ImpressionData) -> CharSequence {
    override fun invoke(impression: ImpressionData): CharSequence = impression.impressedTitleId
}

internal object ImpressionLabelJoiner : (ImpressionData) -> CharSequence {
    override fun invoke(impression: ImpressionData): CharSequence = impression.impressedTitleId
}

internal object ImpressionLabelMapper : (ImpressionData) -> CharSequence {
    override fun invoke(impression: ImpressionData): CharSequence = impression.impressedTitleId
}

internal object ImpressionLabelTransform : (ImpressionData) -> CharSequence {
    override fun invoke(impression: ImpressionData): CharSequence = impression.impressedTitleId
}

/**
 * Forwards item clicks of the search results to the fragment.
 */
class SearchItemClickListener internal constructor(private val fragment: SearchFragment) :
    ItemClickListener {

    /**
     * Logs the reco click first, which happens only for a RecoTitleClickEvent, and then opens the
     * content.
     */
    override fun onItemClicked(
        content: MediaItem2,
        sourceType: String,
        clickEvent: ClickEvent?,
        url: String?,
        isLive: Boolean
    ) {
        fragment.trackTrendingClick(content, clickEvent)
        fragment.openContent(content, sourceType, clickEvent, url)
    }

    /**
     * Play clicks coming through this listener have no effect.
     */
    override fun onPlayClicked(
        content: MediaItem2,
        sourceType: String,
        url: String?,
        position: Int,
        state: StreamableState?,
        isLive: Boolean
    ) {
    }
}

/**
 * The fragment itself is the item-click, exposure, string-result and observer-registration
 * listener handed to its adapters and controllers. It also listens to the activity's back stack.
 */
class SearchFragment : HiltBaseFragment(R.layout.fragment_search), ExposureListener,
    ItemClickListener, StringListener, LifecycleListenerRegister,
    FragmentManager.OnBackStackChangedListener {

    /**
     * Internal so that SearchGroupTypeSelectedAction can reach the placeholder views.
     */
    internal val binding by viewBinding(
        FragmentSearchBinding::class.java,
        ViewBindingMode.BIND,
        ViewBindingUtils.getNoOpCallback()
    )
    /**
     * TrackViewModel and ABTestViewModel are activity-scoped and shared with the rest of the
     * activity. The search and player view models belong to this fragment alone.
     */
    internal val trackViewModel by activityViewModels<TrackViewModel>()
    internal val searchViewModel by viewModels<SearchViewModel>()
    private val livePlayerViewModel by viewModels<LivePlayerViewModel>()
    private val playerViewModel by viewModels<PlayerViewModel>()
    private val abTestViewModel by activityViewModels<ABTestViewModel>()
    /**
     * Lazy because it reads view models, so it is first touched only after the fragment is
     * attached.
     */
    private val resultAdapter by lazy {
        SearchResultAdapter(
            profileSettings,
            contentCallback = this,
            lifeCycleListenerRegister = this,
            minRatingThreshold = searchViewModel.getDoubleValue(),
            minUserRatingThreshold = searchViewModel.getIntValue(),
            newFeedRailExperienceEnabled = abTestViewModel.isFeedRailRevampEnabled(),
            isSearchRevampEnabled = abTestViewModel.isSearchRevampEnabled(),
        )
    }
    /**
     * Trending cards open the content first and log the reco click after, the reverse of
     * SearchItemClickListener. They never add to search history.
     */
    private val trendingAdapter by lazy {
        CardListAdapter(object : ItemClickListener {
            override fun onItemClicked(
                content: MediaItem2,
                sourceType: String,
                clickEvent: ClickEvent?,
                visibleData: String?,
                isAutoPlay: Boolean,
            ) {
                openContent(content, sourceType, clickEvent, visibleData)
                trackTrendingClick(content, clickEvent)
            }

            // Trending cards report item clicks only.
            override fun onPlayClicked(
                content: MediaItem2,
                sourceType: String,
                visibleData: String?,
                position: Int,
                state: StreamableState?,
                isAutoPlay: Boolean,
            ) {
            }
        }, profileSettings)
    }
    /**
     * Written by showPopularResults. It stays true when the groups are null, empty, or all have
     * empty contents.
     */
    private var allSectionsEmpty: Boolean = true
    /**
     * A chip tap sets the group type, moves the chip selection to it and logs the page event.
     * These are the same three steps as onResult.
     */
    private val filterAdapter: FacetChipAdapter by lazy {
        FacetChipAdapter(abTestViewModel.isSearchRevampEnabled()) { groupType ->
            searchViewModel.setGroupType(groupType)
            filterAdapter.selectByGroupType(groupType)
            trackViewModel.logDiscoverPageEvent(groupTypeToPageName(groupType))
        }
    }
    /**
     * Tapping a recent search puts its keyword in the input with the cursor at the end, drops
     * focus and submits as if Enter were pressed, then logs the keyword. The row's action button
     * goes to selectRecommendation.
     */
    private val recommendationAdapter = SearchHistoryAdapter(
        onItemClicked = { searchItem ->
            searchInput?.setText(searchItem.keyword)
            searchInput?.setSelection(searchItem.keyword.length)
            clearInputFocus()
            submitSearch()
            trackViewModel.logSearchKeyword(searchItem.keyword)
        },
        onActionClicked = { item, index ->
            selectRecommendation(item, index)
        },
    )
    private var recoImpressionTracker: ImpressionTracker? = null
    private var trendingImpressionTracker: CarouselExposureTracker? = null
    private var searchFeedController: SearchFeedController? = null
    /**
     * Set by showLandingVisibility, as the inverse of showTags, and set to true by
     * showRecentSearches. While it is true, updateTrendingList keeps the trending section hidden.
     */
    private var landingShown: Boolean = false
    /**
     * These three views are assigned by setupSearchBar from one of two sets in the layout, chosen
     * by the revamp flag. They stay null until onViewCreated runs, so every use goes through a
     * safe call.
     */
    private var searchBoxContainer: View? = null
    private var searchInput: TextInputEditText? = null
    private var searchClearButton: View? = null

    /**
     * Exposure observers keyed by adapter position. A new registration at the same position
     * replaces the old one.
     */
    private val positionObservers = HashMap<Int, ExposureLifecycleObserver>()
    /**
     * Enabled from the start so that back presses reach handleBackPressed before the activity's
     * own handling.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            handleBackPressed()
        }
    }
    /**
     * Start of the current visit in milliseconds. trackPageView("exit") reports the time since
     * then, and onBackStackChanged resets it when the user returns.
     */
    private var startTime = System.currentTimeMillis()
    private var gridExposureListener: GridExposureScrollListener? = null
    private var commonListExposureTracker: CommonListExposureTracker? = null
    private var recoTitleController: RecoTitleEpoxyController? = null

    /**
     * Every observer uses the fragment, not the view, as its lifecycle owner, and every observer
     * ignores null values.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireActivity().supportFragmentManager.addOnBackStackChangedListener(this)
        // Flags and orientation are pushed into the search view model before any observer is
        // attached.
        searchViewModel.setTagsEnabled(abTestViewModel.isTagsEnabled())
        searchViewModel.setNewDesign(abTestViewModel.isSearchRevampEnabled())
        searchViewModel.setSearchActive(true)
        // A null context counts as portrait.
        searchViewModel.setLandscape(context?.isLandscapeByConfig() ?: false)
        searchViewModel.getLabelToTagValue().observe(this, Observer {
            it?.let {
                updateFilterChips(it)
            }
        })
        searchViewModel.getSearchHistory().observe(this, Observer {
            it?.let {
                showRecommendations(it)
            }
        })
        searchViewModel.getSearchResults().observe(this, Observer {
            it?.let {
                showSearchResult(it)
            }
        })
        searchViewModel.getPopularContents().observe(this, Observer {
            it?.let {
                showRecoTitle(it)
            }
        })
        searchViewModel.getUiState().observe(this, Observer {
            it?.let {
                showViewState(it)
            }
        })
        searchViewModel.getFacets().observe(this, Observer {
            it?.let {
                updateFilters(it)
            }
        })
        // Effects from both player view models go to the same handlePlayerEffect extension.
        livePlayerViewModel.playbackMetadataEvents.observe(this, Observer<LivePlayerEffect> {
            it?.let { handlePlayerEffect(it) }
        })
        playerViewModel.playerEffects().observe(this, Observer<PlaybackState> {
            it?.let { handlePlayerEffect(it) }
        })
        searchViewModel.getTrendingContent().observe(this, Observer {
            it?.let {
                updateTrendingList(it)
            }
        })

    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The back callback is tied to viewLifecycleOwner, so it is removed when the view is
        // destroyed.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)
        // setupSearchBar must run first: it assigns searchInput, searchBoxContainer and
        // searchClearButton. setupSearchInput and the list handlers reach those views through safe
        // calls, so if this ran later their listeners would silently attach to nothing.
        setupSearchBar()
        setupResultList()
        setupFilterList()
        setupSearchInput()
        setupRecoList()
        setupRecommendationList()
        setupTrendingList()
        searchViewModel.getExploreTagsForAutoComplete()
        (savedInstanceState?.getString("search_term") ?: arguments?.getString("search_term"))?.let {
            // A term from saved state wins over the one passed to newInstance. Either one fills
            // the input and runs the search.
            setSearchTerm(it)
        }
        // Entry views always report a duration of 0.
        trackPageView("entry")
    }

    /**
     * Acts only when the fragment shown in fragmentContainerView is a SearchFragment, that is,
     * when the user comes back to search. The visit timer restarts, entry is logged again and
     * exposure tracking is re-armed.
     */
    override fun onBackStackChanged() {
        if (isAdded && !isDetached) {
            val fragment = requireActivity().supportFragmentManager
                .findFragmentById(R.id.fragmentContainerView)
            if (fragment is SearchFragment) {
                startTime = System.currentTimeMillis()
                trackPageView("entry")
                refreshTabImpressions()
                startFeedListeners()
            }
        }
        Logger.log("Backstack change, startTime = $startTime")
    }

    /**
     * Re-arms every tracker. The back-stack listener is removed before it is added, so exactly one
     * registration remains whether onCreate or an earlier resume already added it.
     */
    override fun onResume() {
        super.onResume()
        refreshTabImpressions()
        startFeedListeners()
        resumeRecoTracking()
        resumeTrendingTracking()
        startEventListeners()
        requireActivity().supportFragmentManager.removeOnBackStackChangedListener(this)
        requireActivity().supportFragmentManager.addOnBackStackChangedListener(this)
    }

    /**
     * Focus moves from the input to the container, so the input's focus listener runs with
     * hasFocus false. Trackers are flushed, exit is logged, and the back-stack listener is removed
     * until the next onResume.
     */
    override fun onPause() {
        super.onPause()
        searchInput?.clearFocus()
        binding.container.requestFocus()
        stopTrackers()
        pauseRecoTracking()
        pauseTrendingTracking()
        stopEventListeners()
        trackPageView("exit")
        requireActivity().supportFragmentManager.removeOnBackStackChangedListener(this)
    }

    /**
     * Fills the input and searches right away. Exposure observers left over from earlier results
     * are dropped.
     */
    private fun setSearchTerm(term: String) {
        searchInput?.setText(term)
        searchViewModel.searchOnEnterOrSuggestion(term)
        searchViewModel.getExposureObservers().clear()
    }

    /**
     * Entry-only page view. showViewState uses it for the SEARCH_ALL, SEARCH_TV_MOVIES and
     * SEARCH_HIGHLIGHTS page names.
     */
    fun trackPageEntry(pageName: String) {
        trackViewModel.logPageView(pageName, domain = "discover", pvAction = "entry")
    }

    /**
     * With no keyword, back leaves the screen and logs exit. With a keyword, back clears the
     * search and the screen stays open.
     */
    fun handleBackPressed() {
        if (searchViewModel.getKeyword().isEmpty()) {
            trackPageView("exit")
            // Disabled before re-dispatching, so the activity's own back handling runs.
            backPressedCallback.isEnabled = false
            requireActivity().onBackPressed()
        } else {
            searchViewModel.searchOnEnterOrSuggestion("")
            searchViewModel.getExposureObservers().clear()
        }
    }

    /**
     * The duration is counted only for "exit", in whole seconds by integer division. For example,
     * a start at 10000 ms and an exit at 13700 ms gives 3. Every other action reports 0.
     */
    fun trackPageView(pvAction: String) {
        val postTime = if (pvAction == "exit") {
            (System.currentTimeMillis() - startTime).div(1000)
        } else {
            0L
        }
        Logger.log("Page View Duration: $postTime s")
        trackViewModel.logPageView(
            PageName.SEARCH_GROUP.pageName,
            domain = "discover",
            position = postTime,
            pvAction = pvAction
        )

    }

    /**
     * Both input variants start hidden, and showSearchInput reveals the chosen one when the
     * placeholder is tapped. With the revamp flag the v2 views are used and the layout is
     * restyled. Otherwise the older input layout is used, and its end icon clears the text.
     */
    private fun setupSearchBar() {
        binding.inputLayoutSearch.gone()
        binding.layoutSearch.gone()
        if (abTestViewModel.isSearchRevampEnabled()) {
            // In the v2 layout the recent-search title is anchored below the search bar barrier.
            binding.recentSearchText.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topToBottom = R.id.barrierSearchBar
            }
            binding.ivInputCancel.setOnClickListener {
                clearSearchText()
            }
            searchClearButton = binding.buttonCancelV2
            searchBoxContainer = binding.layoutSearch
            searchInput = binding.etSearch
            binding.container.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.black
                )
            )
            binding.inputSearchPlaceholder.updateLayoutParams<ConstraintLayout.LayoutParams> {
                height = requireContext().getDimensionPixelSizeCompat(R.dimen.search_input_height_v2)
            }
            binding.layoutSearchPlaceholder.background = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.bg_search_input_normal_v2
            )
            binding.textTags.setTextColor(requireContext().getColor(com.brightcove.player.R.color.white))
            binding.listFilter.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topMargin = requireContext().getDimensionPixelSizeCompat(R.dimen.search_filter_list_top_margin)
            }
            binding.listSearchGroup.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topMargin = requireContext().getDimensionPixelSizeCompat(R.dimen.spacing)
            }
            binding.textTrending.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topMargin = requireContext().getDimensionPixelSizeCompat(R.dimen.spacing)
            }
        } else {
            searchBoxContainer = binding.inputLayoutSearch
            searchInput = binding.inputSearch
            searchClearButton = binding.buttonCancel
            binding.inputLayoutSearch.setEndIconOnClickListener {
                clearSearchText()
            }
        }
    }

    private fun setupSearchInput() {
        // Placeholder taps are throttled to the first one in each 500 ms window, so a double tap
        // runs showSearchInput only once.
        RxView.clicks(binding.inputSearchPlaceholder)
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe { showSearchInput() }
        // Any non-null key event is consumed. Enter, on key down, hides the
        // keyboard and submits. A null event returns false and is left to default handling.
        searchInput?.setOnEditorActionListener { _, _, event ->
            event?.let { keyEvent ->
                if (keyEvent.action == KeyEvent.ACTION_DOWN && keyEvent.keyCode == KeyEvent.KEYCODE_ENTER) {
                    searchInput?.hideKeyboard()
                    clearInputFocus()
                    submitSearch()
                }
                true
            } ?: false
        }
        // The selected state follows focus before the guard below, so the box styling updates even
        // while search is inactive or the fragment is detached.
        searchInput?.setOnFocusChangeListener { _, hasFocus ->
            searchBoxContainer?.isSelected = hasFocus
            if (!isAdded || isDetached || !searchViewModel.isSearchActive())
                return@setOnFocusChangeListener
            // Gaining focus with empty text calls executePostLogin and returns early. The landing
            // sections are left as they were.
            if (hasFocus) {
                val inputText = searchInput?.text?.toString()
                if (inputText.isNullOrEmpty()) {
                    searchViewModel.executePostLogin()
                    return@setOnFocusChangeListener
                }
            }
            // In every other case tags are shown only when the input is empty. For example, losing
            // focus with "abc" hides tags, while losing focus with empty text and no results shows
            // them.
            val inputText = searchInput?.text?.toString()
            val showTags = if (!inputText.isNullOrEmpty()) {
                false
            } else {
                // Tags only come back when neither the grouped feed nor the result list has items
                val searchFeedCount = searchFeedController?.adapter?.itemCount ?: 0
                val resultCount = resultAdapter.itemCount
                searchFeedCount == 0 && resultCount == 0
            }
            showLandingVisibility(showTags = showTags)
        }
        // Tapping the input brings up recent searches only if there are any. The results, the
        // filter row and the no-results text are hidden.
        searchInput?.setOnClickListener {
            if (recommendationAdapter.itemCount > 0) {
                hideSearchResults(false)
                setLanding(false)
                showRecentSearches(true)
            }
        }
        searchInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Acts only while the input has focus, so text set while it is unfocused leaves the
            // sections alone. The clear icon shows only for non-blank text.
            override fun afterTextChanged(s: Editable?) {
                val editText = searchInput
                if (editText?.hasFocus() == true && s != null) {
                    val input = s.toString().trim()
                    binding.ivInputCancel.isVisible = input.isNotEmpty()
                    // The text is trimmed, so input of only spaces also counts as empty. This
                    // cancels the search: trackers flush, the chip selection and search state
                    // reset, and the results and filter row hide.
                    if (input.isEmpty()) {
                        stopTrackers()
                        filterAdapter.clearSelection()
                        Logger.log("Keyword Empty, cancel search")
                        searchViewModel.updateSearchState(true, true)
                        setLanding(false)
                        hideSearchResults(false)
                        // With no recent searches the tag and trending landing is shown. Otherwise
                        // the recent list takes its place.
                        if (recommendationAdapter.itemCount == 0) {
                            showLandingVisibility()
                            showLandingViews()
                        } else if (recommendationAdapter.itemCount > 0) {
                            showRecentSearches(true)
                        } else {
                            showLandingViews()
                        }

                    } else {
                        // While a keyword is being typed, recent searches cover the results if any
                        // exist. Otherwise the landing views show.
                        if (recommendationAdapter.itemCount > 0) {
                            hideSearchResults(false)
                            showRecentSearches()
                        } else {
                            showLandingViews()
                        }
                    }
                }
            }

        })
        // Clearing resets both the current and the previous keyword, collapses the input back to
        // the placeholder, hides the results and shows the landing views. Clicks are throttled to
        // one per 500 ms.
        searchClearButton?.let { clearButton ->
            RxView.clicks(clearButton).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe {
                searchViewModel.setKeyword("")
                searchViewModel.setPreviousKeyword("")
                clearSearchText()
                // clearSearchText has just given the input focus. Moving focus to the container
                // here leaves the input unfocused.
                binding.container.requestFocus()
                searchClearButton?.gone()
                searchBoxContainer?.gone()
                binding.layoutSearchPlaceholder.show()
                searchViewModel.updateSearchState(true, true)
                hideSearchResults()
                setLanding(false)
                showLandingViews()
            }
        }
        // The input starts unfocused, with focus parked on the container.
        searchInput?.clearFocus()
        binding.container.requestFocus()
    }

    /**
     * The placeholder is made INVISIBLE rather than gone, so it keeps its space in the layout
     * while the real input is focused and the keyboard opens.
     */
    private fun showSearchInput() {
        searchClearButton?.show()
        searchBoxContainer?.show()
        binding.layoutSearchPlaceholder.visibility = View.INVISIBLE
        searchInput?.requestFocus()
        searchInput?.showKeyboard()
        searchBoxContainer?.isSelected = true
    }

    /**
     * Focus is requested before the text is cleared, because the TextWatcher acts only while the
     * input has focus and must see the empty text.
     */
    internal fun clearSearchText() {
        searchInput?.requestFocus()
        searchInput?.setText("")
    }

    private fun clearInputFocus() {
        searchInput?.clearFocus()
        searchBoxContainer?.isSelected = false
    }

    /**
     * Blank text does nothing. A group type other than empty or "all" searches inside that group.
     * Otherwise the chip selection is cleared and a general search runs. Old exposure observers
     * are dropped either way.
     */
    private fun submitSearch() {
        val searchTerm = searchInput?.text?.toString()?.trim()
        if (!searchTerm.isNullOrEmpty()) {
            showLandingVisibility(showTags = false)
            if (searchViewModel.getGroupType().isNotEmpty()
                && searchViewModel.getGroupType() != "all"
            ) {
                searchViewModel.keywordSearch(searchTerm, searchViewModel.getGroupType())
                searchViewModel.getExposureObservers().clear()
            } else {
                filterAdapter.clearSelection()
                filterAdapter.clearSelection()
                searchViewModel.searchOnEnterOrSuggestion(searchTerm)
                searchViewModel.getExposureObservers().clear()
            }
        }
    }

    /**
     * With the itemAnimator set to null, chip selection changes redraw without change animations.
     */
    private fun setupFilterList() {
        binding.listFilter.apply {
            addItemDecoration(
                SpacingItemDecoration(
                    requireContext(),
                    R.dimen.spacing_super_tiny
                )
            )
            adapter = filterAdapter
        }
        binding.listFilter.itemAnimator = null
    }

    /**
     * Rebuilds every tag chip on each update. Each chip logs the tag click and opens its
     * collection, throttled to one click per 500 ms.
     */
    private fun updateFilterChips(texts: List<ExploreTag>) {
        binding.chipGroupTags.removeAllViewsInLayout()
        for (filter in texts) {
            val view = Chip(requireContext(), null, R.attr.ChipActionStyle)
            view.text = filter.name
            RxView.clicks(view).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe {
                trackViewModel.logTagClick(filter.name)
                openExploreOf(filter.collectionId, filter.name)
            }
            binding.chipGroupTags.addView(view)
        }
    }

    /**
     * The collection gets a track id of the form "<page>:explore:<id>". For example, collectionId
     * "c1" gives the search page name followed by ":explore:c1". Exit is logged after navigating.
     */
    private fun openExploreOf(
        groupType: String,
        textName: String,
    ) {
        navigateTo(CollectionFragment.newInstance(
                groupType,
                textName,
                trackId = "${screenName.pageName}:explore:$groupType"
            ),
        )
        trackPageView("exit")
    }

    /**
     * Trackers are flushed first. The event activity is started only when asked to, with a
     * context, in portrait. Landscape or a null context falls back to the fragment. Only the
     * activity path defaults a null type to "EVENT".
     */
    private fun openEventDetail(
        openAsActivity: Boolean,
        eventId: String,
        type: String?,
        trackId: String,
    ) {
        stopTrackers()
        val context = context
        if (context != null && !context.isLandscapeByConfig() && openAsActivity) {
            ActivityLauncher.startActivitySafely(
                context,
                EventDetailActivity.buildIntent(
                    getContext(),
                    eventId,
                    type ?: "EVENT",
                    trackId,
                    screenName.pageName,
                    sourcePage = screenName.pageName,
                    sourceTab = "",
                    sourceModule = "",
                )
            )
        } else {
            navigateTo(EventDetailFragment.newInstance(Bundle().putTrackId(trackId).apply {
                putString("LIVE_EVENT_ID", eventId)
                putString("LIVE_EVENT_TYPE", type)
            }))
        }
        trackPageView("exit")
    }

    /**
     * How the source is chosen: a track id means a null source, otherwise a non-empty visibleData
     * is used, otherwise the search page name. When SlowFrameFlags.totalSlow is true the page is
     * added through addFragment instead of navigateTo.
     */
    private fun openContentPage(
        contentId: String,
        trackId: String,
        isLive: Boolean,
        visibleData: String? = null,
        hasTrackId: Boolean = false,
        isPremium: Boolean = false,
    ) {
        stopTrackers()
        val source = if (hasTrackId) {
            null
        } else if (!visibleData.isNullOrEmpty()) {
            visibleData
        } else {
            screenName.pageName
        }
        if (SlowFrameFlags.totalSlow == true) {
            val fragment = ContentDetailFragment.newInstance(
                contentId,
                trackId = trackId,
                pageSource = source,
                isTVODContent = isPremium,
            )
            val context = context
            addFragment(fragment, context != null && !context.isLandscapeByConfig(), true)
        } else {
            navigateTo(ContentDetailFragment.newInstance(
                    contentId,
                    trackId = trackId,
                    pageSource = source,
                    isTVODContent = isPremium,
                ),
            )
        }
        trackPageView("exit")
    }

    /**
     * Only titles and events open anything. Other content types are ignored. The track id is ""
     * unless the click is a ClickEvent.RecoTitleClickEvent, and an empty track id means the source
     * is sent.
     */
    internal fun openContent(
        content: MediaItem2,
        sourceType: String,
        clickEvent: ClickEvent?,
        visibleData: String?,
    ) {
        val trackId = if (clickEvent is ClickEvent.RecoTitleClickEvent) {
            clickEvent.recoId
        } else {
            ""
        }
        // The VOD check reads content.kind, while the live check below reads content.type.
        if (content.type == "TITLE" || ContentTypes.isVodType(content.kind)) {
            openContentPage(
                content.backgroundId,
                trackId,
                content.isLive,
                visibleData ?: sourceType,
                trackId.isNotEmpty(),
                content.isTvod,
            )
        } else if (content.type == "EVENT" || ContentTypes.isLiveType(content.type)) {
            // For the CHANNEL sub type, "CHANNEL" is passed as the type. Any other item passes
            // content.type.
            val type = if (content.subType == "CHANNEL") content.subType else content.type
            openEventDetail(content.isEventActivity(), content.backgroundId, type, trackId)
        }
    }

    /**
     * Logs only reco clicks. The source is "title" for VOD kinds and "event" for everything else.
     */
    internal fun trackTrendingClick(
        content: MediaItem2,
        clickEvent: ClickEvent?,
    ) {
        if (clickEvent is ClickEvent.RecoTitleClickEvent) {
            val source = if (ContentTypes.isVodType(content.kind)) {
                "TITLE".lowercase(Locale.getDefault())
            } else {
                "EVENT".lowercase(Locale.getDefault())
            }
            trackViewModel.logRecoClick(clickEvent.recoId, content.backgroundId, source, clickEvent.horizontalOrder)
        }
    }

    private fun setupRecoList() {
        recoTitleController = RecoTitleEpoxyController(
            profileSettings,
            object : ItemClickListener {
                override fun onItemClicked(
                    content: MediaItem2,
                    sourceType: String,
                    clickEvent: ClickEvent?,
                    visibleData: String?,
                    isAutoPlay: Boolean,
                ) {
                    // Reco impressions still visible are reported before the screen is left.
                    pauseRecoTracking()
                    clickEvent?.let {
                        if (it is ClickEvent.RecoTitleClickEvent) {
                            trackViewModel.logRecoClick(
                                it.recoId,
                                content.backgroundId,
                                "title",
                                it.horizontalOrder,
                            )
                        }
                    }
                    // Reco titles open with the suggested keyword as the track id. hasTrackId
                    // keeps its false default, so the source falls through to the search page
                    // name.
                    openContentPage(
                        content.backgroundId,
                        searchViewModel.getSuggestedKeyword(),
                        content.isLive,
                        isPremium = content.isTvod,
                    )
                }

                override fun onPlayClicked(
                    content: MediaItem2,
                    sourceType: String,
                    visibleData: String?,
                    position: Int,
                    origin: StreamableState?,
                    isAutoPlay: Boolean,
                ) {
                }
            }
        )
        val trendingLayoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.listPopularContents.apply {
            layoutManager = trendingLayoutManager
            adapter = recoTitleController?.adapter
            addItemDecoration(
                SpacingItemDecoration(
                    requireContext(),
                    R.dimen.spacing_normal,
                    OffsetType.HORIZONTAL_BEGIN_END
                )
            )
            edgeEffectFactory = SpringEdgeEffectFactory()
        }
        // Impressions are logged only while the view model enables reco tracking, under the
        // suggested keyword, as one string of title ids joined with ", ".
        val tracker = ImpressionTracker(trendingLayoutManager,
            recoTitleController,
            object : ExposureListener {
                override fun reportImpressions(
                    impressedData: List<ImpressionData>,
                    itemCount: Int,
                    source: ExposureSource,
                ) {
                    if (searchViewModel.isRecoTrackingEnabled()) {
                        Logger.log("search track reco $impressedData")
                        trackViewModel.logRecoImpression(
                            searchViewModel.getSuggestedKeyword(),
                            impressedData.joinToString { it.impressedTitleId },
                            "title",
                        )
                    }
                }

                override fun onVisibilityFlush() {
                    binding.listPopularContents.stopScroll()
                }

            })
        recoImpressionTracker = tracker
        binding.listPopularContents.addOnScrollListener(tracker)
    }


    private fun resumeRecoTracking() {
        recoImpressionTracker?.refresh(true)
    }

    private fun pauseRecoTracking() {
        recoImpressionTracker?.reportVisibility()
    }

    /**
     * Picks the search id for the page the item is on, where page = index / pageSize by integer
     * division. For example, with a page size of 20, index 45 gives page 2. If only two ids are
     * stored, the last one is used. With none stored, the id is empty.
     */
    private fun trackSearchClick(
        content: MediaItem2,
        index: Int,
    ) {
        val position = index / searchViewModel.getPageSize()
        val searchId = if (searchViewModel.searchIds().isEmpty()) {
            ""
        } else when {
            position >= searchViewModel.searchIds().size -> {
                searchViewModel.searchIds()[searchViewModel.searchIds().size - 1]
            }

            else -> {
                searchViewModel.searchIds()[position]
            }
        }
        Logger.log("search id $searchId")
        trackViewModel.logSearchClick(searchId, content.backgroundId)
    }

    private fun setupResultList() {
        val ctx = context
        // The grid is built only when there is a context, with the column count from the view
        // model. updateResultSpanCount later casts this layout manager, so it depends on this
        // branch having run.
        if (ctx != null) {
            val column = searchViewModel.getPerRowCountValue(ctx)
            val layoutManager = GridLayoutManager(ctx, column)
            binding.listSearchResult.adapter = resultAdapter
            binding.listSearchResult.layoutManager = layoutManager
            // Decorations are added only while none exist, so running setup again on the same
            // RecyclerView does not stack spacing.
            if (binding.listSearchResult.itemDecorationCount == 0) {
                binding.listSearchResult.apply {
                    if (!abTestViewModel.isSearchRevampEnabled()) {
                        addItemDecoration(
                            SpacingItemDecoration(
                                requireContext(), R.dimen.spacing_half_s,
                            )
                        )
                        addItemDecoration(
                            SpacingItemDecoration(
                                requireContext(), R.dimen.spacing_sm,
                                OffsetType.EACH_BOTTOM,
                            )
                        )
                    } else {
                        addItemDecoration(
                            SpacingItemDecoration(
                                requireContext(), R.dimen.spacing_sm,
                                OffsetType.EACH_TOP,
                            )
                        )
                        addItemDecoration(
                            SpacingItemDecoration(
                                requireContext(), R.dimen.spacing_xs,
                                OffsetType.EACH_RIGHT,
                            )
                        )
                        addItemDecoration(
                            SpacingItemDecoration(
                                requireContext(), R.dimen.spacing_xs,
                                OffsetType.EACH_LEFT,
                            )
                        )
                    }
                }
            }
            // Grid impressions are reported to this fragment's reportImpressions, and grid flushes
            // to its onVisibilityFlush.
            val listener = GridExposureScrollListener(layoutManager, resultAdapter, this)
            gridExposureListener = listener
            binding.listSearchResult.addOnScrollListener(listener)
        }
        val controller = SearchFeedController(
            profileSettings,
            this,
            this,
            this,
            searchViewModel.getPerDeviceColumnCount(),
            searchViewModel.getShowSearchCard(),
            searchViewModel.getDoubleValue(),
            searchViewModel.getIntValue(),
            abTestViewModel.isFeedRailRevampEnabled(),
            abTestViewModel.isSearchRevampEnabled(),
        )
        binding.listSearchGroup.adapter = controller.adapter
        searchFeedController = controller
        binding.listSearchGroup.apply {
            val groupLayoutManager = GridLayoutManager(requireContext(), searchViewModel.getPerDeviceColumnCount())
            // The controller's spanSizeLookup decides how many of the device columns each feed
            // item takes.
            groupLayoutManager.spanSizeLookup = searchFeedController?.spanSizeLookup
            layoutManager = groupLayoutManager
            if (binding.listSearchGroup.itemDecorationCount == 0) {
                if (!abTestViewModel.isSearchRevampEnabled()) {
                    addItemDecoration(
                        SpacingItemDecoration(
                            requireContext(),
                            R.dimen.spacing_super_tiny,
                        )
                    )
                    addItemDecoration(
                        SpacingItemDecoration(
                            requireContext(), R.dimen.spacing_sm,
                            OffsetType.EACH_BOTTOM,
                        )
                    )
                } else {
                    addItemDecoration(
                        SpacingItemDecoration(
                            requireContext(), R.dimen.spacing_md,
                            OffsetType.EACH_BOTTOM,
                        )
                    )
                }
            }
            // Feed impressions also go to this fragment. The tracker is kept so that it can be
            // refreshed on resume and flushed on pause.
            val tracker = CommonListExposureTracker(
                groupLayoutManager,
                searchFeedController,
                this@SearchFragment,
            )
            addOnScrollListener(tracker)
            commonListExposureTracker = tracker
        }
    }

    /**
     * Column count by group type. Highlights use highlightSpanCount. "TVOD_TITLES-CHANNEL_TITLES"
     * in the new design uses the device count with the revamp flag and 3 without it. "TVOD_TITLES"
     * in the new design is 1 in portrait, and in landscape follows the same rule as the previous
     * case. Every other group uses the device count.
     */
    private fun updateResultSpanCount() {
        resultAdapter.setGridCardEnabled(searchViewModel.isNewDesign())
        val column = when {
            searchViewModel.getGroupType() == "CLIPS_PROMO-EVENT_HIGHLIGHTS" -> {
                searchViewModel.highlightSpanCount()
            }

            searchViewModel.getGroupType() == "TVOD_TITLES-CHANNEL_TITLES"
                    && searchViewModel.isNewDesign() -> {
                if (abTestViewModel.isSearchRevampEnabled()) {
                    searchViewModel.getPerDeviceColumnCount()
                } else {
                    3
                }
            }

            searchViewModel.getGroupType() == "TVOD_TITLES"
                    && searchViewModel.isNewDesign() -> {
                if (!requireContext().isLandscapeByConfig()) 1
                else {
                    if (abTestViewModel.isSearchRevampEnabled()) {
                        searchViewModel.getPerDeviceColumnCount()
                    } else {
                        3
                    }
                }
            }

            else -> {
                searchViewModel.getPerDeviceColumnCount()
            }
        }
        (binding.listSearchResult.layoutManager as GridLayoutManager).spanCount = column
    }

    /**
     * The recent list starts hidden, and showRecommendations shows it once history arrives.
     */
    private fun setupRecommendationList() {
        binding.recommendedSearch.adapter = recommendationAdapter
        showLandingVisibility()
    }

    /**
     * Only the action at index 0 removes the entry from history. Every other index is ignored.
     */
    private fun selectRecommendation(
        content: SearchItem,
        index: Int,
    ) {
        if (index == 0)
            searchViewModel.removeSearchHistory(content)
    }

    /**
     * Hides tags, tag chips and trending, and leaves the filter row and placeholders untouched.
     */
    private fun hideLandingViews() {
        Logger.log("Show Landing View")
        binding.chipGroupContainer.isVisible = false
        binding.textTags.isVisible = false
        binding.trendingGroupView.isVisible = false
    }

    /**
     * Shows the landing sections and hides all five loading placeholders and the filter row.
     */
    private fun showLandingViews() {
        hidePlaceholders()
        Logger.log("Show Landing View")
        binding.listFilter.isVisible = false
        binding.chipGroupContainer.isVisible = true
        binding.textTags.isVisible = true
        binding.trendingGroupView.isVisible = true
    }

    private fun hidePlaceholders() {
        binding.placeholderCollection3.root.isVisible = false
        binding.placeholderCollection7.root.isVisible = false
        binding.placeholderCollection4Land.root.isVisible = false
        binding.placeholderCollection2Land.root.isVisible = false
        binding.placeholderSearchGroup.root.isVisible = false
    }

    /**
     * The recent list itself is always hidden here. By default the recent title is hidden and tags
     * are shown, and landingShown becomes the inverse of showTags.
     */
    private fun showLandingVisibility(hideRecentText: Boolean = true, showTags: Boolean = true) {
        binding.recommendedSearch.isVisible = false
        binding.recentSearchText.isVisible = !hideRecentText
        binding.chipGroupContainer.isVisible = showTags
        binding.textTags.isVisible = showTags
        binding.trendingGroupView.isVisible = showTags
        landingShown = !showTags
    }

    private fun setupTrendingList() {
        binding.trendingGroupView.isVisible = false
        binding.listTrending.adapter = trendingAdapter
        binding.listTrending.apply {
            if (binding.listTrending.itemDecorationCount == 0) {
                if (abTestViewModel.isSearchRevampEnabled()) {
                    addItemDecoration(
                        SpacingItemDecoration(
                            requireContext(),
                            R.dimen.spacing_s,
                            OffsetType.GRID_HORIZONTAL_BEGIN_END,
                            gridItemsPerColumn = 3
                        )
                    )
                    addItemDecoration(
                        SpacingItemDecoration(
                            requireContext(), if (requireContext().isLandscapeByConfig()) {
                                R.dimen.spacing_18
                            } else {
                                R.dimen.spacing_xs
                            },
                            OffsetType.EACH_RIGHT,
                        )
                    )
                    addItemDecoration(
                        SpacingItemDecoration(
                            requireContext(), if (requireContext().isLandscapeByConfig()) {
                                R.dimen.spacing_18
                            } else {
                                R.dimen.spacing_xs
                            },
                            OffsetType.EACH_LEFT,
                        )
                    )
                    addItemDecoration(
                        SpacingItemDecoration(
                            requireContext(), if (requireContext().isLandscapeByConfig()) {
                                R.dimen.spacing
                            } else {
                                R.dimen.spacing_quarter_s
                            },
                            OffsetType.EACH_BOTTOM,
                        )
                    )
                } else {
                    // Without the revamp flag, the right offset is a percentage of the screen
                    // width taken from an integer resource. For example, a value of 10 on a 1080
                    // px screen gives 108 px. A null context gives 0.
                    val columnWidthPercent =
                        resources.getInteger(R.integer.trending_item_column_width_percent).toFloat() / 100
                    val columnWidth = when (val ctx = context) {
                        null -> 0
                        else -> (ctx.getScreenWidth() * columnWidthPercent).toInt()
                    }
                    addItemDecoration(
                        SpacingItemDecoration(
                            requireContext(),
                            itemOffsetSize = columnWidth,
                            offsetType = OffsetType.EACH_RIGHT
                        )
                    )
                    addItemDecoration(
                        SpacingItemDecoration(
                            requireContext(), R.dimen.spacing_normal,
                            OffsetType.EACH_LEFT,
                        )
                    )
                    addItemDecoration(
                        SpacingItemDecoration(
                            requireContext(), R.dimen.spacing_normal,
                            OffsetType.EACH_BOTTOM,
                        )
                    )
                }
            }

        }
        // Trending impressions are logged under the trending query with the asset type of the
        // first item, so each report needs at least one item.
        val exposureListener = object : ExposureListener {
            override fun reportImpressions(
                impressedData: List<ImpressionData>,
                itemCount: Int,
                source: ExposureSource,
            ) {
                Logger.log("search track trending reco $impressedData")
                trackViewModel.logRecoImpression(
                    searchViewModel.getTrendingQuery(),
                    impressedData.joinToString { it.impressedTitleId },
                    impressedData[0].assetType
                )
            }

            override fun onVisibilityFlush() {
                binding.listTrending.stopScroll()
            }

        }
        // The cast needs listTrending to already hold a GridLayoutManager, since this method sets
        // none.
        val tracker = CarouselExposureTracker(
            binding.listTrending.layoutManager as GridLayoutManager,
            trendingAdapter,
            exposureListener
        )
        trendingImpressionTracker = tracker
        binding.listTrending.addOnScrollListener(tracker)
        searchViewModel.getService()
    }

    /**
     * Trending shows only while landingShown is false. When it shows, tracking is refreshed after
     * a 500 ms delay on the main looper. Empty data hides the section.
     */
    private fun updateTrendingList(items: List<SearchTrendingData>) {
        if (items.isNotEmpty()) {
            trendingAdapter.setItems(items)
            binding.trendingGroupView.isVisible = !landingShown
            if (binding.trendingGroupView.isVisible) {
                Handler(Looper.getMainLooper()).postDelayed({
                    resumeTrendingTracking()
                }, 500L)
            }

        } else {
            binding.trendingGroupView.isVisible = false
        }
    }

    private fun resumeTrendingTracking() {
        trendingImpressionTracker?.refresh()
    }

    private fun pauseTrendingTracking() {
        trendingImpressionTracker?.reportVisibility()
    }

    /**
     * Recent searches take over the landing: tags and trending are hidden, and landingShown is set
     * so that updateTrendingList keeps trending hidden.
     */
    private fun showRecentSearches(visible: Boolean = true) {
        binding.recommendedSearch.isVisible = true
        binding.recentSearchText.isVisible = visible
        binding.chipGroupContainer.isVisible = false
        binding.textTags.isVisible = false
        binding.trendingGroupView.isVisible = false
        landingShown = true
    }

    /**
     * The default leaves the filter row visible, and false hides it too.
     */
    internal fun hideSearchResults(showFilter: Boolean = true) {
        Logger.log("Hide All Result list View")
        binding.listSearchGroup.isVisible = false
        binding.listSearchResult.isVisible = false
        binding.listFilter.isVisible = showFilter
    }

    /**
     * Shows only the paged result grid.
     */
    private fun showResultGroup() {
        binding.listSearchGroup.isVisible = false
        binding.listSearchResult.isVisible = true
    }

    /**
     * Shows only the grouped feed.
     */
    private fun showSearchResults() {
        binding.listSearchResult.isVisible = false
        binding.listSearchGroup.isVisible = true
    }

    /**
     * The feed tracker always refreshes. Position observers reset only while this fragment is the
     * current one.
     */
    private fun startFeedListeners() {
        commonListExposureTracker?.refresh()
        if (currentFragment() != this) {
            return
        }
        positionObservers.values.forEach {
            it.onReset()
        }
    }

    /**
     * Resets every exposure observer registered by event id.
     */
    private fun startEventListeners() {
        Logger.log("Start listen event status")
        searchViewModel.getExposureObservers().values.forEach { it.onReset() }

    }

    private fun refreshTabImpressions() {
        gridExposureListener?.refreshExposure(true)
        if (currentFragment() != this) {
            return
        }
        positionObservers.values.forEach { it.onReset() }
    }

    /**
     * Flushes visible impressions from both the grid and the feed.
     */
    private fun stopTrackers() {
        gridExposureListener?.reportVisibility()
        commonListExposureTracker?.reportVisibility()
    }

    /**
     * Calls onResumed on every event observer, where startEventListeners calls onReset.
     */
    private fun stopEventListeners() {
        Logger.log("Stop listen event status")
        searchViewModel.getExposureObservers().values.forEach { it.onResumed() }
    }

    /**
     * The filter row shows only when there are facets.
     */
    private fun updateFilters(items: List<FacetItem>) {
        filterAdapter.setFacets(items)
        binding.listFilter.isVisible = items.isNotEmpty()
    }

    /**
     * The suggested keyword becomes the controller's track id before the new items are set.
     */
    private fun showRecoTitle(items: List<Content>) {
        recoTitleController?.trackId = searchViewModel.getSuggestedKeyword()
        recoTitleController?.setData(items)
    }

    /**
     * For example, groups [A with no contents, B with 2 items] give false, and the feed shows.
     * Null or all-empty groups give true, which shows the no-results landing and hides both lists.
     * Feed and event exposure restart 500 ms later in either case.
     */
    private fun showPopularResults(groups: List<SearchGroup>?) {
        allSectionsEmpty = true
        groups?.forEach {
            allSectionsEmpty = allSectionsEmpty && it.contents.isEmpty()
        }
        setLanding(allSectionsEmpty)
        if (allSectionsEmpty) {
            hideSearchResults()
        } else {
            searchFeedController?.setData(groups)
            showSearchResults()
        }
        Handler(Looper.getMainLooper()).postDelayed({
            startFeedListeners()
            startEventListeners()
        }, 500L)
    }

    /**
     * Null history is treated as empty. Recent searches appear only while the input is empty.
     */
    private fun showRecommendations(items: List<SearchItem>?) {
        Logger.log("recommendation: $items")
        recommendationAdapter.setItems(items ?: emptyList())
        if (items.isNullOrEmpty()) {
            showLandingVisibility()
        } else {
            if (searchInput?.text?.toString().isNullOrEmpty()) {
                showRecentSearches()
            }
        }
    }

    /**
     * A page that arrives after the search was cancelled is not submitted, and the result lists
     * are hidden instead.
     */
    private fun showSearchResult(items: PagedList<SearchResultModelView>) {
        if (!searchViewModel.isSearchCancelled()) {
            Logger.log("Search Loaded, not cancelled")
            resultAdapter.submitList(items)
            showResultGroup()
        } else {
            Logger.log("Search Loaded, cancelled")
            hideSearchResults()
        }
    }

    /**
     * Empty event ids are skipped. A repeated id replaces its earlier observer.
     */
    override fun registerFeedObserver(
        eventId: String,
        observer: ExposureLifecycleObserver,
    ) {
        if (eventId.isNotEmpty() && observer != null) {
            searchViewModel.getExposureObservers()[eventId] = observer
        }

    }

    /**
     * NO_POSITION (-1) is skipped. A repeated position replaces its earlier observer.
     */
    override fun registerPositionObserver(
        position: Int,
        observer: ExposureLifecycleObserver,
    ) {
        if (position != RecyclerView.NO_POSITION && observer != null) {
            positionObservers[position] = observer
        }
    }

    override fun onVisibilityFlush() {
        binding.listSearchResult.stopScroll()
    }

    override fun reportImpressions(
        impressedData: List<ImpressionData>,
        itemCount: Int,
        source: ExposureSource,
    ) {
        // Reports only while the fragment is attached and has a context.
        if (isAdded && !isDetached) {
            val ctx = context
            if (ctx != null) {
                // Page of the impressed items, used to pick the search id of that page
                val page = ceil(
                    (itemCount * searchViewModel.getPerRowCountValue(ctx)).toDouble() / searchViewModel.getPageSize()
                ).toInt()
                // For example, itemCount 7 with 3 per row and a page size of 20 gives ceil(21 /
                // 20) = 2, so index 1 picks the second stored id. Indexes at or beyond the list
                // size use the last id.
                val index = page - 1
                val searchId = if (index >= searchViewModel.searchIds().size) {
                    searchViewModel.searchIds()[searchViewModel.searchIds().size - 1]
                } else {
                    searchViewModel.searchIds()[index]
                }
                Logger.log("search id $index = $searchId")
                val keyword = searchViewModel.getKeyword()
                // An empty current keyword falls back to the previous keyword.
                val searchKeyword = if (keyword.isEmpty()) searchViewModel.getPreviousKeyword() else keyword
                trackViewModel.logSearchResults(
                    searchKeyword,
                    impressedData.joinToString { it.impressedTitleId },
                    impressedData.joinToString { it.assetType },
                    searchId,
                )
            }
        }
    }

    /**
     * The source is "<page>:<group page name>", for example the search page name followed by
     * ":highlight" for the highlights group. Clips play in PlayerViewModel, and events and live
     * types in LivePlayerViewModel. Any other type only logs the search click.
     */
    override fun onPlayClicked(
        content: MediaItem2,
        sourceType: String,
        visibleData: String?,
        position: Int,
        origin: StreamableState?,
        isAutoPlay: Boolean,
    ) {
        val source = screenName.pageName + ":" + groupTypeToPageName(searchViewModel.getGroupType())
        if (content.type == "CLIP") {
            playerViewModel.playContent(content, source)
        } else if (content.type == "EVENT" || ContentTypes.isLiveType(content.type)) {
            livePlayerViewModel.requestLivePlayback(content, source)
        }
        trackSearchClick(content, position)
    }

    override fun onItemClicked(
        content: MediaItem2,
        sourceType: String,
        clickEvent: ClickEvent?,
        visibleData: String?,
        isAutoPlay: Boolean,
    ) {
        openContent(content, sourceType, clickEvent, visibleData)
        // FeedTitleClickEvent positions count from 1, so one is subtracted. Otherwise the item is
        // looked up in the paged list by id. A miss gives -1, which the integer division in
        // trackSearchClick turns into page 0.
        val clickedPosition = (clickEvent as? ClickEvent.FeedTitleClickEvent)?.let { it.horizontalOrder - 1 }
        val index = clickedPosition
            ?: (resultAdapter.currentList?.indexOfFirst { it.searchContent.id == content.id } ?: 0)
        trackSearchClick(content, index)
        // History stores the title, or the name when the title is null.
        searchViewModel.addSearchHistory(content.title ?: content.name)
    }

    /**
     * Same steps as the filter chip callback: set the group type, select its chip and log the page
     * event.
     */
    override fun onResult(groupType: String) {
        searchViewModel.setGroupType(groupType)
        filterAdapter.selectByGroupType(groupType)
        trackViewModel.logDiscoverPageEvent(groupTypeToPageName(groupType))
    }

    /**
     * First, one loading placeholder is shown while Searching, picked by orientation and group
     * type, and the other two of that set are hidden. Landscape uses collection4Land for
     * highlights and collection7 for titles. Portrait uses collection2Land and collection3.
     * placeholderSearchGroup covers every other group.
     */
    private fun showViewState(state: SearchUiState) {
        val isLandscape = searchViewModel.isLandscape()
        if (isLandscape) {
            if (searchViewModel.getGroupType() == "CLIPS_PROMO-EVENT_HIGHLIGHTS") {
                binding.placeholderCollection7.root.isVisible = false
                binding.placeholderSearchGroup.root.isVisible = false
                binding.placeholderCollection4Land.root.isVisible = state is SearchUiState.Searching
            } else if (searchViewModel.getGroupType() == "TITLES-EVENT_LIVE-EVENT_CHANNELS") {
                binding.placeholderCollection4Land.root.isVisible = false
                binding.placeholderSearchGroup.root.isVisible = false
                binding.placeholderCollection7.root.isVisible = state is SearchUiState.Searching
            } else {
                binding.placeholderCollection7.root.isVisible = false
                binding.placeholderCollection4Land.root.isVisible = false
                binding.placeholderSearchGroup.root.isVisible = state is SearchUiState.Searching
            }
        } else {
            if (searchViewModel.getGroupType() == "CLIPS_PROMO-EVENT_HIGHLIGHTS") {
                binding.placeholderCollection3.root.isVisible = false
                binding.placeholderSearchGroup.root.isVisible = false
                binding.placeholderCollection2Land.root.isVisible = state is SearchUiState.Searching
            } else if (searchViewModel.getGroupType() == "TITLES-EVENT_LIVE-EVENT_CHANNELS") {
                binding.placeholderCollection2Land.root.isVisible = false
                binding.placeholderSearchGroup.root.isVisible = false
                binding.placeholderCollection3.root.isVisible = state is SearchUiState.Searching
            } else {
                binding.placeholderCollection2Land.root.isVisible = false
                binding.placeholderCollection3.root.isVisible = false
                binding.placeholderSearchGroup.root.isVisible = state is SearchUiState.Searching
            }
        }
        when (state) {
            is SearchUiState.Searching -> {
                // Searching stops event observers and hides the results and the no-results text
                // until the new state arrives.
                stopEventListeners()
                Logger.log("Searching")
                hideSearchResults()
                setLanding(false)
            }
            is SearchUiState.Failed -> {
                // Failed flushes trackers, logs the reason and empties the grouped feed.
                stopTrackers()
                trackViewModel.trackSearchFailure(state.reason)
                searchFeedController?.setData(emptyList())
            }
            is SearchUiState.Loaded -> {
                Logger.log("Result Loaded")
                setLanding(false)
                hideSearchResults()
                showLandingVisibility(showTags = false)
                // Group results clear the stored search ids, log the all-results entry and fill
                // the feed through showPopularResults.
                if (state.isGroupResult) {
                    searchViewModel.searchIds().clear()
                    trackPageEntry(PageName.SEARCH_ALL.pageName)
                    showPopularResults(state.groups)
                } else {
                    if (!searchViewModel.isSearchCancelled()) {
                        Logger.log("Search not cancelled")
                        updateResultSpanCount()
                        showResultGroup()
                        // The first page of a paged search drops the ids of older searches, and
                        // the impression refresh runs 500 ms later.
                        if (state.isFirstPage) {
                            searchViewModel.searchIds().clear()
                            Handler(Looper.getMainLooper()).postDelayed({
                                refreshTabImpressions()
                            }, 500L)

                            val groupType: String = searchViewModel.getGroupType()
                            if (groupType == "TITLES-EVENT_LIVE-EVENT_CHANNELS") {
                                trackPageEntry(PageName.SEARCH_TV_MOVIES.pageName)
                            } else if (groupType == "CLIPS_PROMO-EVENT_HIGHLIGHTS") {
                                trackPageEntry(PageName.SEARCH_HIGHLIGHTS.pageName)
                            }
                        }
                    } else {
                        Logger.log("Viewstate, Search cancelled")
                        hideSearchResults()
                        showLandingViews()
                    }
                }
                // Appended after any clear above, so index 0 holds the first page's id.
                // trackSearchClick and reportImpressions look ids up by page in this list.
                searchViewModel.searchIds().add(state.searchId)
            }
            is SearchUiState.Error -> {
                Logger.log("Error")
                // An error shows only when a keyword is set. The no-results landing follows if the
                // grid is also empty.
                if (searchViewModel.getKeyword().isNotEmpty()) {
                    showError(state.errorInfo)
                    if (resultAdapter.itemCount == 0) {
                        setLanding(true)
                    }
                }
            }
            is SearchUiState.Empty -> {
                Logger.log("Result Empty")
                // Empty shows the no-results landing only when the grid holds nothing.
                if (resultAdapter.itemCount == 0) {
                    setLanding(true)
                }
            }
            is SearchUiState.Idle -> {
                Logger.log("Idle")
                binding.textNoResults.isVisible = false
            }
            else -> {
            }
        }
        // Reco tracking is refreshed 500 ms later whenever the related carousel is visible after
        // this state.
        if (binding.listPopularContents.isVisible) {
            Handler(Looper.getMainLooper()).postDelayed({
                resumeRecoTracking()
            }, 500L)

        }
        // Runs after the branch above and overrides its tag visibility. Tags show only in Idle,
        // with tags enabled and no recent list on screen.
        binding.textTags.isVisible = state is SearchUiState.Idle && searchViewModel.isTagsEnabled() && binding.recommendedSearch.isVisible.not()
        binding.chipGroupContainer.isVisible = state is SearchUiState.Idle && searchViewModel.isTagsEnabled() && binding.recommendedSearch.isVisible.not()
        searchViewModel.setPopularVisible(binding.listPopularContents.isVisible)
    }

    /**
     * The related carousel shows only together with the no-results text and a reco adapter known
     * to be non-empty, and its title follows it. show set to true also hides both result lists.
     */
    private fun setLanding(show: Boolean) {
        hideLandingViews()
        binding.textNoResults.isVisible = show
        binding.listPopularContents.isVisible =
            binding.textNoResults.isVisible && recoTitleController?.adapter?.isEmpty == false
        binding.textRelatedTitle.isVisible = binding.listPopularContents.isVisible
        if (show) {
            hideSearchResults()
        }
    }

    /**
     * Any other value, including "" and "all", maps to "all".
     */
    internal fun groupTypeToPageName(groupType: String): String {
        return when (groupType) {
            "CLIPS_PROMO-EVENT_HIGHLIGHTS" -> {
                "highlight"
            }

            "TITLES-EVENT_LIVE-EVENT_CHANNELS" -> {
                "tv_movie"
            }

            else -> {
                "all"
            }
        }
    }

    /**
     * The page name used in track ids, detail sources and play sources.
     */
    override val screenName: PageName get() = PageName.SEARCH

    companion object {

        fun create(): SearchFragment {
            return SearchFragment()
        }

        /**
         * Stores the term under "search_term", the key that onViewCreated reads when saved state
         * has none.
         */
        fun newInstance(searchTerm: String): SearchFragment {
            val fragment = SearchFragment()
            val bundle = Bundle()
            bundle.putString("search_term", searchTerm)
            fragment.arguments = bundle
            return fragment
        }
    }
}

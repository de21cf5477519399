/*
 * Shows a search screen for the episodes of one content item and renders every result in a single
 * RecyclerView backed by EpisodeAdapter. onCreate copies the launch arguments into
 * EpisodeSearchViewModel. onViewCreated then builds the top bar, the download handler, the search
 * bar and list, and the observers, in that order, before it fetches popular episodes and logs a
 * page view. Text typed into the search field becomes searchEpisodes or clearSearch calls, and the
 * view model's state comes back through renderState as shimmer, an error, a popular list or search
 * results. Download progress from DownloadViewModel is merged into the adapter rows, and play taps
 * go to either the live player view model or the on-demand one. SlowFrameFlags.totalSlow chooses
 * between two search bar layouts and their styling throughout.
 */
package com.telvilia.mobile.video.features.contentdetail.episode

import app.base.handleDownloadEvent
import app.base.handlePlayerEffect
import episodes.EpisodeAdapter
import app.analytics7.AnalyticsEvent as ActionEvent
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.bindingadapters.AnimationHelper
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.ErrorLogger
import com.telvilia.mobile.video.commons.views.DownloadIcon
import com.telvilia.mobile.video.commons.views.PaddedDividerDecoration
import com.telvilia.mobile.video.databinding.FragmentEpisodeSearchBinding
import com.telvilia.mobile.video.features.abtest.ABTestViewModel
import com.telvilia.mobile.video.features.download.DownloadActionHandler
import com.telvilia.mobile.video.features.download.DownloadViewModel
import com.telvilia.mobile.video.features.main.MainActivity
import com.telvilia.mobile.video.features.player.ContentDetailPlayerViewModel
import com.telvilia.mobile.video.features.player.LivePlayerViewModel
import com.telvilia.mobile.video.features.track.TrackViewModel
import app.content3.PageName
import app.content3.StreamableState
import app.ticket2.DownloadItem
import app.ticket2.EpisodeDownloadItem
import app.expose.ExposureListener
import app.expose.ExposureSource
import app.expose.ImpressionData
import app.flags.SlowFrameFlags
import exposure3.RecyclerImpressionTracker
import logging.Logger
import app.model.Content
import app.model.MediaItem2
import app.model.NullObjects
import app.model.SeasonEpisode
import app.model.getPlaybackStatus
import app.model.isClip
import org.greenrobot.eventbus.ThreadMode
import app.analytics6.PlayTrigger
import video.support.getDisplayWidthPixels
import video.support.isTablet
import app.util.getDimensionPixelSizeCompat
import util.ifPresent
import app.util.putTrackId
import app.util.runIfAttached
import java.util.concurrent.TimeUnit
import app.util.gone
import app.util.hide
import app.util.hideKeyboard
import app.util.show

import com.jakewharton.rxbinding.view.RxView
import org.greenrobot.eventbus.Subscribe
internal class EpisodeSearchFragment : EpisodeSearchFragmentBase(R.layout.fragment_episode_search) {

    /**
     * Created in setupEpisodeList. It stays null until onViewCreated runs, so every use goes
     * through ?. and does nothing before then.
     */
    private var episodeAdapter: EpisodeAdapter? = null
    private var impressionTracker: RecyclerImpressionTracker? = null
    /**
     * Holds callbacks that capture this fragment, so releaseDownloadHelper clears them and drops
     * the handler when the view is destroyed.
     */
    private var downloadHelper: DownloadActionHandler? = null

    /**
     * Set to true by showSearchResults and back to false by showPopularEpisodes. The value is read
     * when computing needsGotoTop before the list contents are replaced.
     */
    private var hasNoResults: Boolean = false

    override val screenName: PageName
        get() = PageName.EPISODE_SEARCH

    private val searchViewModel: EpisodeSearchViewModel by viewModels()
    private val trackViewModel: TrackViewModel by activityViewModels()
    private val playerViewModel: ContentDetailPlayerViewModel? by viewModels<ContentDetailPlayerViewModel>()
    private val livePlayerViewModel: LivePlayerViewModel? by viewModels<LivePlayerViewModel>()
    private val downloadViewModel: DownloadViewModel by activityViewModels()
    private val abTestViewModel: ABTestViewModel by activityViewModels()

    /**
     * EventBus handler delivered on the main thread. Any posted NullObjects event makes the view
     * model reload watch progress for the listed episodes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshWatchedProgress(event: NullObjects) {
        searchViewModel.updateWatchProgress()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The keys read here must match the ones written in newInstance. With no arguments, the
        // content, next-live id and season formats all stay unset.
        arguments?.let { args ->
            searchViewModel.content = args.getParcelable<Parcelable>("X_CONTENT") as? Content
            searchViewModel.nextLiveEpisodeId = args.getString("X_NEXT_LIVE_EPISODE_ID")
            // From API 33 the typed getParcelable overload is used. Older versions use the untyped
            // call with a safe cast, so an object of the wrong type becomes null instead of
            // throwing.
            searchViewModel.seasonStringFormats = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getParcelable("X_SEASON_STRING_FORMATS", SeasonEpisode.Season::class.java)
            } else {
                args.getParcelable<Parcelable>("X_SEASON_STRING_FORMATS") as? SeasonEpisode.Season
            }
            ErrorLogger.setCustomKey(
                "EpisodeSearchId",
                "contentId=(${searchViewModel.content?.backgroundId}) nextLiveEpisodeId = ${searchViewModel.lastQuery}"
            )
        }
    }

    override fun onDestroyView() {
        searchViewModel.state.removeObservers(this)
        releaseDownloadHelper()
        super.onDestroyView()
    }

    /**
     * The first download fetch happens in onViewCreated. This reloads the downloaded TV show only
     * when a value has already arrived, so returning to the screen refreshes download badges that
     * may have changed elsewhere.
     */
    override fun onResume() {
        super.onResume()

        searchViewModel.content?.let { content ->
            if (downloadViewModel.tvShowDownloads.value != null) {
                downloadViewModel.getDownloadedTvShow(content.backgroundId)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentEpisodeSearchBinding.bind(view)

        // Order matters here. setupSearchBar ends by calling setupEpisodeList, so episodeAdapter
        // exists before observeViewModels can deliver a state to renderState. Otherwise, early
        // states would hit a null adapter and be dropped silently.
        setupTopActionBar(binding)
        setupDownloadHelper()
        setupSearchBar(binding)
        observeViewModels(binding)

        // listOfNotNull skips any null view model, and each one that remains is passed to
        // observeErrors.
        listOfNotNull(playerViewModel, downloadViewModel, livePlayerViewModel).forEach(::observeErrors)

        searchViewModel.content?.let { content ->
            downloadViewModel.getDownloadedTvShow(content.backgroundId)
        }

        // Loads the popular list that is shown while no query is entered. The result arrives
        // through the state observer.
        searchViewModel.fetchPopularEpisode()

        sendEntryEvent()
    }

    /**
     * Hides the left button, logo, cast icon and right text button, and keeps only a title and a
     * close icon. The icon and text size depend on SlowFrameFlags.totalSlow, and a null flag
     * counts as false.
     */
    private fun setupTopActionBar(binding: FragmentEpisodeSearchBinding) {
        binding.topActionBar.buttonLeft.gone()
        binding.topActionBar.logo.gone()
        binding.topActionBar.title.text = resources.getString(R.string.episode_search_header)
        binding.topActionBar.title.apply {
            (layoutParams as ConstraintLayout.LayoutParams).leftMargin = resources.getDimensionPixelSize(R.dimen.spacing)
        }
        binding.topActionBar.iconCast.gone()
        binding.topActionBar.buttonIconRight.apply {
            setImageResource(
                if (SlowFrameFlags.totalSlow == true) R.drawable.ic_close_white_24
                else R.drawable.ic_x_close_button
            )
            (layoutParams as ConstraintLayout.LayoutParams).rightMargin = resources.getDimensionPixelSize(R.dimen.spacing_s)
        }
        // throttleFirst passes the first tap and ignores further taps for 500 ms, so a double tap
        // does not pop two screens. runIfAttached keeps requireActivity from throwing once the
        // fragment is detached.
        RxView.clicks(binding.topActionBar.buttonIconRight)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe {
                    runIfAttached {
                        requireActivity().onBackPressedDispatcher.onBackPressed()
                    }
                }
        binding.topActionBar.buttonIconRight.show()
        binding.topActionBar.buttonRight.gone()

        context?.let {
            // The dimension resource is already in pixels, so the size is set with COMPLEX_UNIT_PX
            // to avoid scaling it a second time.
            binding.topActionBar.title.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                it.getDimensionPixelSizeCompat(
                    if (SlowFrameFlags.totalSlow == true) R.dimen.text_header3 else R.dimen.text_header2
                ).toFloat()
            )
        }
    }

    private fun setupDownloadHelper() {
        downloadHelper = DownloadActionHandler(this, downloadViewModel).apply {
            // After a download is started from a row, the tapped icon's state is set to 1. The
            // icon can be null when the row view is missing.
            downloadCallback = { _, icon -> icon?.state = 1 }
            // Opens MainActivity with the selected_menu extra set to 4. FLAG_ACTIVITY_CLEAR_TOP
            // finishes any activities above an existing MainActivity instance in the task instead
            // of stacking a new copy.
            dismissCallback = {
                val intent = Intent(requireContext(), MainActivity::class.java)
                intent.putExtra("selected_menu", 4)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivity(intent)
            }
        }
    }

    private fun setupEpisodeList(binding: FragmentEpisodeSearchBinding) {
        // The play callback finds the tapped episode's position by matching backgroundId in the
        // adapter's list, and uses -1 when there is no match or no list. For example, a tap on the
        // third row gives index 2, which logPlayClick reports as the position.
        episodeAdapter = EpisodeAdapter(
            onPlayClicked = { episode, asset ->
                var queryIndex = -1
                episodeAdapter?.episodes?.let { episodes ->
                    for ((index, content) in episodes.withIndex()) {
                        if (content.backgroundId == episode.backgroundId) {
                            queryIndex = index
                            break
                        }
                    }
                }
                logPlayClick(queryIndex)

                searchViewModel.searchQuery = episode.backgroundId
                handleEpisodeClick(episode, trackId, asset, PlayTrigger.PlayButton)
            },
            onDownloadClicked = { contentItem, content, itemView ->
                val downloadIcon = itemView?.findViewById<DownloadIcon>(R.id.buttonDownloadEpisode)
                downloadHelper?.download(contentItem, content, searchViewModel.content, downloadIcon)
            },
            isContentAvailable = arguments?.getBoolean("X_IS_CONTENTS_AVAILABLE", true) ?: true,
            useEpisodeAiringDate = abTestViewModel.isEpisodeUseAiringDateEnabled()
        )

        val myLayoutManager = LinearLayoutManager(requireContext()).apply {
            isAutoMeasureEnabled = true
        }
        binding.listEpisode.apply {
            layoutManager = myLayoutManager
            adapter = episodeAdapter
            // The divider decoration is added only in the layout where the flag is not true.
            if (SlowFrameFlags.totalSlow != true) {
                addItemDecoration(PaddedDividerDecoration(requireContext()))
            }
            // With no item animator, rows are not animated when the adapter replaces its list or
            // updates download status.
            itemAnimator = null
            setHasFixedSize(false)
        }

        // Watches which adapter rows the layout manager shows. Impression reports are ignored
        // here, and a visibility flush stops any fling in progress on the list.
        impressionTracker = RecyclerImpressionTracker(
            myLayoutManager,
            episodeAdapter,
            object : ExposureListener {
                override fun reportImpressions(
                    impressedData: List<ImpressionData>,
                    incrementalImpression: Int,
                    source: ExposureSource
                ) {}
                override fun onVisibilityFlush() {
                    binding.listEpisode.stopScroll()
                }
            }
        )
        // Every scroll change re-checks whether the next page should load. The guards in
        // loadMoreIfNeeded stop this from firing duplicate requests while a page is loading.
        binding.listEpisode.setOnScrollChangeListener { _, _, _, _, _ ->
            loadMoreIfNeeded(binding)
        }
    }

    /**
     * Returns early unless the state is a ResultState that is neither loading nor on its last
     * page, and the list has a LinearLayoutManager and an adapter.
     */
    private fun loadMoreIfNeeded(binding: FragmentEpisodeSearchBinding) {
        val state = searchViewModel.state.value as? EpisodeSearchState.ResultState ?: return
        if (state.isLastPage() || state.isLoading) return
        val layoutManager = binding.listEpisode.layoutManager as? LinearLayoutManager ?: return
        val lastVisible = layoutManager.findLastVisibleItemPosition()
        val totalCount = episodeAdapter?.itemCount ?: return

        // Prefetch when nearing the end
        if (totalCount - lastVisible <= 13) {
            searchViewModel.loadNextPage()
        }
    }

    private fun releaseDownloadHelper() {
        downloadHelper?.apply {
            downloadCallback = null
            dismissCallback = null
        }
        downloadHelper = null
    }

    /**
     * All observers are tied to viewLifecycleOwner, so they stop when the view is destroyed and
     * are registered again on the next onViewCreated. Null emissions are ignored everywhere.
     */
    private fun observeViewModels(binding: FragmentEpisodeSearchBinding) {
        searchViewModel.state.observe(viewLifecycleOwner, Observer { state ->
            if (state == null) return@Observer
            renderState(binding, state)
        })

        searchViewModel.events.observe(viewLifecycleOwner, Observer { event ->
            if (event is LastWatchedEpisodeCheck.CheckLastWatchedEpisode) {
                handleRequestStatus(event)
            }
        })

        // The !! throws if either player view model is null when the observers are registered.
        playerViewModel!!.playerEffects().observe(viewLifecycleOwner, Observer { audioVisibility ->
            audioVisibility?.let { handlePlayerEffect(it) }
        })

        livePlayerViewModel!!.playbackMetadataEvents.observe(viewLifecycleOwner, Observer { observable ->
            observable?.let { handlePlayerEffect(it) }
        })

        downloadViewModel.downloadItemLiveData.observe(viewLifecycleOwner, Observer {
            it?.let { downloadItem -> updateEpisodeDownloadStatus(binding, downloadItem) }
        })

        downloadViewModel.errorLiveData.observe(viewLifecycleOwner, Observer {
            it?.let { event -> handleDownloadEvent(event, downloadViewModel) }
        })

        // Each new list of downloaded episodes is applied to the adapter rows through
        // showDownloadedEpisodes.
        downloadViewModel.tvShowDownloads.observe(viewLifecycleOwner, Observer {
            it?.let(::showDownloadedEpisodes)
        })
    }

    private fun updateEpisodeDownloadStatus(binding: FragmentEpisodeSearchBinding, downloadItem: DownloadItem?) {
        // Only items whose title kind is "EPISODE" are forwarded to the adapter, and other kinds
        // are ignored.
        if (downloadItem != null && downloadItem.title.kind == "EPISODE") {
            Logger.log("Set Episode's download Status")
            (binding.listEpisode.adapter as? EpisodeAdapter)?.updateDownload(downloadItem)
        }
    }

    /**
     * An empty list only writes a log line, so the rows keep whatever download state they already
     * show.
     */
    private fun showDownloadedEpisodes(eps: List<EpisodeDownloadItem>) {
        if (eps.isEmpty()) {
            Logger.withTag("[EPISODE_SEARCH]").log("No downloaded Episodes")
            return
        }

        updateDownloadStates(eps)
    }

    /**
     * Idle shows the loading shimmer and hides everything else. For a ResultState the checks run
     * in this order: general error hides all content, then a search error shows its message, then
     * an empty state shows popular episodes, and otherwise search results are shown. A state that
     * matches more than one check takes the first match.
     */
    private fun renderState(binding: FragmentEpisodeSearchBinding, state: EpisodeSearchState) {
        when (state) {
            is EpisodeSearchState.Idle -> {
                binding.shimmerContainer.show()
                binding.layoutErrorContainer.hide()
                binding.titlePopularEpisode.hide()
                binding.listEpisode.hide()
            }

            is EpisodeSearchState.ResultState -> {
                binding.shimmerContainer.hide()
                if (state.hasError()) {
                    hideAllContent(binding)
                } else if(state.hasSearchResultError()) {
                    showErrorState(binding, state)
                } else if (state.isEmpty()) { // Show popular episodes
                    showPopularEpisodes(binding, state)
                } else {
                    showSearchResults(binding, state)
                }
            }
        }
    }

    /**
     * Shows the popular list under its title. Because setEpisodes replaces the adapter rows, the
     * cached download states are applied again afterwards, or the new rows would lose their
     * download badges.
     */
    private fun showPopularEpisodes(binding: FragmentEpisodeSearchBinding, state: EpisodeSearchState.ResultState) {
        binding.layoutErrorContainer.hide()
        binding.titlePopularEpisode.show()

        // needsGotoTop is taken before hasNoResults is reset to false.
        val needsGotoTop = hasNoResults
        resetListScroll(binding, needsGotoTop)
        episodeAdapter?.clearSelection()
        // The positional arguments are the list, the last query, two flags set to false and true,
        // and the current filter. A missing popularContent list becomes an empty one.
        episodeAdapter?.setEpisodes(
            state.popularContent ?: emptyList(),
            searchViewModel.lastQuery,
            false,
            true,
            searchViewModel.filter
        )
        hasNoResults = false
        downloadViewModel.tvShowDownloads.value?.let { updateDownloadStates(it) }
        // Runs after the title is made visible, so updateListConstraint anchors the list below the
        // popular-episodes title.
        updateListConstraint(binding)
        binding.listEpisode.show()
    }

    private fun showSearchResults(binding: FragmentEpisodeSearchBinding, state: EpisodeSearchState.ResultState) {
        if (state.hasSearchResult()) {
            binding.textErrorMessage.text = resources.getString(R.string.search_no_results)
            binding.layoutErrorContainer.show()
            binding.titlePopularEpisode.hide()
            resetListScroll(binding, true)
            binding.listEpisode.hide()
            hasNoResults = true
            return
        }

        binding.layoutErrorContainer.hide()
        binding.titlePopularEpisode.hide()

        // needsGotoTop is true only when hasNoResults was already true and this is page 1 of the
        // results.
        val needsGotoTop = hasNoResults && state.currentPage == 1
        resetListScroll(binding, needsGotoTop)
        episodeAdapter?.clearSelection()
        // Passes showProgress = true and the view model's current filter along with the results. A
        // missing searchResult list becomes an empty one.
        episodeAdapter?.setEpisodes(
            state.searchResult ?: emptyList(),
            searchViewModel.lastQuery,
            showProgress = true,
            selectedOption = searchViewModel.filter
        )
        hasNoResults = true
        updateListConstraint(binding)
        binding.listEpisode.show()
    }

    private fun showErrorState(binding: FragmentEpisodeSearchBinding, state: EpisodeSearchState.ResultState) {
        // Shows the error's display message for this context, or empty text when errorInfo is
        // null. The popular title keeps its current visibility.
        binding.textErrorMessage.text = state.errorInfo?.getDisplayMessage(binding.root.context).orEmpty()
        binding.layoutErrorContainer.show()
        binding.listEpisode.hide()
    }

    private fun hideAllContent(binding: FragmentEpisodeSearchBinding) {
        binding.layoutErrorContainer.hide()
        binding.titlePopularEpisode.hide()
        binding.listEpisode.hide()
    }

    /**
     * Picks the view the list sits under. If the popular title is visible, the list goes below the
     * title. Otherwise, when the flag is true, it goes below searchBarContainer, and in every
     * other case below inputLayoutSearch. The constraints are cloned from rootContainer, only the
     * list's top edge is changed, and the set is applied back.
     */
    private fun updateListConstraint(binding: FragmentEpisodeSearchBinding) {
        val constraintSet = ConstraintSet()
        var listEpisodeTopId = R.id.inputLayoutSearch
        if (binding.titlePopularEpisode.visibility == View.VISIBLE) {
            listEpisodeTopId = R.id.titlePopularEpisode
        } else if (SlowFrameFlags.totalSlow == true) {
            listEpisodeTopId = R.id.searchBarContainer
        }

        constraintSet.clone(binding.rootContainer)
        constraintSet.connect(R.id.listEpisode, ConstraintSet.TOP, listEpisodeTopId, ConstraintSet.BOTTOM)
        constraintSet.applyTo(binding.rootContainer)
    }

    /**
     * Does anything only while searchViewModel.hasMore is true. In that case it clears the
     * adapter's current episode list, jumps to position 0 with no offset, and sets hasMore to
     * false, so the reset runs once until the view model sets it again.
     */
    private fun resetListScroll(binding: FragmentEpisodeSearchBinding, goto0: Boolean) {
        if (searchViewModel.hasMore) {
            episodeAdapter?.episodes?.clear()
            (binding.listEpisode.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(0, 0)
            searchViewModel.hasMore = false
        }
    }

    /**
     * Styles the popular title and, on tablets, narrows the screen. It then wires only one of the
     * two search inputs according to the flag, and ends by building the episode list.
     */
    private fun setupSearchBar(binding: FragmentEpisodeSearchBinding) {
        context?.let {
            binding.titlePopularEpisode.apply {
                setPadding(
                    paddingLeft,
                    it.getDimensionPixelSizeCompat(
                        if (SlowFrameFlags.totalSlow == true) R.dimen.spacing_sm else R.dimen.spacing_quarter_s
                    ),
                    paddingRight,
                    it.getDimensionPixelSizeCompat(
                        if (SlowFrameFlags.totalSlow == true) R.dimen.spacing_xs else R.dimen.spacing_half_s
                    )
                )
                setTypeface(null, if (SlowFrameFlags.totalSlow == true) Typeface.BOLD else Typeface.NORMAL)
                setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    it.getDimensionPixelSizeCompat(
                        if (SlowFrameFlags.totalSlow == true) R.dimen.text_body1 else R.dimen.text_chip_default
                    ).toFloat()
                )
            }

            if (SlowFrameFlags.totalSlow == true && it.isTablet()) {
                // Centres the content at the tablet maximum width. For example, a 1600 px display
                // with a 1000 px maximum gives (1600 − 1000) / 2 = 300 px of margin on each side.
                val horizontalPadding =
                    (it.getDisplayWidthPixels() - it.getDimensionPixelSizeCompat(R.dimen.content_tablet_max_width)) / 2
                binding.root.apply {
                    // The cast requires the root view's parent to use FrameLayout.LayoutParams, or
                    // it throws ClassCastException.
                    layoutParams = (layoutParams as FrameLayout.LayoutParams).apply {
                        marginStart = horizontalPadding
                        marginEnd = horizontalPadding
                        topMargin = it.getDimensionPixelSizeCompat(R.dimen.spacing_lg)
                    }
                }
            }
        }
        if (SlowFrameFlags.totalSlow == true) {
            binding.searchBarContainer.show()
            binding.inputLayoutSearch.gone()

            // Debounced text from the field reaches submitSearchQuery, together with
            // searchViewModel.cacheTtl as the second argument.
            AnimationHelper.bindSearchDebounce(binding.searchEditText, searchViewModel.cacheTtl) { searchStr ->
                submitSearchQuery(searchStr)
            }
            binding.searchCancelIconView.setOnClickListener { clearSearchQuery(binding, it) }
            binding.searchEditText.setOnEditorActionListener { textView, actionId, keyEvent -> onSearchEditorAction(binding, textView, actionId, keyEvent)}
            binding.searchEditText.setOnFocusChangeListener { view, hasFocus -> onSearchFocusChanged(binding, view, hasFocus) }
            binding.searchEditText.addTextChangedListener(object: TextWatcher {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // The cancel icon shows only when the text has a non-whitespace character, so
                    // "  " keeps it hidden.
                    binding.searchCancelIconView.visibility = if (s?.trim()?.isNotEmpty() == true) View.VISIBLE else View.GONE
                }
            })
        } else {
            binding.inputLayoutSearch.show()
            binding.searchBarContainer.gone()

            AnimationHelper.bindSearchDebounce(binding.inputSearch, searchViewModel.cacheTtl) { searchStr ->
                submitFallbackSearchQuery(searchStr)
            }

            binding.inputLayoutSearch.setEndIconOnClickListener { clearFallbackSearchQuery(binding, it) }
            binding.inputSearch.setOnEditorActionListener { textView, actionId, keyEvent -> onFallbackEditorAction(binding, textView, actionId, keyEvent)}
        }

        setupEpisodeList(binding)
    }

    /**
     * Trims the query first. A query that is empty after trimming resets the search, so the state
     * falls back to popular episodes. Any other query starts a search for the trimmed text.
     */
    private fun submitSearchQuery(searchStr: String) {
        val trimmedQuery = searchStr.trim()
        if (trimmedQuery.isEmpty()) {
            searchViewModel.clearSearch()
        } else {
            searchViewModel.searchEpisodes(trimmedQuery)
        }
    }

    /**
     * Empties the field, resets the search and hides the cancel icon at once instead of waiting
     * for the text watcher.
     */
    private fun clearSearchQuery(binding: FragmentEpisodeSearchBinding, view: View) {
        binding.searchEditText.setText(null)
        searchViewModel.clearSearch()
        binding.searchCancelIconView.gone()
    }

    /**
     * Hides the keyboard when Enter is released. It returns true for any key event, marking it
     * handled, and false when the action arrives without a KeyEvent.
     */
    private fun onSearchEditorAction(binding: FragmentEpisodeSearchBinding, textView: TextView?, actionId: Int, keyEvent: KeyEvent?): Boolean {
        return keyEvent?.let {
            if (it.action == KeyEvent.ACTION_UP && it.keyCode == KeyEvent.KEYCODE_ENTER) {
                binding.searchEditText.hideKeyboard()
            }
            true
        } ?: false
    }

    private fun onSearchFocusChanged(binding: FragmentEpisodeSearchBinding, view: View, hasFocus: Boolean) {
        // The container's selected state follows the field's focus, so a selector background can
        // show focus on the whole bar.
        binding.searchBarContainer.isSelected = hasFocus
    }

    /**
     * Same rule as submitSearchQuery, for the input used when the flag is not true.
     */
    private fun submitFallbackSearchQuery(searchStr: String) {
        val trimmedQuery = searchStr.trim()
        if (trimmedQuery.isEmpty()) {
            searchViewModel.clearSearch()
        } else {
            searchViewModel.searchEpisodes(trimmedQuery)
        }
    }

    /**
     * Empties the fallback input and resets the search. The end icon's visibility is left to the
     * input layout.
     */
    private fun clearFallbackSearchQuery(binding: FragmentEpisodeSearchBinding, view: View) {
        binding.inputSearch.setText(null)
        searchViewModel.clearSearch()
    }

    /**
     * Same behaviour as onSearchEditorAction, applied to the fallback input.
     */
    private fun onFallbackEditorAction(binding: FragmentEpisodeSearchBinding, textView: TextView?, actionId: Int, keyEvent: KeyEvent?): Boolean {
        return keyEvent?.let {
            if (it.action == KeyEvent.ACTION_UP && it.keyCode == KeyEvent.KEYCODE_ENTER) {
                binding.inputSearch.hideKeyboard()
            }
            true
        } ?: false
    }

    /**
     * Clips and null content skip the live checks. A now-live TVSHOW requests playback metadata
     * only when streamTypeRaw is set, but returns in either case. A now-live EPISODE requests live
     * playback. Everything else, including clips, goes to playContent, and null content does
     * nothing.
     */
    private fun handleEpisodeClick(content: MediaItem2?, trackId: String, asset: String?, trigger: PlayTrigger) {
        if (content != null && !content.isClip) {
            val playbackStatus = content.getPlaybackStatus(asset)

            if (playbackStatus == StreamableState.NOW_LIVE && content.kind == "TVSHOW") {
                content.streamTypeRaw?.let { type -> openLiveEpisode(type, trackId, "EPISODE") }
                return
            }
            if (playbackStatus == StreamableState.NOW_LIVE && content.kind == "EPISODE") {
                livePlayerViewModel?.requestLivePlayback(content, screenName.pageName)
                return
            }
        }
        content?.let { playContent(it, trackId, trigger) }
    }

    private fun openLiveEpisode(liveType: String, trackId: String, kind: String) {
        livePlayerViewModel?.requestPlaybackMetadata(liveType, kind, trackId)
    }

    private fun playContent(content: MediaItem2, trackId: String, trigger: PlayTrigger) {
        playerViewModel?.playContent(content, trackId, trackId, contentPlayActionSource = trigger)
    }

    /**
     * At the end of a series the highlight is removed. Otherwise the last watched episode, when an
     * id is present, is selected in the adapter.
     */
    private fun handleRequestStatus(event: LastWatchedEpisodeCheck.CheckLastWatchedEpisode) {
        if (event.isEndOfSeries) {
            episodeAdapter?.clearSelection()
        } else {
            ifPresent(event.lastWatchedEpisodeId) {
                episodeAdapter?.selectEpisode(it)
            }
        }
    }

    /**
     * Applies every episode of every downloaded item to the adapter, one updateDownload call each.
     * Nothing happens before the adapter exists.
     */
    private fun updateDownloadStates(eps: List<EpisodeDownloadItem>) {
        episodeAdapter?.let { adapter ->
            eps.forEach { epDownloadItem ->
                epDownloadItem.episodes.forEach { downloadItem ->
                    adapter.updateDownload(downloadItem)
                }
            }
        }
    }

    /**
     * Logs a page view with fixed "discover", "entry" and "title" values and the content's
     * backgroundId, which can be null.
     */
    private fun sendEntryEvent() {
        trackViewModel.logPageView(
            pageName = screenName.pageName,
            sourceType = sourceType,
            domain = "discover",
            pvAction = "entry",
            assetType = "title",
            assetId = searchViewModel.content?.backgroundId
        )
    }

    /**
     * An index of -1 from the play callback, or a state that is not a ResultState, is reported to
     * ErrorLogger instead of analytics. Otherwise the click is logged with its row position. The
     * page tab follows the same isEmpty check that renderState uses to choose popular or search
     * display.
     */
    private fun logPlayClick(queryIndex: Int) {
        if (queryIndex < 0) {
            ErrorLogger.logException(
                IllegalStateException("[Episode Search] Episode Play click wrong index error ${searchViewModel.state.value}")
            )
        } else {
            val state: EpisodeSearchState.ResultState? =
                searchViewModel.state.value as? EpisodeSearchState.ResultState
            if (state == null) {
                ErrorLogger.logException(
                    IllegalStateException("[Episode Search] Episode Play click wrong state error ${searchViewModel.state.value}")
                )
            } else {
                trackViewModel.logAssetClickEvent(
                    pageName = screenName.pageName,
                    eventName = ActionEvent.EVENT_CLICK_PLAYBACK.eventName,
                    assetType = "title",
                    assetId = searchViewModel.content?.backgroundId ?: "InvalidAssetId",
                    pageTab = if (state.isEmpty()) "episodes_popular" else "episodes_search",
                    position = queryIndex
                )
            }
        }
    }

    companion object {
        /**
         * The bundle keys must match the ones read in onCreate and setupEpisodeList.
         * X_IS_CONTENTS_AVAILABLE is read there with a default of true.
         */
        fun newInstance(content: Content, nextLiveEpisodeId: String?, seasonStringFormats: SeasonEpisode.Season?, isContentAvailable: Boolean): EpisodeSearchFragment {
            return EpisodeSearchFragment().apply {
                arguments = Bundle().putTrackId(trackId).apply {
                    putParcelable("X_CONTENT", content)
                    putString("X_NEXT_LIVE_EPISODE_ID", nextLiveEpisodeId)
                    putParcelable("X_SEASON_STRING_FORMATS", seasonStringFormats)
                    putBoolean("X_IS_CONTENTS_AVAILABLE", isContentAvailable)
                }
            }
        }
    }

}

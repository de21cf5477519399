/*
 * Lets the user pick one title while creating a room. It shows a grid of titles, a search field, a
 * loading placeholder, an error panel and a horizontal row of related titles, all driven by the
 * activity-scoped RoomCreationViewModel. onCreate ties the fragment to that model's LiveData
 * streams, onViewCreated builds the lists and then asks the model to reload titles, and each
 * emission updates the adapters and visibility. creationState picks which panel is shown. Hidden
 * or Refreshing switches the entry type to RELATED and reloads. Title clicks write the selection
 * back to the model and refresh the host activity's buttons.
 */
package app.garnerel.episode

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.content3.ClickEvent
import app.content3.ItemClickListener
import app.content3.PageName
import app.content3.StreamableState
import app.contentdetail.ContentDetailFragment
import app.flags.SlowFrameFlags
import logging.Logger
import app.model.Content
import app.model.MediaItem2
import app.model.isTvShowOrLive
import app.playback2.EntryType
import app.roomtitle.RoomTitleListItem
import app.roomtitle.TitleClickListener
import app.util.isTablet
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.SpacingItemDecoration
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingMode
import com.telvilia.mobile.video.commons.helpers.viewbinding.viewBinding
import viewbinding.ViewBindingUtils
import com.telvilia.mobile.video.databinding.FragmentZalbeTixBinding
import com.telvilia.mobile.video.features.contentdetail.epoxy.RecoTitleEpoxyController
import com.telvilia.mobile.video.features.discover.epoxy.SpringEdgeEffectFactory
import com.telvilia.mobile.video.features.garnerel.creation.CreationState
import com.telvilia.mobile.video.features.garnerel.creation.RoomCreationActivity
import com.telvilia.mobile.video.features.garnerel.creation.RoomCreationViewModel
import com.telvilia.mobile.video.features.abtest.ABTestViewModel
import com.telvilia.mobile.video.features.track.TrackViewModel
import ui.adapter.DiffItemAdapter
import xyz.peridy.shimmerlayout.ShimmerLayout
import java.util.concurrent.TimeUnit
import app.util.hideKeyboard
import app.util.showKeyboard

import com.jakewharton.rxbinding.view.RxView
class ZalbeTixFragment : CmgLoggingRepository(R.layout.fragment_room_title_selection),
    TitleClickListener {

    /**
     * Null until setupTitleList runs; every use goes through a safe call, so a title list that
     * arrives earlier is dropped rather than failing.
     */
    private var titleAdapter: DiffItemAdapter? = null
    private var recoController: RecoTitleEpoxyController? = null
    /**
     * Holds one of the two shimmer placeholder grids, chosen in setupLayoutRoot; viewStateUpdater
     * shows it only in the Idle state.
     */
    private var layoutRoot: ShimmerLayout? = null

    private val binding by viewBinding(
        this,
        FragmentZalbeTixBinding::class.java,
        ViewBindingMode.BIND,
        ViewBindingUtils.getNoOpCallback()
    )

    /**
     * Activity-scoped, so the selection, entry type and title streams are shared with the host
     * activity and outlive this fragment's view.
     */
    private val roomCreationViewModel by activityViewModels<RoomCreationViewModel>()
    private val trackViewModel by activityViewModels<TrackViewModel>()
    private val abTestViewModel by activityViewModels<ABTestViewModel>()

    /**
     * Shared by the title list and the paged titles. With age verification enabled the list is
     * shown as delivered (restricted titles ask for verification when the room is created);
     * otherwise filterRestrictedTitles is applied first. The grid is hidden when the result is
     * empty.
     */
    private val titleListUpdater = { titles: List<RoomTitleListItem> ->
        val shownTitles =
            if (abTestViewModel.isGarneRelAgeVerificationEnabled()) titles else roomCreationViewModel.filterRestrictedTitles(titles)
        titleAdapter?.submitList(shownTitles)
        binding.popularTitleList.isVisible = shownTitles.isNotEmpty()
    }

    /**
     * trackId is set before setData so the models built from this data carry this page's name; an
     * empty list hides the related row and its heading.
     */
    private val relatedTitleListUpdater = { titles: List<Content> ->
        recoController?.trackId = screenName.pageName
        recoController?.setData(titles)
        setRelatedListVisibility(titles.isNotEmpty())
    }

    /**
     * Each flag is checked separately, so a state that matches none of them (such as Closed) hides
     * the shimmer, related, error and empty-state panels and shows only the grid. For example,
     * Hidden hides the shimmer and grid, shows the empty-state container with the related row,
     * sets entryType to RELATED and reloads. The grid's visibility is also set by
     * titleListUpdater, so whichever of the two runs last decides it.
     */
    private val viewStateUpdater = { state: CreationState ->
        val isIdleState = state is CreationState.Idle
        val isRefreshingState = state is CreationState.Refreshing
        val isHiddenState = state is CreationState.Hidden
        val isErrorState = state is CreationState.Error
        Logger.debug("view state: $state")
        layoutRoot?.isVisible = isIdleState
        setRelatedVisibility(isHiddenState)
        setErrorVisibility(isErrorState)
        binding.scrollViewEmptyStateContainer.isVisible = isHiddenState || isErrorState
        binding.popularTitleList.isVisible = state is CreationState.Closed
        if (isHiddenState || isRefreshingState) {
            // The entry type is set before invalidating so the reload reads the RELATED type and
            // not the RECO type set in onViewCreated.
            roomCreationViewModel.entryType = EntryType.RELATED.type
            roomCreationViewModel.invalidateTitles()
        }
    }

    private val adapterRefresher = { titles: List<RoomTitleListItem> -> refreshAdapter(titles) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered once per fragment instance with the fragment as lifecycle owner. Null
        // emissions are ignored. Observing the paged titles is what makes the title source load.
        roomCreationViewModel.titleListState.observe(this, Observer { it?.let(titleListUpdater) })
        // LiveData delivers only while the fragment is at least started, and that comes after
        // onViewCreated, so the binding and adapters exist by the first delivery.
        roomCreationViewModel.pagedTitles.observe(this, Observer { it?.let(titleListUpdater) })
        roomCreationViewModel.contentListState.observe(this, Observer { it?.let(relatedTitleListUpdater) })
        roomCreationViewModel.selectionEvent.observe(this, Observer { it?.let(adapterRefresher) })
        roomCreationViewModel.creationState.observe(this, Observer { it?.let(viewStateUpdater) })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Entry type is set before invalidateTitles at the end of this method, so the first load
        // uses RECO; the lists are set up before it so the results have adapters to go to.
        roomCreationViewModel.entryType = EntryType.RECO.type
        setupTitleList()
        setupListeners()
        setupLayoutRoot()
        setupRelatedList()
        roomCreationViewModel.invalidateTitles()
    }

    private fun navigateToRoom(
        contentId: String?,
        trackId: String?,
        isTvShow: Boolean,
        isRecoTitleClicked: Boolean = false
    ) {
        // The flag is a nullable Boolean, so both null and false open the detail screen with
        // navigateTo. The detail screen works out the kind of title itself; a reco click opens it
        // as related content.
        if (SlowFrameFlags.totalSlow == true) {
            addFragment(
                ContentDetailFragment.newInstance(
                    contentId.orEmpty(),
                    trackId = trackId.orEmpty(),
                    fromContent = isRecoTitleClicked
                ),
                context?.isTablet() == false,
                true
            )
        } else navigateTo(
            ContentDetailFragment.newInstance(
                contentId.orEmpty(),
                trackId = trackId.orEmpty(),
                fromContent = isRecoTitleClicked
            )
        )
    }

    private fun setupTitleList() {
        titleAdapter = DiffItemAdapter(this)
        binding.popularTitleList.adapter = titleAdapter
        // With no item animator, the notifyItemChanged calls made on selection rebind the cells
        // without change animations.
        binding.popularTitleList.itemAnimator = null
        (binding.popularTitleList.layoutManager as GridLayoutManager).spanCount =
            binding.popularTitleList.resources.getInteger(R.integer.room_title_selection_list_span_count)
        // The guard stops a second spacing decoration from being added if this runs again on the
        // same RecyclerView, which would double the gaps.
        if (binding.popularTitleList.itemDecorationCount == 0)
            binding.popularTitleList.addItemDecoration(
                SpacingItemDecoration(
                    requireContext(),
                    R.dimen.onboarding_feed_list_2_spacing_size
                )
            )
    }

    private fun setupRelatedList() {
        recoController =
            RecoTitleEpoxyController(
                profileSettings,
                object : ItemClickListener {
                    // The related row is used only to open details, so play clicks are ignored.
                    override fun onPlayClicked(
                        content: MediaItem2,
                        deeplink: String,
                        title: String?,
                        progressPercentage: Int,
                        streamableState: StreamableState?,
                        autoPlay: Boolean
                    ) {
                        // no action
                    }

                    override fun onItemClicked(
                        item: MediaItem2,
                        deeplink: String,
                        trackingEvent: ClickEvent?,
                        sourceName: String?,
                        autoPlay: Boolean
                    ) {
                        val isRecoTitleClicked = trackingEvent is ClickEvent.RecoTitleClickEvent
                        // The reco click uses the item's backgroundId and the page's track id.
                        // isRecoTitleClicked is true only for a reco title click event.
                        navigateToRoom(
                            item.backgroundId,
                            screenName.pageName,
                            item.isTvShowOrLive,
                            isRecoTitleClicked
                        )
                    }
                }
            )
        // With no context attached, the related list is left without a layout manager or adapter
        // and stays empty.
        context?.let {
            binding.listRelatedContents.layoutManager =
                LinearLayoutManager(it, LinearLayoutManager.HORIZONTAL, false)
            binding.listRelatedContents.adapter = recoController?.adapter
            binding.listRelatedContents.addItemDecoration(
                SpacingItemDecoration(
                    requireContext(),
                    R.dimen.spacing_normal,
                    SpacingItemDecoration.Companion.OffsetType.HORIZONTAL_BEGIN_END
                )
            )
            binding.listRelatedContents.edgeEffectFactory = SpringEdgeEffectFactory()
        }
    }

    private fun setupLayoutRoot() {
        val isTablet = context?.isTablet() ?: false
        // Tablets get the six-column placeholder and phones the three-column one; only the chosen
        // one is later shown or hidden by viewStateUpdater.
        layoutRoot = if (isTablet) binding.placeholderGrid6.root else binding.placeholderGrid3.root
    }

    private fun setRelatedListVisibility(visible: Boolean) {
        binding.listRelatedContents.visibility = if (visible) View.VISIBLE else View.GONE
        binding.textRelatedContents.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun setupListeners() {
        binding.inputSearchPlaceholder.imeOptions = EditorInfo.IME_ACTION_SEARCH
        // throttleFirst passes the first click and ignores further clicks for 500 ms, so a double
        // tap opens the search field once.
        RxView.clicks(binding.inputSearchPlaceholder).throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe { showSearchField() }
        binding.inputSearch.setOnEditorActionListener(
            TextView.OnEditorActionListener { _, _, event ->
                if (event == null) return@OnEditorActionListener false
                // Only the ACTION_DOWN Enter event submits, so one key press searches once; the
                // matching key-up is still consumed by the true below.
                if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_ENTER) {
                    binding.inputSearch.hideKeyboard()
                    submitSearchQuery()
                    // A page-view event is logged for each Enter press, even when
                    // submitSearchQuery skips a blank query.
                    trackViewModel.logPageView(
                        screenName.pageName,
                        domain = "discover",
                        pvAction = "entry",
                        eventName = "page_group_watch_room_browse"
                    )
                }
                return@OnEditorActionListener true
            }
        )
        binding.inputLayoutSearch.setEndIconOnClickListener(View.OnClickListener {
            clearSearchText(it)
        })
        binding.inputSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (binding.inputSearch.hasFocus()) {
                    s?.toString()?.trim()?.let {
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        // Cancel undoes showSearchField, clears the query, and reloads the titles under the RECO
        // entry type.
        RxView.clicks(binding.buttonCancel).throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                binding.inputSearch.clearFocus()
                binding.inputSearch.setText("")
                binding.buttonCancel.visibility = View.GONE
                binding.inputLayoutSearch.visibility = View.GONE
                binding.layoutSearchPlaceholder.visibility = View.VISIBLE
                roomCreationViewModel.entryType = EntryType.RECO.type
                roomCreationViewModel.invalidateTitles()
            }
        // Reloads with whatever entry type is current, so after an error it retries the same
        // source.
        RxView.clicks(binding.buttonRefresh).throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe { roomCreationViewModel.invalidateTitles() }
    }

    private fun refreshAdapter(list: List<RoomTitleListItem>) {
        titleAdapter?.notifyDataSetChanged()
    }

    override fun onTitleClicked(item: RoomTitleListItem, position: Int, notifyChanges: Boolean) {
        // The old index is read before selectContent or clearContentSelection can change it, so
        // the previously selected row can still be rebound.
        val oldPosition = roomCreationViewModel.selectedContentIndex
        Logger.debug("onTitleClicked new position $position || old position $oldPosition")
        // item.isSelected, as passed in, decides the case: true stores this content and position
        // as the selection, false clears it.
        if (item.isSelected) roomCreationViewModel.selectContent(
            item.content,
            position
        ) else roomCreationViewModel.clearContentSelection()
        roomCreationViewModel.updateTitleSelection(notifyChanges)
        roomCreationViewModel.updateSelectionState()
        // For example, old 2 and new 5 rebind rows 2 and 5. An index of -1 means no row and is
        // skipped, so with old -1 only row 5 is rebound.
        if (notifyChanges) {
            if (oldPosition > -1) titleAdapter?.notifyItemChanged(oldPosition)
            if (position > -1) titleAdapter?.notifyItemChanged(position)
        }
        (activity as RoomCreationActivity).refreshButtonsAndTopActionBar()
    }

    private fun submitSearchQuery() {
        // Input is trimmed first, so a query made only of spaces becomes empty and no search is
        // started.
        binding.inputSearch.text?.toString()?.trim()?.let {
            if (it.isNotEmpty()) roomCreationViewModel.searchWithQuery(it)
        }
    }

    private fun clearSearchText(view: View) {
        // Focus is requested before clearing so the field stays open and ready for new input.
        binding.inputSearch.requestFocus()
        binding.inputSearch.setText("")
    }

    private fun showSearchField() {
        binding.buttonCancel.visibility = View.VISIBLE
        binding.inputLayoutSearch.visibility = View.VISIBLE
        // INVISIBLE rather than GONE keeps the placeholder's space in the layout, so the views
        // around it do not shift; cancel makes it visible again.
        binding.layoutSearchPlaceholder.visibility = View.INVISIBLE
        binding.inputSearch.requestFocus()
        binding.inputSearch.showKeyboard()
    }

    /**
     * Shares the related heading and list with setRelatedListVisibility, so the view-state and
     * related-list updates overwrite each other's choice, and the last call wins.
     */
    private fun setRelatedVisibility(visible: Boolean) {
        binding.textEmptyStateTitle.visibility = if (visible) View.VISIBLE else View.GONE
        binding.textRelatedContents.visibility = if (visible) View.VISIBLE else View.GONE
        binding.listRelatedContents.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun setErrorVisibility(visible: Boolean) {
        binding.textErrorMessage.visibility = if (visible) View.VISIBLE else View.GONE
        binding.buttonRefresh.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Used as the track id for related titles, reco clicks and the logged page view.
     */
    override val screenName get() = PageName.GROUP_WATCH_ROOM_CREATION_TITLE_SELECT
}

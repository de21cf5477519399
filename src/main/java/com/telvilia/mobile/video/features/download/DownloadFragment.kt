/*
 * Shows the user's downloads in two tabs, downloaded titles (MOVIES) and downloaded tickets
 * (TICKET), plus a horizontal row of recommendations under the titles list. onViewCreated
 * registers observers on DownloadViewModel LiveData, and each result is rendered into one of two
 * adapters that take turns on the same downloadList RecyclerView. Tab changes, deletions reported
 * over EventBus and edit-mode exits all ask the view model to reload, and the reloaded data
 * returns through those observers. Logged-in users get an edit mode in which checkboxes collect a
 * selection in the view model and a confirm dialog deletes it. Logged-out users get a toggle icon,
 * and in that mode ticking a checkbox deletes the item at once.
 */
package com.telvilia.mobile.video.features.download

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannedString
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.contentdetail.ContentDetailFragment
import com.telvilia.mobile.video.features.profile.ProfileViewModel
import app.content3.ClickEvent
import app.content3.ItemClickListener
import app.content3.PageName
import app.content3.StreamableState
import app.expose.ExposureListener
import app.expose.ExposureSource
import app.expose.ImpressionData
import app.expose.ImpressionTracker
import app.flags.SlowFrameFlags
import app.metadata.TitleMetadata
import app.analytics6.PlayTrigger
import app.bindingadapters.AppStateHelper
import app.model.Content
import app.model.MediaItem2
import app.model.isTvShowOrLive
import app.ticket2.DownloadItem
import app.ticket2.DownloadedTicketListResponse
import app.util.show
import video.support.isTablet
import app.util.runIfAttached
import app.util.runWithContextIfAttached
import util.setTabEnabled
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.InfoDialogHelper
import com.telvilia.mobile.video.commons.helpers.SpacingItemDecoration
import com.telvilia.mobile.video.commons.helpers.SpacingItemDecoration.Companion.OffsetType
import com.telvilia.mobile.video.commons.helpers.CastHelper
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingMode
import com.telvilia.mobile.video.commons.helpers.viewbinding.viewBinding
import com.telvilia.mobile.video.commons.views.PlaySnackbar
import com.telvilia.mobile.video.core.errors.ErrorInfo
import com.telvilia.mobile.video.databinding.FragmentDownloadsBinding
import com.telvilia.mobile.video.features.contentdetail.epoxy.RecoTitleEpoxyController
import com.telvilia.mobile.video.features.discover.epoxy.SpringEdgeEffectFactory
import com.telvilia.mobile.video.features.track.TrackViewModel
import com.google.android.material.tabs.TabLayout
import download2.DownloadListAdapter
import download2.EventDownloadListAdapter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import logging.Logger
import ui.clicks.ViewClickObservable
import viewbinding.ViewBindingUtils
import unnamed.AfterDeleteContentEvent
import unnamed.AfterDeleteTicketEvent
import java.util.concurrent.TimeUnit
import app.util.hide

/**
 * The layout id passed to the base class is the view that binding wraps in BIND mode; every
 * binding access below assumes that view exists, so it is only safe from onViewCreated onward.
 */
class DownloadFragment : HiltSheetFragmentBase(R.layout.fragment_downloads) {
    // views
    private val binding by viewBinding(
        FragmentDownloadsBinding::class.java,
        ViewBindingMode.BIND,
        ViewBindingUtils.getNoOpCallback()
    )

    /**
     * All three view models are activity-scoped, so the current tab and the selected items held in
     * DownloadViewModel are shared with other fragments of the activity and survive this
     * fragment's view being rebuilt.
     */
    private val trackViewModel by activityViewModels<TrackViewModel>()
    private val downloadViewModel by activityViewModels<DownloadViewModel>()
    /**
     * isLoggedIn picks between edit mode and the toggle-icon mode and decides whether the tabs are
     * shown; hasMembership decides whether the X_TAB argument is honoured.
     */
    private val accountManager by activityViewModels<ProfileViewModel>()
    /**
     * These three lazy properties read keys written by newInstance; with no arguments bundle they
     * fall back to false and null, which is the create() case.
     */
    private val isDownloadRequested: Boolean by lazy { arguments?.getBoolean("X_DOWNLOAD") ?: false }
    private val ticketId: String? by lazy { arguments?.getString("X_TICKET_ID") }
    private val scheduleId: String? by lazy { arguments?.getString("X_SCHEDULE_ID") }

    // Adapter
    private lateinit var downloadListAdapter: DownloadListAdapter
    /**
     * Serves the TICKET tab; handleDownloadState sets it on downloadList, and renderDownloads puts
     * downloadListAdapter back.
     */
    private lateinit var eventDownloadListAdapter: EventDownloadListAdapter


    // Other
    private lateinit var downloadUIHelper: DownloadActionHandler
    /**
     * Created only in setupRecommendation, so pause and resume calls made before that do nothing
     * because of the ?. calls.
     */
    private var impressionTracker: ImpressionTracker? = null
    private var recommendationController: RecoTitleEpoxyController? = null
    /**
     * Flipped by the edit button, the toggle icon, a long press and the cancel button;
     * onActionClicked reads it to choose status options over episode navigation.
     */
    private var isEditMode = false

    /** TopActionBar Views */
    private var editButton: AppCompatTextView? = null
    /**
     * setupTopActionBar assigns exactly one of editButton and editToggleIcon depending on login,
     * so calls on the other one are skipped by ?.
     */
    private var editToggleIcon: ImageView? = null

    override val screenName: PageName get() {
        return PageName.DOWNLOAD
    }

    /**
     * Also receives values from errorLiveData; on Idle it reloads titles only while the titles
     * list is empty, and every other state goes to the base handling.
     */
    override fun onDownloadStateChanged(state: DownloadEvent) {
        Logger.log("Download Request State: $state")
        when (state) {
            is DownloadEvent.Idle -> {
                // downloadListAdapter is lateinit; the observer that calls this method is
                // registered after setupDownloadListAdapter, so the adapter exists by the time it
                // runs.
                if (downloadListAdapter.downloads.size == 0)
                    downloadViewModel.getAllDownloads()
            }
            else -> super.onDownloadStateChanged(state)
        }
    }

    override fun onPause() {
        super.onPause()
        pauseImpressionTracking()
    }

    override fun onResume() {
        super.onResume()
        resumeImpressionTracking()
    }

    /**
     * The order of these steps matters: the top bar sets editButton and editToggleIcon before
     * rendering reads them, and both adapters must exist before any observer below fires.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindDownloadViewModel(downloadViewModel)
        // Must exist before a row action click reaches showStatusOptions.
        downloadUIHelper = DownloadActionHandler(this, downloadViewModel)
        setupTopActionBar(view)

        setupDownloadListAdapter()
        setupTabListener()
        binding.topActionBar.buttonRight.hide()
        // Restores the tab stored in the activity-scoped view model; the MOVIES branch starts both
        // list and recommendation loads, while the TICKET branch only selects the tab and relies
        // on the tab listener to load tickets.
        if (downloadViewModel.getCurrentTab() == ContentType.MOVIES) {
            downloadViewModel.getAllDownloads()
            downloadViewModel.getSimilarDownloads(screenName.pageName)

            // The tab listener is already attached, so selecting a different tab runs
            // onTabSelected; selecting the tab that is already selected only reaches the empty
            // onTabReselected.
            binding.filterTab.selectTab(binding.filterTab.getTabAt(ContentType.MOVIES.ordinal))
            if(accountManager.isLoggedIn)
                selectMoviesTab()
        } else {
            if (accountManager.isLoggedIn) {
                binding.recommendationContainer.hide()
                binding.topActionBar?.buttonRight?.hide()
                binding.filterTab.selectTab(binding.filterTab.getTabAt(ContentType.TICKET.ordinal))
            }

        }

        // Every observer drops null values; downloadItems carries the full titles list, and
        // downloadItemLiveData carries single-item status updates requested in renderDownloads.
        downloadViewModel.downloadItems.observe(viewLifecycleOwner) { downloads ->
            downloads?.also {
                renderDownloads(downloads)
            }
        }

        downloadViewModel.downloadItemLiveData.observe(viewLifecycleOwner) { item ->
            item?.also {
                onDownloadItemChanged(it)
            }
        }

        downloadViewModel.errorLiveData.observe(viewLifecycleOwner) { state ->
            state?.also {
                onDownloadStateChanged(it)
            }
        }

        downloadViewModel.getSimilarTitlesLiveData().observe(viewLifecycleOwner) { items ->
            items?.also {
                renderRecommendations(items)
            }
        }

        // Ticket list states go to handleDownloadState, and ticket fetch results and errors go to
        // handleItemsEvent.
        downloadViewModel.getTicketState().observe(viewLifecycleOwner){ state ->
            state?.also {
                handleDownloadState(state)
            }
        }

        downloadViewModel.getTicketAction().observe(viewLifecycleOwner){ state ->
            state?.also {
                handleItemsEvent(state)
            }
        }

        if(accountManager.hasMembership){
            // Bundle.getInt returns 0 for a missing key, so tabParam is null only when arguments
            // itself is null; in that case, for example with create(), the elvis selects the
            // movies tab.
            val tabParam = arguments?.getInt("X_TAB")
            tabParam?.let {tabType ->
                if(tabType == ContentType.MOVIES.ordinal)
                    selectMoviesTab()
                else if(tabType == ContentType.TICKET.ordinal){
                    if(accountManager.hasMembership)
                        binding.filterTab.selectTab(binding.filterTab.getTabAt(ContentType.TICKET.ordinal))
                    else
                        binding.filterTab.selectTab(binding.filterTab.getTabAt(ContentType.MOVIES.ordinal))
                }
            } ?: selectMoviesTab()
            // Only members trigger the new-badge check on tickets.
            downloadViewModel.checkNewBadgesInTickets()
        }

        // A ticket download starts only when newInstance was called with startDownload true and
        // the user is logged in; missing ids are passed as empty strings.
        val validateUser = isDownloadRequested && accountManager.isLoggedIn
        if(validateUser)
            downloadViewModel.downloadTicket(scheduleId.orEmpty(), ticketId.orEmpty())

        (binding.filterTab.getTabAt(ContentType.MOVIES.ordinal)?.view as? LinearLayout)?.isVisible =
            accountManager.isLoggedIn

        // Together with the line above, this hides the tab strip and the MOVIES tab view for
        // logged-out users, so they see only the titles list.
        binding.filterTab.isVisible = accountManager.isLoggedIn
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so the reload call and the LiveData
     * updates it causes come from there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAfterDeleteContentEvent(event: AfterDeleteContentEvent) {
        downloadViewModel.getAllDownloads()
    }

    /**
     * Reloads the ticket list after a ticket deletion; the result comes back through the
     * getTicketState observer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAfterDeleteTicketEvent(event: AfterDeleteTicketEvent) {
        downloadViewModel.getAllDownloadedTicket()
    }

    private fun pauseImpressionTracking() {
        // On pause the tracker reports what is visible, and on resume it refreshes with the
        // current screen visibility.
        impressionTracker?.reportVisibility()
    }

    private fun resumeImpressionTracking() {
        impressionTracker?.refresh(isScreenVisible)
    }

    /**
     * Used for both the row click and the action click of a ticket item, so both open the same
     * ticket detail screen.
     */
    private fun openEpisodeDetail(title: DownloadedTicketListResponse){
        navigateTo(DownloadTicketsFragment.createFragment(title))
    }

    private fun setupEventAdapter() {
        eventDownloadListAdapter = EventDownloadListAdapter(
            onContentClicked = ::openEpisodeDetail,
            onActionClicked = ::openEpisodeDetail
        )
    }

    private fun setupTabListener() {
        binding.filterTab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {}

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            // A null tab, or any position other than the MOVIES ordinal, is treated as the TICKET
            // tab.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val pos = tab?.position
                if (pos == null || pos != ContentType.MOVIES.ordinal) {
                    downloadViewModel.setCurrentTab(ContentType.TICKET)
                    downloadViewModel.getAllDownloadedTicket()
                    binding.topActionBar?.buttonRight?.hide()
                    binding.recommendationContainer.hide()
                    binding.topActionBar?.buttonRight?.hide()
                    // Pending downloads start only while attached and when
                    // AppStateHelper.canDownload allows it for this context.
                    runIfAttached {
                        if (!AppStateHelper.canDownload(requireContext())) {
                            return@runIfAttached
                        }
                        downloadViewModel.startPendingDownloads()
                    }
                } else {
                    downloadViewModel.setCurrentTab(ContentType.MOVIES)
                    // setCurrentTab runs first so that the MOVIES guard inside selectMoviesTab
                    // lets it through.
                    selectMoviesTab()
                    downloadViewModel.getAllDownloads()
                    downloadViewModel.getSimilarDownloads(screenName.pageName)
                }
            }
        })
    }

    /**
     * Does nothing unless the stored tab is already MOVIES; it hides any empty panel left over
     * from the ticket tab and brings back the edit button and the recommendations.
     */
    private fun selectMoviesTab(){
        if(downloadViewModel.getCurrentTab() != ContentType.MOVIES) return
        if(binding.emptyInfoContainer.isVisible){
            binding.emptyInfoContainer.hide()
        }

        downloadViewModel.setCurrentTab(ContentType.MOVIES)
        binding.topActionBar?.buttonRight?.show()
        binding.recommendationContainer?.show()
    }

    /**
     * Called after single-item removals; it only acts when the titles list has become empty, and
     * it then hides whichever edit control the current mode created.
     */
    private fun checkEmptyState() {
        runIfAttached {
            if (downloadListAdapter.downloads.isEmpty()) {
                showEmptyState()
                if (accountManager.isLoggedIn)
                    editButton?.hide()
                else
                    editToggleIcon?.hide()
            }
        }
    }

    // Rendering
    private fun renderDownloads(downloads: List<DownloadItem>) {
        // Example: an empty list hides both controls, and a non-empty list shows the toggle icon
        // but shows the edit button only when logged in.
        editButton?.isVisible = downloads.isNotEmpty() && accountManager.isLoggedIn
        editToggleIcon?.isVisible = downloads.isNotEmpty()
        if (downloads.isEmpty()) {
            showEmptyState()
        } else {
            showListContainer()
            // The adapter is set again because the ticket tab may have swapped in
            // eventDownloadListAdapter.
            binding.downloadList.adapter = downloadListAdapter
            downloadListAdapter.setDownloads(downloads)
            downloads.forEach {
                // Status is requested only for items whose kind is "MOVIE"; each answer returns
                // through downloadItemLiveData to onDownloadItemChanged.
                if (it.title.kind == "MOVIE") {
                    downloadViewModel.getDownloadStatus(it.videoId, null)
                }
            }
        }
    }

    // Rendering
    private fun renderRecommendations(recommendations: List<Content>) {
        // The row is hidden when there is nothing to show or when the ticket tab is current,
        // because a late result can arrive after the tab has changed.
        when {
            recommendations.isEmpty() -> binding.recommendationContainer.hide()
            downloadViewModel.getCurrentTab() == ContentType.TICKET ->
                binding.recommendationContainer.hide()
            else -> {
                recommendationController?.trackId = downloadViewModel.getPageName()
                recommendationController?.setData(recommendations)
                binding.recommendationContainer.show()
                binding.textRecommendation.isVisible = binding.recommendationContainer.isVisible
                // The stored flag is read by reportImpressions, so impressions are logged only
                // while the row is visible.
                downloadViewModel.setTicketFlag(binding.recommendationContainer.isVisible)
                if (binding.recommendationContainer.isVisible)
                    // Refreshes impressions after a 500 ms delay, giving the new items time to be
                    // laid out first.
                    Handler(Looper.getMainLooper()).postDelayed({
                        resumeImpressionTracking()
                    }, 500)
            }
        }

    }

    private fun onDownloadItemChanged(item: DownloadItem?) {
        Logger.log("Set Download Status")
        item?.also {
            // A status of -1 removes the row and may switch to the empty state; any other status
            // updates the row in place.
            if (it.downloadStatus == -1) {
                downloadListAdapter.removeDownload(it)
                checkEmptyState()
            } else downloadListAdapter.updateDownload(it)
        }
    }

    private fun handleDownloadState(state: ListState) {
        when(state){
            is ListState.isLoaded -> {
                binding.topActionBar.buttonRight.hide()
                binding.filterTab.getTabAt(ContentType.TICKET.ordinal)?.setTabEnabled(true)
                binding.downloadList.adapter = eventDownloadListAdapter
                // Copied into a local because a lazy delegated property cannot be smart-cast after
                // the null check.
                val ticketId = ticketId
                // When the screen was opened for a ticket without a download request, scheduleId
                // marks the item to highlight.
                if (!isDownloadRequested && ticketId != null) {
                    eventDownloadListAdapter.setSelectedId(scheduleId)
                }
                eventDownloadListAdapter.setItems(state.list, state.historyVisitedItems)
                val items = state.list
                if(items.isEmpty()){
                    showEmptyTicketState()
                }else
                    showListContainer()
            }
            // While loading, the ticket tab stays enabled on tablets and is disabled on phones,
            // and also when there is no context.
            ListState.Loading -> {
                binding.filterTab.getTabAt(ContentType.TICKET.ordinal)?.let {
                    it.setTabEnabled(context?.isTablet() == true)
                }
            }
            is ListState.LoadUpdateDataFinished -> {
                // Stores the updated list, then requests the tickets again so the list is rebuilt
                // from the stored data.
                downloadViewModel.updateEventTicketListData(state.list)
                downloadViewModel.getAllDownloadedTicket()
            }
            else -> {}
        }
    }

    private fun handleItemsEvent (state: TicketState){
        when(state){
            is TicketState.DataLoaded -> {
                // Each fetched item is saved twice, as event list data and as ticket data, before
                // pending downloads start.
                state.data.forEach {
                    downloadViewModel.saveEventListData(it)
                    downloadViewModel.saveTicketData(it)
                }
                downloadViewModel.startPendingDownloads()
            }
            is TicketState.ErrorDownloadTicket -> {
                showError(state.error)
            }
            else -> {}
        }
    }

    private fun setupTopActionBar(view: View) {
        val titleBar = binding.topActionBar
        titleBar.textTitle.apply {
            // The cast requires the title to sit in a ConstraintLayout; reassigning layoutParams
            // applies the new start margin.
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                marginStart = resources.getDimensionPixelSize(R.dimen.spacing_normal)
            }
            text = resources.getString(R.string.menu_my_download)
        }

        // The login state picks the mode once, when the view is created; a later login change does
        // not switch between these setups.
        if (accountManager.isLoggedIn) setupEditMode()
        else setupNormalMode()
    }

    /**
     * Builds the titles adapter and its callbacks, attaches it with a divider, then sets up the
     * recommendations and the ticket adapter.
     */
    private fun setupDownloadListAdapter() {
        downloadListAdapter = DownloadListAdapter(
            isDownloadDesignRevampEnabled = accountManager.isLoggedIn,
            onContentClicked = { item ->
                val title = item.episodes?.takeIf { it.isNotEmpty() }?.get(0)?.title ?: item.title
                val streamId = item.streamId.orEmpty()
                val metadata = TitleMetadata(
                    mainTitle = title,
                    trackId = "",
                    playActionSource = PlayTrigger.PlayButton,
                    streamId = streamId,
                    sourceType = screenName.pageName
                )
                CastHelper.playTitle(requireContext(), metadata, true, accountManager.getUserId(), accountManager.profileId)
            },
            onActionClicked = { item ->
                // based on state of each button
                if (item.title.kind != "TVSHOW" || isEditMode) {
                    // Outside edit mode a TV show opens its episode list by backgroundId; any
                    // other kind, or any item in edit mode, gets the status options.
                    downloadUIHelper.showStatusOptions(item)
                } else {
                    navigateTo(DownloadEpisodeFragment.newInstance(item.title.backgroundId))
                }
            },
            onCheckboxSelectionChanges = { item, checked ->
                if(accountManager.isLoggedIn) {
                    // Logged in, the checkbox only edits the selection kept in the view model, and
                    // the delete icon is enabled while at least one item is selected.
                    if (checked) downloadViewModel.addSelectedItem(item)
                    else downloadViewModel.removeSelectedItem(item)

                    if (downloadViewModel.getSelectedItems().isNotEmpty()) {
                        binding.topActionBar.buttonIconRight.setImageResource(R.drawable.ic_new_delete_enable)
                    } else {
                        binding.topActionBar.buttonIconRight.setImageResource(R.drawable.ic_new_delete_disabled)
                    }

                    // Example: ticking two items enables the delete icon and sets the title to the
                    // plural text for 2.
                    updateSelectionTitle(downloadViewModel.getSelectedItems().size);
                } else {
                    // Logged out, the checkbox deletes at once; the callback works only while
                    // still attached, so a reply that arrives after the user leaves is dropped.
                    downloadViewModel.deleteDownload(item) { success ->
                        runIfAttached {
                            Logger.log("Delete ${item.title.backgroundId} : $success")
                            if (success) {
                                downloadListAdapter.removeDownload(item)
                                checkEmptyState()
                            } else {
                                showError(
                                    ErrorInfo(
                                        code = "AN-BCD-DOWNLOAD",
                                        errorMessage = resources.getString(R.string.general_error_message_v2),
                                        cause = IllegalStateException("Delete download item failed ${item.title.backgroundId}")
                                    )
                                )
                            }
                        }
                    }
                }
            },
            onLongPressClicked = { item ->
                if(!isEditMode && accountManager.isLoggedIn) {
                    // A long press enters edit mode only when it is off and the user is logged in;
                    // it never leaves edit mode.
                    isEditMode = true
                    setEditMode(isEditMode)
                }
            }
        )
        
        // The divider takes its orientation from the layout manager, so the list must already have
        // a LinearLayoutManager; tablets use the inset drawable instead of the default divider.
        runWithContextIfAttached {
            binding.downloadList.apply {
                adapter = downloadListAdapter
                val divider = DividerItemDecoration(
                    context,
                    (layoutManager as LinearLayoutManager).orientation
                ).apply {
                    if (it.isTablet()) {
                        val insetDrawable = ContextCompat.getDrawable(it, R.drawable.divider_inset)
                        insetDrawable?.let { drawable ->
                            setDrawable(drawable)
                        }
                    }
                }
                addItemDecoration(divider)
            }
        }
        setupRecommendation()
        // Must run here because handleDownloadState uses the lateinit ticket adapter.
        setupEventAdapter()
    }

    private fun setupRecommendation() {
        // A title click logs a reco click only for RecoTitleClickEvent, then opens the title's
        // detail; the play callback is left empty.
        recommendationController = RecoTitleEpoxyController(profileSettings, object : ItemClickListener {
            override fun onItemClicked(
                item: MediaItem2,
                sourceType: String,
                viewCode: ClickEvent?,
                pageRegionInfo: String?,
                isReady: Boolean
            ) {
                (viewCode as? ClickEvent.RecoTitleClickEvent)?.let { event ->
                    trackViewModel.logRecoClick(
                        recoId = event.recoId,
                        titleId = item.backgroundId,
                        assetType = "title",
                        order = event.horizontalOrder
                    )
                }
                // Detail is opened by backgroundId and uses the page name from the view model as
                // the source.
                openContent(
                    contentId = item.backgroundId, screenName = downloadViewModel.getPageName(),
                    isTvShowOrLive = item.isTvShowOrLive
                )
            }

            override fun onPlayClicked(
                item: MediaItem2,
                sourceType: String,
                pageName: String?,
                horizontalOrder: Int,
                streamableState: StreamableState?,
                startDownload: Boolean
            ) {
            }
        })

        // The tracker gets the same layout manager that the list uses, so the positions it reads
        // match what is on screen.
        val layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.recommendation.apply {
            setLayoutManager(layoutManager)
            adapter = recommendationController?.adapter
            addItemDecoration(
                SpacingItemDecoration(
                    requireContext(), R.dimen.spacing_normal,
                    OffsetType.HORIZONTAL_BEGIN_END
                )
            )
            edgeEffectFactory = SpringEdgeEffectFactory()
        }


        // Impressions are ignored once the fragment is detached or not added, and are sent only
        // while the ticket flag is set; ids are joined with the default ", " separator.
        val listener = object : ExposureListener {
            override fun reportImpressions(impressedData: List<ImpressionData>, currentPosition: Int, exposureSource: ExposureSource) {
                if (!isAdded || isDetached) return
                if(downloadViewModel.getTicketFlag()) {
                    Logger.log("download track reco $impressedData")
                    trackViewModel.logRecoImpression(
                        downloadViewModel.getPageName(),
                        resultTitleIds = impressedData.joinToString { it.impressedTitleId },
                        assetType = "title"
                    )
                }
            }

            // Stops any fling when the tracker flushes visibility.
            override fun onVisibilityFlush() {
                binding.recommendation.stopScroll()
            }
        }
        impressionTracker = ImpressionTracker(layoutManager, recommendationController, listener)
        // The tracker works as a scroll listener, so impressions are updated as the user scrolls.
        binding.recommendation.addOnScrollListener(impressionTracker!!)


    }

    private fun openContent(contentId: String?, screenName: String?, isTvShowOrLive: Boolean) {
        // totalSlow is compared with == true, so a null flag takes the navigateTo path.
        if (SlowFrameFlags.totalSlow == true) {
            val contentDetailFragment = ContentDetailFragment.newInstance(
                contentId = contentId.orEmpty(),
                pageSource = screenName
            )
            val context = context
            // Local copy of context for the smart cast; the second argument is true only on a
            // phone with a live context.
            addFragment(contentDetailFragment, context != null && !context.isTablet(), true)
        } else {
            navigateTo(
                ContentDetailFragment.newInstance(
                    contentId = contentId.orEmpty(),
                    pageSource = screenName
                )
            )
        }
    }

    /**
     * Each empty-state method returns early on the other tab, so a late result from one tab does
     * not overwrite the panel of the other.
     */
    private fun showEmptyState() {
        if(downloadViewModel.getCurrentTab() == ContentType.TICKET) return
        binding.textTitleEmptyInfo.text = getString(R.string.download_empty_title)
        binding.textMessageEmptyInfo.text = getString(R.string.download_empty_meta)
        showEmptyContainer()
    }

    /**
     * The empty panel and the list are shown one at a time; showListContainer is the exact
     * reverse.
     */
    private fun showEmptyContainer(){
        binding.emptyInfoContainer.visibility = View.VISIBLE
        binding.downloadList.visibility = View.GONE
    }

    private fun showEmptyTicketState() {
        if(downloadViewModel.getCurrentTab() == ContentType.MOVIES) return
        binding.textTitleEmptyInfo.text = getString(R.string.download_empty_ticket_header)
        binding.textMessageEmptyInfo.text = getString(R.string.download_empty_ticket_body)
        showEmptyContainer()
        binding.topActionBar?.buttonRight?.hide()
    }

    private fun showListContainer() {
        binding.emptyInfoContainer.visibility = View.GONE
        binding.downloadList.visibility = View.VISIBLE
    }

    /**
     * Logged-out mode: the icon is shown and the text button is hidden, and each tap toggles edit
     * mode on the adapter.
     */
    private fun setupNormalMode() {
        binding.topActionBar?.buttonIconRight?.show()
        binding.topActionBar?.buttonRight?.hide()

        setHeaderBackground(ContextCompat.getColor(requireContext(), R.color.background_fill))

        editToggleIcon = binding.topActionBar?.buttonIconRight?.apply {
            // Taps within 500 ms of the last one are dropped; the icon fades out over 100 ms,
            // swaps between the check and edit drawables, then fades back in.
            ViewClickObservable.clicks(this)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe { _ ->
                    isEditMode = !isEditMode
                    downloadListAdapter.setEditMode(isEditMode)
                    editToggleIcon?.animate()?.alpha(0f)?.setDuration(100)?.setListener(
                        AnimatorEndListener {
                            if (isEditMode) {
                                editToggleIcon?.setImageDrawable(
                                    ContextCompat.getDrawable(
                                        requireContext(), R.drawable.ic_check
                                    )
                                )
                            } else {
                                editToggleIcon?.setImageDrawable(
                                    ContextCompat.getDrawable(
                                        requireContext(), R.drawable.ic_edit_profile
                                    )
                                )
                            }
                            // Clearing the listener keeps the fade-in from running the swap block
                            // again when it ends.
                            editToggleIcon?.animate()?.alpha(1f)?.setDuration(100)
                                ?.setListener(null)
                        })
                }
        }
        binding.topActionBar?.let {
            setupCastButton(it.iconCast)
        }
    }

    /**
     * Entering edit mode shows the cancel button and the disabled delete icon, darkens the header
     * and hides the recommendations; leaving restores the header and reloads the recommendations
     * on the MOVIES tab; the tabs stay hidden while editing.
     */
    private fun setEditMode(isEditMode: Boolean) {
        downloadListAdapter.setEditMode(isEditMode)
        binding.topActionBar.let {
            if (isEditMode) {
                it.buttonLeft.show()
                it.buttonLeft.setImageResource(R.drawable.ic_new_edit_cancel)
                // Cancel clears the selection and calls this method again with false.
                ViewClickObservable.clicks(it.buttonLeft).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
                    this.isEditMode = false
                    downloadViewModel.clearSelectedItems()
                    setEditMode(this.isEditMode)
                }
                it.buttonIconRight.setImageResource(R.drawable.ic_new_delete_disabled)
                it.buttonIconRight.show()
                it.buttonRight.hide()
                it.textTitle.text = getString(R.string.mydownloads_edit_title)
                setHeaderBackground(ContextCompat.getColor(requireContext(), R.color.bluegray900))
                binding.recommendationContainer.hide()
            } else {
                it.buttonRight.show()
                it.buttonLeft.hide()
                it.buttonIconRight.hide()
                it.textTitle.text = getString(R.string.menu_my_download)
                setHeaderBackground(ContextCompat.getColor(requireContext(), R.color.background_fill))
                if (downloadViewModel.getCurrentTab() == ContentType.MOVIES)
                    downloadViewModel.getSimilarDownloads(screenName.pageName)
            }

            binding.filterTab.isVisible = !isEditMode
        }
    }

    /**
     * Logged-in mode: the text button toggles edit mode after a 100 ms fade and is shown only on
     * the MOVIES tab; the right icon becomes the delete action.
     */
    private fun setupEditMode() {
        binding.topActionBar?.buttonIconRight?.hide()
        editButton = binding.topActionBar?.buttonRight
        editButton?.let { button ->
            button.text = getString(R.string.mydownloads_edit_cta_topbar)
            ViewClickObservable.clicks(button)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    isEditMode = !isEditMode
                    button.animate()?.alpha(0f)?.setDuration(100)?.setListener(
                        AnimatorEndListener {
                            if(accountManager.isLoggedIn)
                                setEditMode(isEditMode)
                            button.animate().alpha(1f).setDuration(100).setListener(null)
                        }
                    )
                }
            button.isVisible = downloadViewModel.getCurrentTab() == ContentType.MOVIES
        }
        ViewClickObservable.clicks(binding.topActionBar.buttonIconRight)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe { _ ->
                if (!this.isActive() || downloadViewModel.getSelectedItems().size < 1) return@subscribe
                val dialog = InfoDialogHelper.DialogInfo(
                    activity = activity,
                    title = getString(R.string.download_popup_delete_header),
                    subTitle = SpannedString.valueOf(
                        String.format(
                            getString(R.string.download_popup_delete_body),
                            downloadViewModel.getSelectedItems().size
                        )
                    ),
                    action = getString(
                        R.string.mydownloads_delete_confirmation_cta_delete
                    ),
                    secondaryAction = getString(R.string.dismiss_cta_label),
                    actionRunnable = Runnable {
                        // The callback gives success and an item; each success removes that row,
                        // shows a snackbar and reloads titles, and each failure shows an error.
                        downloadViewModel.deleteSelectedItems { success, item ->
                            when (success) {
                                true -> {
                                    downloadListAdapter.removeDownload(item)
                                    PlaySnackbar.makeOnView(
                                        binding.root,
                                        getString(R.string.download_edit_delete_successful),
                                        PlaySnackbar.SnackbarType.SUCCESS).show()
                                    downloadViewModel.getAllDownloads()
                                }
                                false -> {
                                    showError(
                                        ErrorInfo(
                                            code = "AN-BCD-DOWNLOAD",
                                            errorMessage = resources.getString(R.string.general_error_message_v2),
                                            cause = IllegalStateException("Delete download item failed ${item.title.backgroundId}")
                                        )
                                    )
                                }
                            }
                        }
                        // These lines run right after deleteSelectedItems is called, not after its
                        // callbacks, so edit mode is left at once.
                        isEditMode = false
                        setEditMode(isEditMode)
                    },
                    actionRunnable2 = Runnable { /*no-op*/ })

                InfoDialogHelper.show(dialog)
            }
    }

    /**
     * Applies one color to all four header layers so they stay the same in both modes.
     */
    private fun setHeaderBackground(color: Int) {
        binding.appBarLayout.rootView.setBackgroundColor(color)
        binding.toolbar.setBackgroundColor(color)
        binding.topActionBar.rootLayout.setBackgroundColor(color)
        binding.topActionBar.toolbarBackgroundView.setBackgroundColor(color)
    }

    private fun updateSelectionTitle(selectedCount:Int) {
        binding.topActionBar?.textTitle?.apply {
            // Zero restores the plain edit title; any other count picks the plural string for that
            // count, and String.format fills the count in.
            text = when (selectedCount) {
                0 -> getString(R.string.mydownloads_edit_title)
                else -> {
                    val text = this@DownloadFragment.resources.getQuantityString(
                        R.plurals.mydownloads_edit_selected_items, selectedCount
                    )
                    String.format(text, selectedCount)
                }
            }
        }
    }

    companion object {
        /**
         * Writes the argument keys read by the lazy properties; the X_TAB ordinal is honoured only
         * for members.
         */
        fun newInstance(
            selectedTab: ContentType,
            ticketId : String ? = null,
            scheduleId: String? = null,
            startDownload: Boolean = false
        ): DownloadFragment =
            DownloadFragment().apply {
                arguments = Bundle().apply {
                    putInt("X_TAB", selectedTab.ordinal)
                    putString("X_TICKET_ID", ticketId)
                    putBoolean("X_DOWNLOAD", startDownload)
                    putString("X_SCHEDULE_ID", scheduleId)
                }
            }

        /**
         * Creates the fragment with no arguments: no download request, null ids, and the movies
         * tab chosen in onViewCreated.
         */
        fun create(): DownloadFragment {
            return DownloadFragment()
        }
    }
}

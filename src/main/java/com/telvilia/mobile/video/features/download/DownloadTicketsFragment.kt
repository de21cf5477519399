/*
 * Shows the downloaded tickets of one event, received as a parcelable argument, under an event
 * header with team logos, and offers an edit mode for selecting and deleting tickets.
 * onViewCreated sets up the top bar and list, then bindEventTicket asks DownloadTicketViewModel to
 * load the tickets. The view model's observed state then switches between the list and the empty
 * view and fills TicketListAdapter. Checkbox callbacks from the adapter build a selection inside
 * the view model, which the delete icon and its confirmation dialog consume. isEditMode is shared
 * by the top bar click handlers, applyEditMode, openTicketDetail and the connectivity callback.
 */
package com.telvilia.mobile.video.features.download

import app.content3.PageName
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.text.toSpanned
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.bindingadapters.AppStateHelper
import app.bindingadapters.DeeplinkParser
import app.model.DeepLinkEvent
import app.ticket2.DownloadTicketResponse
import app.ticket2.DownloadedTicketListResponse
import app.ticket2.TicketTeamInfo
import app.util.formatHybridDateTime
import app.util.getDimensionPixelSizeCompat
import app.util.isTablet
import app.util.runDelayed
import app.util.runIfAttached
import app.util.runWithContextIfAttached
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.InfoDialogHelper
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingDelegates2
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingMode
import com.telvilia.mobile.video.commons.views.PlaySnackbar
import com.telvilia.mobile.video.databinding.FragmentDownloadTicketsBinding
import download2.TicketListAdapter
import app.config.ConnectionMonitor
import viewbinding.ViewBindingUtils
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import app.util.hide
import app.util.show

import com.jakewharton.rxbinding.view.RxView
import org.greenrobot.eventbus.EventBus
import unnamed.AfterDeleteTicketEvent
import timber.log.Timber
class DownloadTicketsFragment : HiltDownloadFragmentBase(R.layout.fragment_download_tickets) {

    /**
     * Binding in BIND mode for the layout id passed to the base class constructor, so it refers to
     * the fragment's existing view rather than inflating a new one.
     */
    private val binding: FragmentDownloadTicketsBinding by ViewBindingDelegates2.viewBinding(
        this,
        FragmentDownloadTicketsBinding::class.java,
        ViewBindingMode.BIND,
        ViewBindingUtils.getNoOpCallback(),
    )

    /**
     * True while the list shows selection checkboxes. The edit button, the cancel button and a
     * confirmed delete flip it. While it is true, ticket taps do nothing and connectivity changes
     * leave the edit button hidden.
     */
    private var isEditMode = false

    /**
     * A lateinit field throws if read before injection, which is why onViewCreated and
     * setupTopActionBar go through connectionStateMonitorOrNull instead.
     */
    @Inject
    lateinit var connectionStateMonitor: ConnectionMonitor

    /**
     * Counts the success and failure results that removeAllTickets reports during one delete. Both
     * are reset to zero each time a delete is confirmed.
     */
    private var successCount = 0
    private var failureCount = 0

    /**
     * Holds the loaded list state, the ticketList events and the current selection, exposed as
     * tickets.
     */
    private val ticketViewModel: DownloadTicketViewModel by viewModels()
    private val downloadViewModel: DownloadViewModel by viewModels()

    override val screenName: PageName
        get() = PageName.NO_NAME

    /**
     * Created lazily on first use. Content taps and action taps both open the ticket detail. The
     * checkbox callback updates the view model's selection and then refreshes the delete icon and,
     * in edit mode, the title count.
     */
    private val ticketListAdapter by lazy {
        TicketListAdapter(
            onContentClicked = { ticket ->
                openTicketDetail(ticket)
            },
            onActionClicked = { ticket ->
                openTicketDetail(ticket)
            },
            onCheckboxSelectionChanges = { ticket, isSelected ->
                if (isSelected) {
                    // The view model's selection is the single source that the delete dialog and
                    // the title count read from.
                    ticketViewModel.addTicket(ticket)
                } else {
                    // Deselection matches by ticket number; a null ticketNo is passed through
                    // orEmpty.
                    ticketViewModel.removeTicketById(ticket.ticketNo.orEmpty())
                }
                val iconRes = if (ticketViewModel.tickets
                        .isNotEmpty()
                ) R.drawable.ic_new_delete_enable else R.drawable.ic_new_delete_disabled
                binding.topActionBar.buttonIconRight?.setImageResource(
                    iconRes,
                )

                if (isEditMode) {
                    // Picks the plural form for the selection size and also inserts that size. For
                    // example, 3 selected tickets use the quantity string for 3, formatted with 3.
                    binding.topActionBar.textTitle.text = String.format(
                        resources.getQuantityString(
                            R.plurals.mydownloads_edit_selected_items,
                            ticketViewModel.tickets.size,
                        ),
                        ticketViewModel.tickets.size,
                    )
                }
            },
        )
    }

    /**
     * Read once from the arguments. It is null unless the fragment was built through
     * createFragment, and in that case setupTopActionBar returns early and bindEventTicket never
     * runs.
     */
    private val eventTicket: DownloadedTicketListResponse? by lazy {
        arguments?.getParcelable(X_EVENT_TICKET)
    }

    companion object Factory {
        private const val X_EVENT_TICKET = "X_EVENT_TICKET"

        /**
         * Stores the event response in the arguments bundle under X_EVENT_TICKET, so it can be
         * read again when the fragment is recreated.
         */
        fun createFragment(eventTicket: DownloadedTicketListResponse): DownloadTicketsFragment {
            return DownloadTicketsFragment().apply {
                arguments = bundleOf(X_EVENT_TICKET to eventTicket)
            }
        }
    }

    /**
     * Registers with the base class right after attaching, before onCreate and before the view
     * exists.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        registerContextListener()
    }

    /**
     * Outside edit mode, the edit button is shown only while the internet is connected. In edit
     * mode the button stays hidden, as applyEditMode left it.
     */
    override fun onConnectivityChanged(connectionState: ConnectionMonitor.ConnectionState) {
        super.onConnectivityChanged(connectionState)
        if (!isEditMode) {
            binding.topActionBar.buttonRight?.visibility =
                if (connectionState.internetConnected) View.VISIBLE else View.GONE
        }
    }

    /**
     * Observers are registered once per fragment instance with the fragment as owner, and null
     * values are ignored. state drives the list and empty views, while ticketList only matters
     * when it reports a failure.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ticketViewModel.state.observe(this) {
            it?.let(::handleTicketsState)
        }
        ticketViewModel.ticketList.observe(this) {
            it?.let(::handleAdapterEvent)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Colours and visibility are applied only when a context is attached. The blue toolbar and
        // content colour is the normal, non-edit look.
        runWithContextIfAttached {
            val toolbarAndBackgroundColor = ContextCompat.getColor(it, R.color.blue400)

            setBackgroundColors(toolbarAndBackgroundColor, toolbarAndBackgroundColor)

            // A monitor that is not yet injected counts as offline, so the edit button starts
            // hidden.
            binding.topActionBar.buttonRight?.visibility = if (connectionStateMonitorOrNull()?.internetConnected == true) View.VISIBLE else View.GONE

            // INVISIBLE rather than GONE keeps the away logo's space in the layout until
            // updateEventImages loads or hides it.
            binding.awayTeamIcon.visibility = View.INVISIBLE
        }
        // The top bar is wired before bindEventTicket starts loading, and the adapter is attached
        // to the RecyclerView before any items can arrive.
        setupTopActionBar()
        setupRecyclerView()
        eventTicket?.let(::bindEventTicket)
    }

    /**
     * Switches the adapter, top bar, background colours and guide texts between edit and normal
     * mode. It is called from the edit toggle, the cancel button and after a delete confirmation.
     */
    private fun applyEditMode(isEdit: Boolean) {
        ticketListAdapter.setEditing(isEdit)

        binding.topActionBar.apply {
            if (isEdit) {
                buttonLeft?.apply {
                    this.show()
                    setImageResource(R.drawable.ic_new_edit_cancel)
                    // throttleFirst passes the first tap and drops further taps within 500 ms.
                    // Cancel clears the selection before leaving edit mode, so the next edit
                    // session starts empty.
                    RxView.clicks(this)
                        .throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe {
                            isEditMode = false
                            ticketViewModel.clearTickets()
                            applyEditMode(isEditMode)
                        }
                }
                buttonIconRight?.apply {
                    // The delete icon always starts disabled on entering edit mode, because the
                    // cancel path and the delete path both clear the selection first.
                    setImageResource(R.drawable.ic_new_delete_disabled)
                }

                buttonIconRight?.let { it.show() }
                // The edit button is hidden so the only exits from edit mode are cancel and
                // delete.
                buttonRight?.let { it.hide() }

                textTitle?.text = getString(R.string.mydownloads_edit_title)
                root?.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.overlay_light_51,
                    ),
                )
            } else {
                // Back in normal mode, the edit button's visibility follows the current connection
                // state again.
                buttonRight?.visibility = if (connectionStateMonitor.internetConnected) View.VISIBLE else View.GONE
                buttonLeft?.apply {
                    this.show()
                    setImageResource(R.drawable.ic_back)
                    RxView.clicks(this)
                        .throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe {
                            requireActivity().onBackPressed()
                        }
                }
                buttonIconRight?.let { it.hide() }
                textTitle?.text = getString(R.string.mydownloads_topbar_coupangplay_series)
                root?.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.black,
                    ),
                )
            }
        }

        // The first colour goes to the app bar and toolbar parts, the second to the content area.
        // Edit mode uses bluegray900 over background_fill. Normal mode uses blue400 for both when
        // the adapter has items, and background_fill for both when it is empty.
        setBackgroundColors(
            if (isEdit) ContextCompat.getColor(
                requireContext(),
                R.color.bluegray900,
            ) else if (ticketListAdapter.downloads
                    .isNotEmpty()
            ) ContextCompat.getColor(
                requireContext(),
                R.color.blue400,
            ) else ContextCompat.getColor(
                requireContext(),
                R.color.background_fill,
            ),
            if (isEdit) ContextCompat.getColor(
                requireContext(),
                R.color.background_fill,
            ) else if (ticketListAdapter.downloads
                    .isNotEmpty()
            ) ContextCompat.getColor(
                requireContext(),
                R.color.blue400,
            ) else ContextCompat.getColor(
                requireContext(),
                R.color.background_fill,
            ),
        )

        // The guide texts appear only in normal mode with at least one download listed.
        binding.downloadGuideTitleText.visibility =
            if (isEdit || ticketListAdapter.downloads.isEmpty()) View.GONE else View.VISIBLE
        binding.downloadGuideBodyText.visibility =
            if (isEdit || ticketListAdapter.downloads.isEmpty()) View.GONE else View.VISIBLE
        binding.linkButton.visibility = View.GONE
    }

    /**
     * Returns the injected monitor only when the lateinit field has been set. Any exception is
     * logged and treated as no monitor.
     */
    private fun connectionStateMonitorOrNull(): ConnectionMonitor? {
        return try {
            if (::connectionStateMonitor.isInitialized) connectionStateMonitor else null
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    private fun showTicketList() {
        binding.emptyInfoContainer.hide()
        binding.ticketList.show()
        binding.downloadGuideTitleText.show()
        binding.downloadGuideBodyText.show()
    }

    /**
     * Only a Failed event causes a full adapter redraw; every other ListState is ignored here.
     */
    private fun handleAdapterEvent(listState: ListState) {
        if (listState is ListState.Failed) {
            ticketListAdapter.notifyDataSetChanged()
        }
    }

    /**
     * For a non-empty Loaded list, the list view is shown, the list is handed back to the view
     * model and the adapter items are replaced. An empty list switches to the empty view instead.
     * Other states are ignored.
     */
    private fun handleTicketsState(state: DownloadListState) {
        when (state) {
            is DownloadListState.Loaded -> {
                if (state.list.isNotEmpty()) {
                    showTicketList()
                    ticketViewModel.updateEventTicketList(state.list)
                    ticketListAdapter.setItems(state.list)
                } else {
                    showEmptyState()
                }
                // The header logos are refreshed from the first ticket's teams, which overrides
                // the logos bindEventTicket drew from the event argument.
                state.list.firstOrNull()?.let { updateEventImages(it.teams) }
            }

            else -> {}
        }
    }

    /**
     * Hides the list, guide texts and link button, shows the empty container, and paints the root
     * background_fill when attached.
     */
    private fun showEmptyState() {
        binding.ticketList.hide()
        binding.downloadGuideTitleText.hide()
        binding.downloadGuideBodyText.hide()
        binding.linkButton.hide()
        binding.emptyInfoContainer.show()

        runWithContextIfAttached {
            binding.root.setBackgroundColor(
                ContextCompat.getColor(
                    it,
                    R.color.background_fill,
                ),
            )
        }
    }

    /**
     * Ignored in edit mode, so tapping a row while selecting never leaves the screen.
     */
    private fun openTicketDetail(ticket: DownloadTicketResponse) {
        if (isEditMode) return

        runIfAttached {
            activity?.let { it.startActivity(TicketDetailActivity.createIntent(it, ticket)) }
        }
    }

    /**
     * Does nothing if the fixed deeplink fails to parse. Otherwise, after 500 ms, it goes back and
     * then posts a DeepLinkEvent on the default EventBus for a subscriber to route.
     */
    private fun navigateToMyPurchase() {
        DeeplinkParser
            .parseDeeplink("streamapp://mypurchase/ticket", "direct_deeplink")
            ?.let { deeplinkModel ->
                runDelayed(this, 500) {
                    requireActivity().onBackPressed()
                    EventBus.getDefault()
                        .post(DeepLinkEvent(deeplinkModel))
                }
            }
    }

    /**
     * Needs both the event argument and a ready view. The edit button toggles isEditMode; the left
     * button goes back.
     */
    private fun setupTopActionBar() {
        if (eventTicket == null) return
        if (!isViewReady()) return

        binding.topActionBar.apply {
            textTitle?.text = getString(R.string.mydownloads_topbar_coupangplay_series)
            buttonRight?.let { button ->
                button.visibility =
                    if (connectionStateMonitorOrNull()?.internetConnected == true) View.VISIBLE else View.GONE
                button.text = getString(R.string.mydownloads_edit_cta_topbar)
                button.setTextColor(ContextCompat.getColor(requireContext(), com.brightcove.player.R.color.white))
                RxView.clicks(button)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe {
                        isEditMode = !isEditMode
                        applyEditMode(isEditMode)
                    }
            }
            buttonLeft?.apply {
                visibility = View.VISIBLE
                RxView.clicks(this)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe {
                        requireActivity().onBackPressed()
                    }
            }

            // The delete icon ignores taps while nothing is selected. Otherwise it opens a
            // confirmation dialog whose body is formatted with the selection count.
            binding.topActionBar.buttonIconRight?.let {
                RxView.clicks(it)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe {
                        if (ticketViewModel.tickets.isEmpty()) return@subscribe
                        val dialogInfo = InfoDialogHelper.DialogInfo(
                            activity,
                            getString(R.string.download_popup_delete_ticket_header),
                            getString(R.string.download_popup_delete_ticket_body).format(
                                ticketViewModel.tickets.size,
                            ).toSpanned(),
                            getString(R.string.mydownloads_delete_confirmation_cta_delete),
                            getString(R.string.dismiss_cta_label),
                            {
                                // The selection size is captured before removal begins, so the
                                // completion check compares against the original count.
                                val deleteSize = ticketViewModel.tickets.size
                                successCount = 0
                                failureCount = 0

                                // Deletion is attempted only when AppStateHelper reports
                                // availability and the internet is connected. Otherwise the
                                // selection is cleared and an error snackbar is shown.
                                if (AppStateHelper.isAvailable(requireContext()) && connectionStateMonitor.internetConnected) {
                                    // Each callback increments exactly one counter. With 3
                                    // selected tickets, for example, two successes and one failure
                                    // reach 2 + 1 = 3 and trigger the completion block. Successful
                                    // tickets are also removed from the adapter.
                                    ticketViewModel.removeAllTickets { successTickets, isSuccess ->
                                        if (isSuccess) {
                                            successCount++
                                            successTickets?.forEach { succesTick ->
                                                ticketListAdapter.removeItem(succesTick)
                                            }
                                        } else failureCount++
                                        // Runs once every selected ticket has reported a result.
                                        if (successCount + failureCount == deleteSize) {
                                            runIfAttached {
                                                PlaySnackbar.makeOnView(
                                                    binding.root,
                                                    getString(R.string.download_edit_delete_successful_ticket),
                                                    PlaySnackbar.SnackbarType.SUCCESS,
                                                ).show()
                                                ticketViewModel.clearTickets()
                                                // When no rows remain, the event record is removed
                                                // using the submissionId of the first ticket in the
                                                // last reported success batch.
                                                if (ticketListAdapter.downloads.isEmpty()) {
                                                    ticketViewModel.removeEventFromDb(
                                                        successTickets?.firstOrNull()?.submissionId,
                                                    )
                                                }

                                                EventBus.getDefault().post(AfterDeleteTicketEvent)
                                            }
                                        }
                                    }
                                } else runIfAttached {
                                    ticketViewModel.clearTickets()
                                    PlaySnackbar.makeOnView(
                                        binding.root,
                                        getString(R.string.download_edit_delete_failed),
                                        PlaySnackbar.SnackbarType.ERROR,
                                    ).show()
                                }
                                // This runs as soon as removal has been started, without waiting
                                // for its callbacks. Edit mode is left immediately, and if the
                                // adapter is already empty the delete event is posted and the
                                // screen goes back.
                                isEditMode = false
                                applyEditMode(isEdit = false)
                                if (ticketListAdapter.downloads.isEmpty()) {
                                    EventBus.getDefault().post(AfterDeleteTicketEvent)
                                    activity?.onBackPressed()
                                }
                            },
                            {},
                        )
                        InfoDialogHelper.show(dialogInfo)
                    }
            }
        }
    }

    /**
     * Loads the first team's logo as the home icon. On success the title and date start margin
     * becomes sizing_spacing_100; on failure the icon is hidden and the margin becomes
     * sizing_spacing_200. With two or more teams the last team's logo becomes the away icon, so
     * with three teams the away logo comes from the third.
     */
    private fun updateEventImages(
        teams: List<TicketTeamInfo>?,
    ) {
        teams?.firstOrNull()?.let { firstTeam ->
            runIfAttached {
                binding.homeTeamIcon.loadLogo(
                    url = firstTeam.image.orEmpty(),
                    onSuccess = {
                        binding.homeTeamIcon.show()
                        binding.eventTitleText.updateLayoutParams<ConstraintLayout.LayoutParams> {
                            marginStart =
                                resources.getDimensionPixelSize(R.dimen.sizing_spacing_100)
                        }
                        binding.eventDateText.updateLayoutParams<ConstraintLayout.LayoutParams> {
                            marginStart =
                                resources.getDimensionPixelSize(R.dimen.sizing_spacing_100)
                        }
                    },
                    onError = {
                        binding.homeTeamIcon.hide()
                        binding.eventTitleText.updateLayoutParams<ConstraintLayout.LayoutParams> {
                            marginStart =
                                resources.getDimensionPixelSize(R.dimen.sizing_spacing_200)
                        }
                        binding.eventDateText.updateLayoutParams<ConstraintLayout.LayoutParams> {
                            marginStart =
                                resources.getDimensionPixelSize(R.dimen.sizing_spacing_200)
                        }
                    },
                )
            }
        }

        // With zero or one team, no away logo is requested, the text is start-aligned and the away
        // icon is hidden.
        if (teams != null && teams.size > 1) {
            teams.lastOrNull()?.let { secondTeam ->
                runIfAttached {
                    binding.awayTeamIcon.loadLogo(
                        url = secondTeam.image.orEmpty(),
                        onSuccess = {
                            binding.awayTeamIcon.show()
                            applyTextAlignmentEnd()
                        },
                        onError = { binding.awayTeamIcon.hide() },
                    )
                    // The end margins are applied whenever a second team exists, whether or not
                    // its logo loads.
                    binding.eventTitleText.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        marginEnd =
                            resources.getDimensionPixelSize(R.dimen.sizing_spacing_100)
                    }
                    binding.eventDateText.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        marginEnd =
                            resources.getDimensionPixelSize(R.dimen.sizing_spacing_100)
                    }
                }
            } ?: applyTextAlignmentStart()
        } else {
            applyTextAlignmentStart()
        }
    }

    /**
     * Fills the title and date from the event argument. The date goes through
     * formatHybridDateTime, and a null context leaves the date text null. The link button is wired
     * to navigateToMyPurchase but left hidden.
     */
    private fun bindEventTicket(eventTicket: DownloadedTicketListResponse) {
        binding.apply {
            eventTitleText.text = eventTicket.ticketDetails?.eventName
            eventDateText.text = context?.formatHybridDateTime(eventTicket.content?.eventStartDate)

            updateEventImages(eventTicket.teams)
            linkButton.setCustomBackgroundColor(R.color.black25a)
            linkButton.setOnActionClickListener {
                navigateToMyPurchase()
            }
            binding.linkButton.visibility = View.GONE
        }

        // eventId is preferred, and the response id is used when it is null.
        ticketViewModel.loadDownloadedTickets(eventTicket.eventId ?: eventTicket.id)
    }

    /**
     * color1 paints the app bar, toolbar and top action bar; color2 paints the content, scroll
     * view and root.
     */
    private fun setBackgroundColors(color1: Int, color2: Int) {
        binding.apply {
            appBarLayout.rootView.setBackgroundColor(color1)
            toolbar.setBackgroundColor(color1)
            topActionBar.rootLayout.setBackgroundColor(color1)
            topActionBar.toolbarBackgroundView.setBackgroundColor(color1)
            contentLayout.setBackgroundColor(color2)
            contentScrollView.setBackgroundColor(color2)
            root.setBackgroundColor(color2)
        }
    }

    /**
     * A vertical, non-reversed linear list backed by the shared lazy adapter.
     */
    private fun setupRecyclerView() {
        binding.ticketList.apply {
            layoutManager = LinearLayoutManager(this@DownloadTicketsFragment.context, LinearLayoutManager.VERTICAL, false)
            adapter = ticketListAdapter
        }
    }

    /**
     * Centres the title and date. On tablets it also centres matchInfoContainer with a bias of 0.5
     * and a zero start margin.
     */
    private fun applyTextAlignmentEnd() {
        runWithContextIfAttached {
            if (it.isTablet().not()) {
                binding.eventTitleText.textAlignment = View.TEXT_ALIGNMENT_CENTER
                binding.eventDateText.textAlignment = View.TEXT_ALIGNMENT_CENTER
            } else {
                binding.eventTitleText.textAlignment = View.TEXT_ALIGNMENT_CENTER
                binding.eventDateText.textAlignment = View.TEXT_ALIGNMENT_CENTER

                binding.matchInfoContainer?.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    this.horizontalBias = 0.5F
                    this.marginStart = it.getDimensionPixelSizeCompat(R.dimen.spacing_zero)
                }
            }
        }
    }

    /**
     * Start-aligns the title and date. On tablets it also pins matchInfoContainer to the start
     * with a bias of 0 and a sizing_spacing_200 margin.
     */
    private fun applyTextAlignmentStart() {
        runWithContextIfAttached {
            if (!it.isTablet()) {
                binding.eventTitleText.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
                binding.eventDateText.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
            } else {
                binding.eventTitleText.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
                binding.eventDateText.textAlignment = View.TEXT_ALIGNMENT_TEXT_START

                binding.matchInfoContainer?.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    this.horizontalBias = 0F
                    this.marginStart = it.getDimensionPixelSizeCompat(R.dimen.sizing_spacing_200)
                }
            }
            // The away icon is hidden whenever the start alignment is applied.
            binding.awayTeamIcon.hide()
        }
    }
}

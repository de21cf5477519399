/*
 * Shows the user's purchase history as a paged list split into a movies tab and a tickets tab, and
 * handles the refund, deletion and ticket-download actions started from its rows. The fragment
 * registers LiveData observers on MyPurchaseViewModel and DownloadViewModel in onCreate; each
 * state they deliver is routed to a handler that updates views, shows dialogs or snackbars, and
 * usually calls invalidateDataSource to reload the list. Row clicks reach the adapter listener,
 * which opens an options sheet, a ticket details sheet, a content page or a promotion page. Ticket
 * download first needs identity verification in a web view; its outcome comes back through
 * onActivityResult under request code 1001. Impressions are gathered by an ExposureScrollListener
 * on the list and reported back through reportImpressions.
 */
package app.mypurchase

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannedString
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.paging.PagedList
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.event4.ImpressionLogEvent
import app.analytics.event4.ViewingEvent
import app.download2.DownloadStep
import app.bottomsheet2.SelectionBottomSheet
import app.contentdetail.ContentDetailFragment
import app.expose.ExposureListener
import app.expose.ExposureSource
import app.expose.ImpressionData
import app.flags.SlowFrameFlags
import logging.Logger
import app.model.isTvod
import app.content3.PageName
import app.purchase.PurchaseData
import app.purchasehistory.PurchaseHistoryAdapter
import app.tornetro.dialog.RefundReasonDialog
import app.selection.ui.SelectionItem
import event.ticket.EventTicketDetailsFragment
import app.bindingadapters.UrlUtils
import app.util.daysSinceNow
import app.util.isTablet
import app.util.runIfAttached
import app.util.runWithContextIfReady
import app.util.styleBadge
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.DialogHelper
import com.telvilia.mobile.video.commons.helpers.InfoDialogHelper2
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingMode
import com.telvilia.mobile.video.commons.helpers.viewbinding.viewBinding
import com.telvilia.mobile.video.commons.views.PlaySnackbar
import com.telvilia.mobile.video.core.errors.ErrorInfo
import com.telvilia.mobile.video.databinding.FragmentMyPurchaseBinding
import com.telvilia.mobile.video.features.download.DownloadTicketsFragment
import com.telvilia.mobile.video.features.abtest.ABTestViewModel
import com.telvilia.mobile.video.features.download.DownloadViewModel
import com.telvilia.mobile.video.features.download.ListState
import com.telvilia.mobile.video.features.download.TicketState
import com.telvilia.mobile.video.features.main.MainActivity
import com.telvilia.mobile.video.features.promotion.PromotionActivity
import com.telvilia.mobile.video.features.purchase.MyPurchaseViewModel
import com.telvilia.mobile.video.features.track.TrackViewModel
import com.telvilia.mobile.video.features.tvod.PurchaseStatus
import com.telvilia.mobile.video.features.tvod.RefundReason
import com.telvilia.mobile.video.features.tvod.RefundStatus
import com.telvilia.mobile.video.features.web.views.WebViewActivity
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.jakewharton.rxbinding.view.RxView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AfterDeleteTicketEvent
import model.ProfileSettingsChanged
import viewbinding.ViewBindingUtils

class MyPurchaseFragment :
    HiltBaseFragment(R.layout.fragment_my_purchase),
    ExposureListener {

    /**
     * Scoped to this fragment; it holds the selected item, the menu options and the scheduleId
     * that the refund, deletion and download handlers read after asynchronous results arrive.
     */
    private val myPurchaseViewModel: MyPurchaseViewModel by viewModels()

    /**
     * Binds to the layout already inflated by the base constructor instead of inflating a new one,
     * so binding can only be used while the view exists.
     */
    private val binding by viewBinding(
        FragmentMyPurchaseBinding::class.java,
        ViewBindingMode.BIND,
        ViewBindingUtils.getNoOpCallback()
    )

    /**
     * Shared with the hosting activity, so the analytics calls made here go through the same
     * instance as the rest of the screen stack.
     */
    private val trackViewModel: TrackViewModel by activityViewModels()
    /**
     * Fragment-scoped and also handed to the adapter, so rows and the download handlers below
     * share one download state.
     */
    private val downloadViewModel: DownloadViewModel by viewModels()

    /**
     * Created in setupRecyclerView; until then it is null and the refresh and reset calls made
     * through it do nothing.
     */
    private var exposureScrollListener: ExposureScrollListener? = null
    /**
     * Non-null while an options sheet is open; showOptionsSheet builds a new sheet only when this
     * is null, and the sheet's onDismiss clears it.
     */
    private var bottomSheet: SelectionBottomSheet? = null
    /**
     * Plays the same single-instance role as bottomSheet, for the ticket details sheet.
     */
    private var ticketDetailsDialog: EventTicketDetailsFragment? = null
    private val abTestViewModel: ABTestViewModel by activityViewModels()
    /**
     * Taken when the instance is constructed and never reset, so every exit page view measures the
     * time since construction, not since the last resume.
     */
    private val pageStartTime = System.currentTimeMillis()

    /**
     * Created enabled; onViewCreated registers it against the view lifecycle, so it stops
     * intercepting back presses once the view is destroyed.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            goBack()
        }
    }

    /**
     * Lazy because the constructor reads activity-scoped A/B flags, which are not available until
     * the fragment is attached; setupRecyclerView is its first use.
     */
    private val purchaseAdapter by lazy {
        PurchaseHistoryAdapter(
            object : PurchaseHistoryAdapter.Listener {
                override fun onItemClick(item: PurchaseData) {
                    // orderItems is checked first, so an item carrying both order items and ticket
                    // details takes the movie path; an item with neither is ignored.
                    when {
                        item.orderItems != null -> {
                            removeMovieTabBadge()
                            showOptionsSheet(item)
                        }

                        item.eventTicketDetails != null -> {
                            removeTicketTabBadge()
                            showTicketDetails(item)
                        }
                    }
                }

                // A long press jumps straight to the first order item's content page, or to the
                // ticket's promotion page, and skips the options sheet.
                override fun onItemLongClick(item: PurchaseData) {
                    when {
                        item.orderItems != null -> {
                            removeMovieTabBadge()
                            val product = item.orderItems?.firstOrNull()?.content
                            openContentPage(
                                product?.id,
                                product?.isTvod == true
                            )
                        }

                        item.eventTicketDetails != null -> {
                            removeTicketTabBadge()
                            openPromotion(
                                item.eventTicketDetails?.eventName,
                                item.eventTicketDetails?.myPageUrl,
                                item.scheduleId
                            )
                        }
                    }
                }

                // isVerification true means the ticket still needs identity verification before
                // download; false opens tickets already stored on the device.
                override fun onItemAction(item: PurchaseData, isVerification: Boolean) {
                    when (isVerification) {
                        true -> showIdVerifyDialog(item)
                        else -> openDownloadedItem(item)
                    }
                }
            }, downloadViewModel, abTestViewModel.isTicketingDownloadFunctionEnabled(),
            abTestViewModel.isTicketingBypassCheckEnabled()
        )
    }

    /**
     * refresh(true) makes the exposure listener re-check the visible rows, so the first page is
     * reported even if the user never scrolls.
     */
    private fun reloadAfterDelay() {
        exposureScrollListener?.refresh(true)
    }

    /**
     * Maps each PageState to view visibility: ErrorState shows the message, the refresh button and
     * the empty container without its image and texts; EmptyState shows the container with the
     * empty image and texts; only DataLoaded shows the list. For page 1 the impression refresh
     * waits 500 ms so that rows are laid out first.
     */
    private fun applyState(state: PageState) {
        binding.textErrorMessage.isVisible = state is PageState.ErrorState
        binding.buttonRefresh.isVisible = state is PageState.ErrorState
        binding.viewLoading.isVisible = state is PageState.LoadingState
        val hasEmpty = state is PageState.EmptyState
        binding.scrollViewEmptyStateContainer.isVisible = hasEmpty || state is PageState.ErrorState
        binding.myPurchaseList.isVisible = (state is PageState.DataLoaded)
        updateEmptyState(hasEmpty)
        if (state is PageState.DataLoaded && state.page == 1) {
            Handler(Looper.getMainLooper()).postDelayed({ reloadAfterDelay() }, 500)
        }
    }

    /**
     * Does nothing when title is null or empty. It starts with request code 1002, and
     * onActivityResult answers that by reloading the downloaded tickets; any exception from the
     * builder is logged and swallowed.
     */
    private fun openPromotion(title: String?, url: String?, eventId: String?) {
        title?.let {
            if (it.isNotEmpty()) {
                try {
                    PromotionActivity.newBuilder()
                        .setType(PromotionActivity.Companion.PromotionType.PROMOTION)
                        .setTitle(title)
                        .setWebUrl(url)
                        .setEventId(eventId)
                        .setSourceType(screenName.pageName)
                        .setTrackingSource(sourceType)
                        .startFragmentForResult(this, 1002)
                } catch (e: Exception) {
                    Logger.exception(e)
                }
            }
        }
    }

    /**
     * Returns silently when the host is not MainActivity or no downloaded event exists for the
     * item's id (an empty string when id is null).
     */
    private fun openDownloadedItem(item: PurchaseData) {
        val activity = activity as? MainActivity ?: return
        val event = downloadViewModel.getEventDownloaded(item.id.orEmpty()) ?: return
        activity.addFragment(DownloadTicketsFragment.createFragment(event), false, false)
    }

    /**
     * The left button calls the activity's onBackPressed, which the dispatcher hands to
     * backPressedCallback and therefore to goBack; throttleFirst drops repeat taps within 500 ms.
     */
    private fun setupToolbar(rootView: View) {
        rootView.findViewById<AppCompatTextView>(R.id.textTitle).apply {
            text = resources.getString(R.string.profile_menu_purchase_history)
        }
        rootView.findViewById<ImageView>(R.id.buttonLeft).apply {
            visibility = View.VISIBLE
            RxView.clicks(this).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe { requireActivity().onBackPressed() }
        }
    }

    /**
     * Only the primary action starts verification; the secondary action runs an empty Runnable and
     * just closes the dialog.
     */
    private fun showIdVerifyDialog(item: PurchaseData) {
        val dialogInfo = InfoDialogHelper2.DialogInfo(
            activity = activity,
            title = resources.getString(R.string.mypurchase_id_verify_header),
            subTitle = SpannedString.valueOf(resources.getString(R.string.mypurchase_id_verify_body)),
            terms = SpannedString.valueOf(resources.getString(R.string.mypurchase_id_verify_subbody)),
            action = resources.getString(R.string.mypurchase_id_verify_cta),
            secondaryAction = resources.getString(R.string.setting_notification_alert_disagree_secondary_cta),
            actionRunnable = Runnable { verifyIdentity(item, this) },
            actionRunnable2 = Runnable {},
        )

        InfoDialogHelper2.show(dialogInfo)
    }

    /**
     * The scheduleId stored here is read again by handleIdVerifyResult and by the download
     * logging. downloadTicketInit replies through getTicketAction as DownloadInitSuccess or
     * ErrorDownloadInitTicket.
     */
    private fun verifyIdentity(item: PurchaseData, fragment: MyPurchaseFragment) {
        // item.id is preferred, and scheduleId is used only when id is empty.
        val scheduleId = item.id.ifEmpty { item.scheduleId.orEmpty() }
        fragment.myPurchaseViewModel.scheduleId = scheduleId
        fragment.downloadViewModel.downloadTicketInit(scheduleId)
    }

    /**
     * Hides the empty-state image and texts for ErrorState, so the error screen shows only the
     * message and the refresh button.
     */
    private fun updateEmptyState(hasEmpty: Boolean) {
        binding.imageEmptyState.isVisible = hasEmpty
        binding.textEmptyStateTitle.isVisible = hasEmpty
        binding.textEmptyStateDesc.isVisible = hasEmpty
    }

    /**
     * selectedItem and the menu options are updated on every tap, but a sheet is built and shown
     * only when none is already open.
     */
    private fun showOptionsSheet(item: PurchaseData) {
        trackViewModel.logScreenButtonClick(screenName, "my_purchase_setting")

        myPurchaseViewModel.selectedItem = item
        updateMenuOptions(item)

        if (bottomSheet == null) {
            val sheet = SelectionBottomSheet()
            sheet.setListener(object : SelectionBottomSheet.SelectionListener {
                override fun onItemSelected(position: Int) {
                    // Selections that arrive after selectedItem has been cleared are ignored.
                    if (myPurchaseViewModel.selectedItem == null) return

                    // The first position only acts on paid purchases; later positions always act.
                    val isPaidFirstPosition = position == 0 &&
                        PurchaseStatus.fromValue(
                            item.orderItems?.firstOrNull()?.status.orEmpty()
                        ) == PurchaseStatus.PAID
                    // Example: a first order item with status REFUNDED tapped at position 0 gives
                    // isPaidFirstPosition false and position <= 0, so nothing happens; position 1
                    // passes on to the delete branch.
                    if (!isPaidFirstPosition && position <= 0) return

                    // In-app purchases at position 0 are not refunded directly. Their eligibility
                    // is checked first, and the answer arrives through eligibilityState in
                    // handleRefundState.
                    if (item.isInAppPurchase && position == 0) {
                        trackViewModel.logScreenButtonClick(
                            screenName, "my_purchase_refund"
                        )
                        // With no first order item there is no order id to check, so the tap is
                        // dropped.
                        val orderId = item.orderItems?.firstOrNull()?.id ?: return
                        myPurchaseViewModel.checkRefundEligibility(orderId)
                    } else {
                        handleMenuAction(position)
                    }
                }

                override fun onAttached() {}

                // Clearing the reference lets the next row tap build a fresh sheet.
                override fun onDismiss() {
                    bottomSheet = null
                }
            })
            bottomSheet = sheet
            // menuOptions was filled by updateMenuOptions just above, so the sheet opens with the
            // entries for the item tapped.
            sheet.submitSelection(myPurchaseViewModel.menuOptions)
            bottomSheet?.show(requireActivity().supportFragmentManager, "BottomSheetSelectionFragment")
        }
    }

    /**
     * Keys the map by raw label and sets order from list position; the known keys are replaced by
     * localized text. Example: a PAID item gives ["refund", "delete"], which becomes the refund
     * CTA at order 0 and the deletion label at order 1.
     */
    private fun updateMenuOptions(item: PurchaseData) {
        val items = HashMap<String, SelectionItem>()

        val titles = buildMenuItems(
            item,
            status = PurchaseStatus.fromValue(item.orderItems?.firstOrNull()?.status.orEmpty()),
            true
        )
        // mapIndexed is used only for its index; the entries are collected through the side effect
        // on items.
        titles.mapIndexed { index, label ->
            items[label] =
                SelectionItem(
                    order = index,
                    label = when (label) {
                        KEY_REFUND -> getString(R.string.tvod_purchase_history_refund_cta)
                        KEY_REQUEST_REFUND -> getString(R.string.purchasehistory_refund_requested)
                        KEY_DELETE -> getString(R.string.mypurchase_deletion_selection)
                        else -> label
                    }
                )
        }
        // The map is stored in the view model so that showOptionsSheet can hand the same options
        // to the sheet.
        myPurchaseViewModel.setMenuOptions(items)
    }

    /**
     * Only "exit" carries a duration, in whole seconds, truncated by integer division: 125,400 ms
     * after construction logs 125. "entry" always logs 0.
     */
    private fun trackPageView(event: String) {
        val duration =
            if (event == "exit") (System.currentTimeMillis() - pageStartTime) / 1000L else 0L
        Logger.debug("Page View Duration: $duration s")
        trackViewModel.logPageView(
            screenName.pageName,
            domain = "user",
            position = duration,
            pvAction = event
        )
    }

    /**
     * Selecting a tab asks the view model to check for new items on the other tab. Calling
     * selectTab on a tab that is already selected fires onTabReselected, which is empty here, so a
     * call that comes from the tab listener does not loop back.
     */
    private fun selectTab(tab: ContentType) {
        myPurchaseViewModel.setSelectedTab(tab)
        when (tab) {
            ContentType.MOVIES -> {
                myPurchaseViewModel.checkNewBadgeOnTickets()

                binding.filterTab.selectTab(binding.filterTab.getTabAt(ContentType.MOVIES.ordinal))
            }

            ContentType.TICKETS -> {
                myPurchaseViewModel.checkNewBadgeOnMovies()

                binding.filterTab.selectTab(binding.filterTab.getTabAt(ContentType.TICKETS.ordinal))
            }

            else -> {}
        }
    }

    /**
     * The dialog cannot be cancelled by tapping outside it. Confirm requests deletion only for
     * movie purchases, and that result comes back through deleteState; for tickets, confirm just
     * closes the dialog.
     */
    private fun showDeleteConfirm(item: PurchaseData, isTicket: Boolean) {
        val dialog = MaterialDialog(requireContext())
            .customView(R.layout.dialog_confirm_delete_download, noVerticalPadding = true)
            .cancelable(false)

        dialog.findViewById<AppCompatTextView>(R.id.textTitle).text =
            getString(R.string.mypurchase_deletion_header)
        dialog.findViewById<AppCompatTextView>(R.id.textMessage).text =
            if (isTicket) getString(R.string.mypurchase_deletion_ticket_body)
            else getString(R.string.mypurchase_deletion_popup_body)

        dialog.findViewById<Button>(R.id.buttonConfirm).apply {
            RxView.clicks(this).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
                // Deletion is requested by scheduleId, not by order id.
                if (!isTicket) {
                    myPurchaseViewModel.requestMovieDelete(item.scheduleId)
                }
                dialog.dismiss()
            }
        }

        dialog.findViewById<Button>(R.id.buttonCancel).apply {
            RxView.clicks(this).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
                dialog.dismiss()
            }
        }

        // Ties the dialog to this fragment's lifecycle so that it is dismissed along with the
        // fragment.
        dialog.lifecycleOwner(this)

        dialog.show()
    }

    companion object {
        /**
         * goBack reads this key to choose which main tab to return to.
         */
        private const val ARG_CALLER_MENU = "CALLER_MENU"
        /**
         * Holds a ContentType ordinal; onViewCreated compares it against the MOVIES and TICKETS
         * ordinals.
         */
        private const val ARGS_TAB = "X_TAB"
        private const val ARGS_TICKET_ID = "X_TICKET_ID"

        /**
         * Group size used when buildMenuItems formats the support code.
         */
        private const val MAX_LENGTH = 4

        /**
         * Raw menu keys returned by buildMenuItems; updateMenuOptions swaps them for localized
         * labels, and any other label is shown as is.
         */
        private const val KEY_REFUND = "refund"
        private const val KEY_REQUEST_REFUND = "refund_requested"
        private const val KEY_DELETE = "delete"

        /**
         * Passing arguments, even with a null ticketId, makes onViewCreated take the argument
         * branch instead of checking both badges.
         */
        fun newInstance(tab: ContentType, ticketId: String?) =
            MyPurchaseFragment().apply {
                arguments = bundleOf(ARGS_TAB to tab.ordinal, ARGS_TICKET_ID to ticketId)
            }

        /**
         * Has no arguments, so onViewCreated checks badges on both tabs and opens the movies tab.
         */
        fun newInstance() =
            MyPurchaseFragment()
    }

    /**
     * Returns one status entry followed, when isDelete is true, by KEY_DELETE. An existing refund
     * request takes priority, so the status parameter only matters when there is none: PAID gives
     * KEY_REFUND, and any other status gives KEY_REQUEST_REFUND.
     */
    private fun buildMenuItems(
        item: PurchaseData,
        status: PurchaseStatus,
        isDelete: Boolean
    ): MutableList<String> {
        val items = when {
            item.refundRequest?.firstOrNull()?.getStatus() != null -> {
                // 환불 여부
                val refundItem =
                    RefundStatus.fromValue(item.refundRequest?.firstOrNull()?.getStatus().orEmpty())
                // This local status is a display label and shadows the PurchaseStatus parameter
                // inside this branch.
                val status = getString(refundItem.labelResId)

                // Splits the support code into dash-separated groups of MAX_LENGTH characters; for
                // example "ABCDEFGHIJ" becomes "ABCD-EFGH-IJ". A null or empty value yields "".
                val code =
                    myPurchaseViewModel.supportUrl?.takeIf { it.isNotEmpty() }
                        ?.chunked(MAX_LENGTH)?.joinToString("-")
                        ?: ""

                // Produces "<refund status label> (<support label>: <code>)" as one menu entry,
                // which updateMenuOptions shows unchanged.
                val info =
                    buildString {
                        append(status).append(" ")
                            .append("(")
                            .append(getString(R.string.menu_call_customer_support))
                            .append(": ")
                            .append(code)
                            .append(")")
                    }
                mutableListOf(info)
            }

            status == PurchaseStatus.PAID -> mutableListOf(KEY_REFUND)

            else -> mutableListOf(KEY_REQUEST_REFUND)
        }

        if (isDelete) items.add(KEY_DELETE)

        return items
    }

    /**
     * A null contentId does nothing. When SlowFrameFlags.totalSlow is true, the page goes through
     * navigateTo, whose second argument is true only when a context exists and the device is not a
     * tablet; otherwise it is added with addFragment.
     */
    private fun openContentPage(
        contentId: String?,
        isTvod: Boolean
    ) {
        contentId?.let {
            if (SlowFrameFlags.totalSlow == true) {
                val fragment = ContentDetailFragment.newInstance(
                    it,
                    pageSource = screenName.pageName,
                    isTVODContent = isTvod
                )
                val context = context
                navigateTo(fragment, context != null && !context.isTablet(), true)
            } else {
                addFragment(
                    ContentDetailFragment.newInstance(
                        it,
                        pageSource = screenName.pageName,
                        isTVODContent = isTvod
                    )
                )
            }
        }
    }

    private fun goBack() {
        // Disabling the callback first makes the onBackPressed call below go to the next handler;
        // left enabled, it would re-enter goBack.
        backPressedCallback.isEnabled = false

        val menu = arguments?.getString(ARG_CALLER_MENU).orEmpty()

        Logger.debug("caller menu $menu")

        // A caller menu equal to the search page name returns to main tab 1; anything else,
        // including no argument, returns to tab 3.
        val tab = when (menu) {
            PageName.SEARCH.pageName -> 1
            else -> 3
        }

        (activity as? MainActivity)?.selectTab(tab)
        requireActivity().onBackPressed()
    }

    /**
     * Result code 1 means verification passed, so the ticket download starts with the scheduleId
     * saved earlier. Code 2 logs the failure and shows a failure dialog. Any other code, such as a
     * cancelled web view, is ignored.
     */
    private fun handleIdVerifyResult(resultCode: Int, data: Intent?) {
        when (resultCode) {
            1 -> {
                trackViewModel.logTicketPurchase(
                    action = DownloadStep.ID_VERIFICATION_INIT,
                    scheduleId = myPurchaseViewModel.scheduleId,
                )
                downloadViewModel.downloadTicket(myPurchaseViewModel.scheduleId, "")
            }

            2 -> {
                val dialog = InfoDialogHelper2.DialogInfo(
                    activity = activity,
                    title = getString(R.string.mypurchase_id_verify_failed_header),
                    subTitle = SpannedString.valueOf(getString(R.string.mypurchase_id_verify_failed_body)),
                    action = getString(R.string.button_confirm),
                )
                trackViewModel.logTicketPurchase(
                    action = DownloadStep.ID_VERIFICATION_INIT,
                    scheduleId = myPurchaseViewModel.scheduleId,
                    errorMessage = getString(R.string.mypurchase_id_verify_failed_header),
                )

                InfoDialogHelper2.show(dialog)
            }

            else -> Unit
        }
    }

    /**
     * Closes the options sheet without requiring saved state to be intact, then opens the view
     * model's support URL, or the fixed fallback page when that URL is empty.
     */
    private fun openSupportPage() {
        runIfAttached {
            bottomSheet?.dismissAllowingStateLoss()
            openUrl(
                when {
                    myPurchaseViewModel.supportUrl.isNotEmpty() -> {
                        myPurchaseViewModel.supportUrl
                    }

                    else -> "https://support.apple.com/ko-kr/HT204084"
                }
            )
        }
    }

    /**
     * Opens the URL in the in-app web view with a back button.
     */
    private fun openUrl(url: String) {
        WebViewActivity.builder()
            .setShowBackButton(true)
            .setEncodeUrl(url)
            .startFromFragment(this)
    }

    /**
     * Called when the user taps a ticket row, so the tab's new-item badge clears once the user
     * engages with it.
     */
    private fun removeTicketTabBadge() {
        binding.filterTab.getTabAt(ContentType.TICKETS.ordinal)?.removeBadge()
    }

    private fun removeMovieTabBadge() {
        binding.filterTab.getTabAt(ContentType.MOVIES.ordinal)?.removeBadge()
    }

    /**
     * Only MoviesDataLoaded and EventDataLoaded change badges: new items add a styled badge to
     * that tab, otherwise its badge is removed. A missing context styles the badge as non-tablet.
     */
    private fun updateTabBadges(state: ListLoadState) {
        if (state is ListLoadState.MoviesDataLoaded) {
            if (state.isThereNewItems) {
                binding.filterTab
                    .getTabAt(ContentType.MOVIES.ordinal)?.styleBadge(context?.isTablet() ?: false)
            } else {
                binding.filterTab.getTabAt(ContentType.MOVIES.ordinal)?.removeBadge()
            }
        } else if (state is ListLoadState.EventDataLoaded) {
            if (state.isThereNewItems) {
                binding.filterTab
                    .getTabAt(ContentType.TICKETS.ordinal)?.styleBadge(context?.isTablet() ?: false)
            } else {
                binding.filterTab.getTabAt(ContentType.TICKETS.ordinal)?.removeBadge()
            }
        }
    }

    private fun submitPagedList(list: PagedList<PurchaseData>) {
        purchaseAdapter.submitList(list)
    }

    /**
     * The observer-registering properties below do their work in their getters; each read adds
     * another observer, so onCreate reads each one exactly once. They observe with the fragment's
     * own lifecycle, so they stay registered from onCreate until the fragment is destroyed.
     */
    private val myPurchaseState: Unit
        get() {
            myPurchaseViewModel.menuState.observe(this) {
                it?.let { applyState(it) }
            }
        }

    private val myPurchase: Unit
        get() {
            myPurchaseViewModel.pagedPurchases.observe(this) {
                it?.let { submitPagedList(it) }
            }
        }

    private val removeFlag: Unit
        get() {
            myPurchaseViewModel.refundState.observe(this) {
                it?.let { handleRefundResult(it) }
            }
        }

    /**
     * RefundEmpty is the success path: it hides the loader and reloads the list. Both snackbars
     * are skipped for ineligible refunds, because handleRefundState files those automatically and
     * shows its own popup. Errors are always logged.
     */
    private fun handleRefundResult(state: RefundState) {
        when (state) {
            is RefundState.RefundEmpty -> {
                binding.viewLoading.isVisible = false

                if (myPurchaseViewModel.isIneligibleForRefund().not()) {
                    showSnackbar(getString(R.string.tvod_purchase_history_refund_request_success))
                }
                myPurchaseViewModel.invalidateDataSource()
            }

            is RefundState.RefundError -> {
                binding.viewLoading.isVisible = false

                if (myPurchaseViewModel.isIneligibleForRefund().not()) {
                    showSnackbar(getString(R.string.agree_tnc_failed_content))
                }
                Logger.error("Request Refund Error : ${state.errorInfo.message}")
            }

            else -> Unit
        }
    }

    private val tabBadges: Unit
        get() {
            myPurchaseViewModel.badgeState.observe(this) {
                it?.let { updateTabBadges(it) }
            }
        }

    /**
     * Delete
     */
    private val deleteResult: Unit
        get() {
            // Success logs DELETE_HISTORY for the selected item's first order item, with empty
            // strings for missing fields, then shows a snackbar and reloads. Error shows the
            // error's display message as a snackbar.
            myPurchaseViewModel.deleteState.observe(this) {
                it?.let { state ->
                    runIfAttached {
                        when (state) {
                            is DeleteRequestState.DeleteRequestSuccess -> {
                                runIfAttached {
                                    val orderItem =
                                        myPurchaseViewModel.selectedItem?.orderItems?.firstOrNull()
                                    trackAction(
                                        ViewingEvent.DELETE_HISTORY,
                                        orderItem?.id ?: "",
                                        productTitle = orderItem?.content?.title ?: "",
                                        productId = orderItem?.skuId ?: "",
                                    )

                                    showSnackbar(getString(R.string.mypurchase_deletion_snackbar))
                                    myPurchaseViewModel.invalidateDataSource()
                                }
                            }

                            is DeleteRequestState.DeleteRequestError -> {
                                runIfAttached {
                                    val code =
                                        state.errorInfo.getDisplayMessage(requireContext())
                                    showSnackbar(code)
                                }
                            }

                            else -> Unit
                        }
                    }
                }
            }
        }

    /**
     * Resets only when this fragment is the current one, so a pause caused by a screen on top of
     * another fragment does not clear this list's exposure state.
     */
    private fun resetScrollState() {
        if (currentFragment() != this) return

        exposureScrollListener?.reset()
    }

    override val screenName: PageName get() {
        return PageName.MY_PURCHASE
    }

    /**
     * Logs the event name, page name, product id and product title.
     */
    fun trackAction(
        event: ViewingEvent,
        orderId: String,
        remark: String? = null,
        productTitle: String,
        productId: String,
    ) {
        trackViewModel.logTvodAction(
            action = event.eventName,
            pageName = screenName.pageName,
            titleId = productId,
            titleName = productTitle
        )
    }

    /**
     * Stops any fling in progress on the list.
     */
    override fun onVisibilityFlush() {
        binding.myPurchaseList.stopScroll()
    }

    /**
     * Joins asset types and title ids with joinToString's default ", " separator; for example two
     * rows of type "movie" and "ticket" give "movie, ticket". The session id is sent as the
     * position.
     */
    override fun reportImpressions(
        impressedData: List<ImpressionData>,
        sessionId: Int,
        source: ExposureSource,
    ) {
        val xLabels = impressedData.joinToString {
            it.assetType
        }
        val xIds = impressedData.joinToString {
            it.impressedTitleId
        }
        trackViewModel.logFeedRowImpression(
            sourceType = trackSourceType,
            resultAssetTypes = xLabels,
            position = sessionId.toLong(),
            resultAssetIds = xIds,
            pageName = screenName.pageName,
            eventName = ImpressionLogEvent.MY_PURCHASE.eventName
        )
    }

    /**
     * 1001 is the verification web view started in handleDownloadEvent; 1002 is the promotion page
     * started in openPromotion, after which downloaded tickets are reloaded.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            1001 -> handleIdVerifyResult(resultCode, data)
            1002 -> downloadViewModel.getDownloadedTicket()
        }
    }

    /**
     * Reading each property registers its observer before the view exists, so results posted early
     * are delivered once the fragment starts.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        myPurchaseState
        myPurchase
        removeFlag
        tabBadges
        deleteResult
        checkRefundState
        ticketAction
        listState

        trackPageView("entry")
    }

    /**
     * Detaches the sheet's listener so that a late selection or dismiss cannot touch this
     * fragment's destroyed view.
     */
    override fun onDestroyView() {
        bottomSheet?.setListener(null)
        bottomSheet = null

        super.onDestroyView()
    }

    /**
     * Exposure state is reset before the exit page view is logged.
     */
    override fun onPause() {
        super.onPause()

        resetScrollState()

        trackPageView("exit")
    }

    override fun onResume() {
        super.onResume()
        // Posts ProfileSettingsChanged on the default EventBus each time the screen resumes.
        EventBus.getDefault().post(ProfileSettingsChanged)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            backPressedCallback
        )

        setupToolbar(view)
        // The adapter and the exposure listener must exist before tabs are selected below, because
        // tab selection leads to data loads.
        setupRecyclerView()

        binding.filterTab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Position 0 is movies; any other position, including a null tab, selects tickets.
                when (tab?.position) {
                    0 -> {
                        selectTab(ContentType.MOVIES)
                    }

                    else -> {
                        selectTab(ContentType.TICKETS)
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })

        myPurchaseViewModel.markTooltipShown()

        arguments?.let {
            // A missing or unknown tab ordinal falls back to MOVIES for the lookup; an ordinal
            // that matches neither branch selects no tab.
            when (it.getInt(ARGS_TAB, ContentType.MOVIES.ordinal)) {
                ContentType.MOVIES.ordinal -> {
                    myPurchaseViewModel.invalidateDataSource()

                    binding.filterTab.selectTab(binding.filterTab.getTabAt(ContentType.MOVIES.ordinal))
                }

                ContentType.TICKETS.ordinal -> selectTab(ContentType.TICKETS)
            }

            // A missing ticket id becomes "" before it reaches the adapter.
            purchaseAdapter.setSubmissionId(arguments?.getString(ARGS_TICKET_ID, "") ?: "")
        } ?: run {
            myPurchaseViewModel.checkNewBadgeOnMovies()
            myPurchaseViewModel.checkNewBadgeOnTickets()
            binding.filterTab.selectTab(binding.filterTab.getTabAt(ContentType.MOVIES.ordinal))
        }

        // Reloads the data source for whichever tab is active; throttled to one tap per 500 ms.
        RxView.clicks(binding.buttonRefresh)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                when (myPurchaseViewModel.isMoviesTab()) {
                    true -> myPurchaseViewModel.invalidateDataSource()
                    else -> myPurchaseViewModel.invalidateDataSource()
                }
            }
    }

    /**
     * Delivered on the main thread; a ticket deletion anywhere reloads this list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAfterDeleteEvent(event: AfterDeleteTicketEvent) {
        myPurchaseViewModel.invalidateDataSource()
    }

    private val listState: Unit
        get() {
            downloadViewModel.getTicketState().observe(this) {
                it?.let { handleDownloadState(it) }
            }
        }

    /**
     * Only LoadUpdateDataFinished is handled: the refreshed ticket list is saved first, then the
     * paged list reloads so that rows reflect the new download state.
     */
    private fun handleDownloadState(state: ListState) {
        when (state) {
            is ListState.LoadUpdateDataFinished -> {
                downloadViewModel.updateEventTicketListData(state.list)
                myPurchaseViewModel.invalidateDataSource()
            }

            else -> Unit
        }
    }

    private val ticketAction: Unit
        get() {
            downloadViewModel.getTicketAction().observe(this) {
                it?.let { handleDownloadEvent(it) }
            }
        }

    /**
     * Routes download results by type. Init success opens verification, loaded data saves the
     * tickets, and the two error types log the failure and show a generic error snackbar.
     */
    private fun handleDownloadEvent(state: TicketState) {
        when (state) {
            is TicketState.DownloadInitSuccess -> {
                // The success and failure URLs let the web view finish with result codes that
                // handleIdVerifyResult understands.
                val builder = WebViewActivity.builder()
                    .setEncodeUrl(UrlUtils.encodeUrl(state.data.verificationUrl))
                    .setPrimaryCallbackUrl(state.data.successUrl)
                    .setSecondaryCallbackUrl(state.data.failureUrl)
                    .setAdditionalHeaders(state.data.headers)
                    .setEnableProgressIndicator(false)
                    .setShowActionBarDivider(true)
                    .setTitleColor(Color.BLACK)
                    .setShowBackButton(true)

                // Clears the action so that the same init result is not acted on twice.
                downloadViewModel.resetTicketAction()

                trackViewModel.logTicketPurchase(
                    action = DownloadStep.DOWNLOAD_INIT,
                    scheduleId = state.scheduleId ?: "",
                )
                // Overwrites the scheduleId stored by verifyIdentity with the one from the
                // response, or "" when it is absent.
                myPurchaseViewModel.scheduleId = state.scheduleId ?: ""
                trackViewModel
                builder.startFragmentForResult(this, 1001)
            }

            is TicketState.DataLoaded -> {
                trackViewModel.logTicketPurchase(
                    action = DownloadStep.DOWNLOAD_TICKET,
                    scheduleId = myPurchaseViewModel.scheduleId,
                    noOfTickets = state.data.size,
                )
                // The tickets are stored before the reload so that rows can show them as
                // downloaded.
                downloadViewModel.saveBulkTicketData(state.data)
                PlaySnackbar.makeOnView(
                    binding.coordinatorContainer,
                    getString(R.string.mypurchase_downloaded_snackbar),
                    PlaySnackbar.SnackbarType.SUCCESS
                ).show()
                myPurchaseViewModel.invalidateDataSource()
            }

            is TicketState.ErrorDownloadTicket -> {
                // Logging needs a context for the error text; if none is ready, logging is
                // skipped, and any exception it throws is swallowed so the error snackbar still
                // shows.
                try {
                    runWithContextIfReady { context ->
                        trackViewModel.logTicketPurchase(
                            action = DownloadStep.DOWNLOAD_TICKET,
                            scheduleId = myPurchaseViewModel.scheduleId,
                            noOfTickets = 0,
                            errorMessage = state.error.getDisplayMessage(context)
                        )
                    }
                } catch (e: Exception) {

                }

                PlaySnackbar.makeOnView(
                    binding.coordinatorContainer,
                    getString(R.string.error_msg_ums_9999),
                    PlaySnackbar.SnackbarType.ERROR
                ).show()
            }

            is TicketState.ErrorDownloadInitTicket -> {
                // The display message is logged and passed to playbackTelemetry.reportError only
                // when a context is ready; the snackbar shows either way.
                runWithContextIfReady { context ->
                    val code = state.error.getDisplayMessage(context)
                    trackViewModel.logTicketPurchase(
                        action = DownloadStep.DOWNLOAD_INIT,
                        scheduleId = myPurchaseViewModel.scheduleId,
                        errorMessage = code
                    )

                    playbackTelemetry.reportError(code, state.error)
                }
                PlaySnackbar.makeOnView(
                    binding.coordinatorContainer,
                    getString(R.string.error_msg_ums_9999),
                    PlaySnackbar.SnackbarType.ERROR
                ).show()
            }

            else -> Unit
        }
    }

    /**
     * Index 0 opens the refund reason dialog; index 1 confirms deletion of the selected item. The
     * sheet is dismissed after every index, including ones with no action.
     */
    private fun handleMenuAction(index: Int) {
        when (index) {
            0 -> {
                trackViewModel.logScreenButtonClick(screenName, "my_purchase_refund")
                // The reason callback stores the chosen reason in the view model before
                // createRefundRequest reads it. The remark is the days since expiry from
                // daysSinceNow, or "no_expiry_date" when the first order item has no expiry.
                val dialog = RefundReasonDialog(
                    onRefundRequestClick = {
                        val remark =
                            if (myPurchaseViewModel.selectedItem?.orderItems?.firstOrNull()?.expiresAt != null) {
                                myPurchaseViewModel.selectedItem?.orderItems?.firstOrNull()?.expiresAt
                                    ?.daysSinceNow().toString()
                            } else {
                                "no_expiry_date"
                            }
                        val item =
                            myPurchaseViewModel.selectedItem?.orderItems?.firstOrNull()
                        val orderId = item?.id ?: ""
                        val productTitle =
                            item?.content?.title ?: ""
                        val productId =
                            item?.skuId ?: ""
                        trackAction(
                            ViewingEvent.REFUND_REQUEST,
                            orderId,
                            remark,
                            productTitle,
                            productId
                        )
                        myPurchaseViewModel.createRefundRequest()
                    },
                    onCancelClick = {},
                    refundReasonSelectedCallback = { remark -> myPurchaseViewModel.refundReason = remark },
                )
                dialog.show(childFragmentManager, "show_refund_reason")
            }

            1 -> runIfAttached {
                myPurchaseViewModel.selectedItem?.let {
                    trackViewModel.logScreenButtonClick(
                        screenName, "my_purchase_delete"
                    )
                    showDeleteConfirm(it, false)
                }
            }
        }

        bottomSheet?.dismiss()
    }

    /**
     * Eligible purchases are sent to the support page. Ineligible ones are filed automatically
     * with the INELIGIBLE_REFUND reason, which is why handleRefundResult suppresses its snackbars
     * for that case.
     */
    private fun handleRefundState(state: CheckRefundState) {
        when (state) {
            is CheckRefundState.CheckRefundFinished -> {
                if (state.isEligible) {
                    openSupportPage()
                } else {
                    myPurchaseViewModel.refundReason = RefundReason.INELIGIBLE_REFUND.value
                    myPurchaseViewModel.createRefundRequest()
                    bottomSheet?.dismissAllowingStateLoss()
                    showNonRefundablePopup(state.reason)
                }
            }

            is CheckRefundState.CheckRefundError -> {
                showError(state.errorInfo)
            }

            else -> Unit
        }
    }

    private val checkRefundState: Unit get() {
        myPurchaseViewModel.eligibilityState.observe(this) {
            it?.let { handleRefundState(it) }
        }
    }

    /**
     * A null reason or "ALREADY_PLAYED" uses body 01; any other reason uses body 02. Only the OK
     * button closes the popup, and tapping it logs the click.
     */
    private fun showNonRefundablePopup(reason: String?) {
        runIfAttached {
            val body = if (reason != null && reason != "ALREADY_PLAYED") {
                getString(R.string.iap_nonrefundable_popup_body_02)
            } else {
                getString(R.string.iap_nonrefundable_popup_body_01)
            }
            val dialogInfo = DialogHelper.DialogInfo(
                activity,
                getString(R.string.iap_nonrefundable_popup_header),
                body,
                action = getString(R.string.common_okay),
                cancellable = false,
                actionRunnable = Runnable {
                    trackViewModel.logPopupButtonClick(screenName, "requested_a_refund")
                },
            )
            DialogHelper.createInfoDialog(dialogInfo)
        }
    }

    /**
     * Shows the error's display message in a dialog that only its OK button can close; does
     * nothing if the fragment is not attached.
     */
    override fun showError(errorInfo: ErrorInfo) {
        runIfAttached {
            val dialogInfo = DialogHelper.DialogInfo(
                activity,
                getString(R.string.error),
                errorInfo.getDisplayMessage(requireContext()),
                action = getString(R.string.common_okay),
                cancellable = false,
            )
            DialogHelper.createInfoDialog(dialogInfo)
        }
    }

    /**
     * Builds and shows at most one details sheet at a time; the sheet's onDismiss clears the
     * reference. It is shown only while this fragment is added and not detached, and only if the
     * sheet is not already attached or added. Exceptions are logged and swallowed.
     */
    private fun showTicketDetails(item: PurchaseData) {
        try {
            if (ticketDetailsDialog == null) {
                val dialog = EventTicketDetailsFragment.newInstance(item)
                dialog.setDialogListener(object : EventTicketDetailsFragment.DialogListener {
                    override fun onDetailsSelected(item: PurchaseData, isExpired: Boolean) {
                        // The sheet counts a ticket expired by its status or a past event date.
                        // Expired tickets open the delete confirmation. Others open the promotion
                        // page.
                        if (isExpired) {
                            showDeleteConfirm(item, true)
                        } else {
                            openPromotion(
                                item.eventTicketDetails?.eventName,
                                item.eventTicketDetails?.myPageUrl,
                                item.scheduleId
                            )
                        }
                    }

                    override fun onSheetShown() {}

                    // Download and purchase from the sheet reuse the same paths as the row action
                    // button.
                    override fun onDownloadSelected(item: PurchaseData) {
                        openDownloadedItem(item)
                    }

                    override fun onPurchaseSelected(item: PurchaseData) {
                        showIdVerifyDialog(item)
                    }

                    override fun onDismiss() {
                        ticketDetailsDialog = null
                    }
                })
                ticketDetailsDialog = dialog
                if (isAdded && !isDetached) {
                    if (ticketDetailsDialog?.isAttached != true &&
                        ticketDetailsDialog?.isAdded != true
                    ) {
                        ticketDetailsDialog?.show(
                            requireActivity().supportFragmentManager,
                            "open_ticket_details"
                        )
                    }
                }
            }
        } catch (e: Exception) {
            Logger.exception(e)
        }
    }

    /**
     * The adapter is attached before the exposure listener is created, and that listener receives
     * the same layout manager and adapter to find visible rows.
     */
    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(requireContext())
        binding.myPurchaseList.layoutManager = layoutManager
        binding.myPurchaseList.adapter = purchaseAdapter

        runWithContextIfReady {
            DividerItemDecoration(
                requireContext(),
                DividerItemDecoration.VERTICAL
            ).apply {
                // Tablets replace the default divider drawable with an inset one; phones keep the
                // default.
                if (it.isTablet()) {
                    ContextCompat.getDrawable(it, R.drawable.divider_inset)?.let {
                        setDrawable(it)
                    }
                }
            }.let(binding.myPurchaseList::addItemDecoration)
        }

        exposureScrollListener = ExposureScrollListener(
            layoutManager = layoutManager,
            adapter = purchaseAdapter,
            exposeListener = this,
        )
        exposureScrollListener?.let(binding.myPurchaseList::addOnScrollListener)
    }

    /**
     * Short snackbar shown in the coordinator container.
     */
    private fun showSnackbar(text: String) {
        Snackbar.make(binding.coordinatorContainer, text, Snackbar.LENGTH_SHORT)
            .show()
    }

}

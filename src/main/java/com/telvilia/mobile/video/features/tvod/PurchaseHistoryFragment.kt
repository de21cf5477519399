/*
 * Shows a paged list of the user's TVOD purchases and lets them open a per-purchase action sheet,
 * from which a paid purchase can go through a refund-reason dialog to a refund request in the view
 * model. The view model's state LiveData switches the loading, empty and list views and shows
 * snackbars, while its paged items feed the adapter. A scroll listener collects row impressions
 * and reports them back through reportImpressions, and page views are logged on create and pause.
 * onCreate registers the observers once, and onViewCreated builds the list before asking the view
 * model to refresh.
 */
package com.telvilia.mobile.video.features.tvod

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.activityViewModels
import androidx.paging.PagedList
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.bottomsheet2.SelectionBottomSheet
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingMode
import com.telvilia.mobile.video.commons.helpers.viewbinding.viewBinding
import com.telvilia.mobile.video.databinding.FragmentPurchaseHistoryBinding
import com.telvilia.mobile.video.features.main.MainActivity
import com.telvilia.mobile.video.features.track.TrackViewModel
import com.telvilia.mobile.video.features.web.views.WebViewActivity
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding.view.RxView
import app.contentdetail.ContentDetailFragment
import video.support.isTablet
import app.analytics.event4.ImpressionLogEvent
import app.analytics.event4.ViewingEvent
import app.expose.ExposureListener
import app.expose.ExposureSource
import app.expose.ImpressionData
import exposure2.ExposureScrollListener
import app.room.summary.PurchaseHistoryAdapter
import app.flags.SlowFrameFlags
import java.util.HashMap
import java.util.concurrent.TimeUnit
import logging.Logger
import app.content3.PageName
import app.coupon2.PurchaseHistoryItem
import app.tornetro.dialog.RefundReasonDialog
import app.selection.ui.SelectionItem
import app.bindingadapters.BuildVariant
import app.bindingadapters.UrlUtils
import viewbinding.ViewBindingUtils

class PurchaseHistoryFragment :
    TvodFragmentBase(R.layout.fragment_purchase_history), ExposureListener {

    private val binding: FragmentPurchaseHistoryBinding by viewBinding(
        FragmentPurchaseHistoryBinding::class.java,
        ViewBindingMode.BIND,
        ViewBindingUtils.getNoOpCallback()
    )
    private val purchaseViewModel: PurchaseHistoryViewModel by activityViewModels()
    private val trackViewModel: TrackViewModel by activityViewModels()

    private var impressionTracker: ExposureScrollListener? = null
    private var selectionSheet: SelectionBottomSheet? = null
    private var canDelete = false
    /**
     * Captured when the fragment object is built, so the exit duration counts from construction;
     * e.g. built at 10,000 ms and paused at 75,500 ms gives 65 s after integer division.
     */
    private val startTime = System.currentTimeMillis()

    /**
     * Enabled from the start; exitToCaller turns it off before passing the back press on.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() = exitToCaller()
    }

    /**
     * Created with the fragment, not the view, so the same adapter is reattached when the view is
     * recreated.
     */
    private val adapter = PurchaseHistoryAdapter(object : PurchaseHistoryAdapter.Listener {

        override fun onItemClicked(item: PurchaseHistoryItem) {
            purchaseViewModel.selectItem(item)
            bindActions(item)

            // Only one sheet exists at a time; onDismiss clears the field so the next click builds
            // a fresh one. bindActions has already run above, even when a sheet is open.
            if (selectionSheet == null) {
                selectionSheet = SelectionBottomSheet().apply {
                    setListener(object : SelectionBottomSheet.SelectionListener {
                        override fun onItemSelected(position: Int) {
                            // Acts only while a selection exists and the clicked item's first
                            // order item is PAID; any other status makes a tap do nothing.
                            if (purchaseViewModel.selectedItem != null) {
                                val status = item.orderItems?.firstOrNull()?.status.orEmpty()
                                val purchaseStatus = PurchaseStatus.fromValue(status)

                                if (purchaseStatus == PurchaseStatus.PAID) {
                                    showRefundSheetAction(position)
                                }
                            }
                        }

                        override fun onAttached() {}

                        override fun onDismiss() {
                            selectionSheet = null
                        }
                    })

                    // Reads the menu items after bindActions has passed this item's options to the
                    // view model.
                    submitSelection(purchaseViewModel.menuItems)
                }
                selectionSheet?.show(requireActivity().supportFragmentManager, "BottomSheetSelectionFragment")
            }
        }

        override fun onDetailClicked(item: PurchaseHistoryItem) {
            // The first order item's backgroundId serves as the content id; when it is null,
            // openContent does nothing.
            val contentId = item.orderItems?.firstOrNull()?.content?.backgroundId
            val isMovie = item.orderItems?.firstOrNull()?.content?.type == "MOVIE"

            val isSeries = item.orderItems?.firstOrNull()?.content?.type == "TVSHOW"

            openContent(contentId, isMovie, isSeries)
        }

        override fun onHeaderClicked() {
            // QA builds open the staging terms page, all other builds the production one.
            val url = if (BuildVariant.isQaBuild()) {
                "https://web.staging-video.example/tnc/tvod/"
            } else {
                "https://video-service.example/tnc/tvod/"
            }

            WebViewActivity.builder()
                .setShowBackButton(true)
                .setEncodeUrl(url)
                .startFromActivity(requireActivity())
        }
    })

    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Bound to the fragment's lifecycle rather than the view's, so each observer is registered
        // once per fragment instance.
        purchaseViewModel.state.observe(this) { state ->
            state?.let { renderState(it) }
        }

        purchaseViewModel.pagedItems.observe(this) { pages ->
            pages?.let { submitPages(it) }
        }

        // Entry events always log a duration of 0.
        trackPageView("entry")
    }

    @Override
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to the view lifecycle, so the callback is removed when the view is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            backPressedCallback
        )

        setupToolbar(view)
        setupRecyclerView()
        // Called after the adapter is attached, so the first pages have somewhere to go.
        purchaseViewModel.refresh()
    }

    @Override
    override fun onDestroyView() {
        // Detaches the listener so a sheet that outlives the view no longer calls back into this
        // fragment.
        selectionSheet?.setListener(null)
        selectionSheet = null
        super.onDestroyView()
    }

    @Override
    override fun onPause() {
        super.onPause()
        // Impressions are flushed before the exit page view is logged.
        flushImpressions()
        trackPageView("exit")
    }

    override val screenName: PageName get() = PageName.MY_PURCHASE

    @Override
    override fun onVisibilityFlush() {
        binding.listPurchaseHistory.stopScroll()
    }

    @Override
    override fun reportImpressions(impressedData: List<ImpressionData>, purchaseOrder: Int, source: ExposureSource) {
        // Titles and asset types are joined with the default ", " separator, so two rows "a" and
        // "b" send "a, b".
        trackViewModel.logFeedRowImpression(
            getTrackSourceType(),
            impressedData.joinToString { it.impressedTitleId },
            purchaseOrder.toLong(),
            impressedData.joinToString { it.assetType },
            screenName.pageName,
            ImpressionLogEvent.MY_PURCHASE.eventName
        )
    }

    private fun openContent(contentId: String?, isMovie: Boolean, isSeries: Boolean) {
        contentId?.let {
            val screenName = screenName.pageName

            // The detail screen is pushed through navigateTo only when the flag is exactly true;
            // otherwise it is added as a fragment.
            if (SlowFrameFlags.totalSlow == true) {
                val contentBottomSheetFragment = ContentDetailFragment.newInstance(
                    contentId = it,
                    pageSource = screenName
                )

                // Passes true on phones and false on tablets or when there is no context.
                navigateTo(
                    contentBottomSheetFragment,
                    context?.let { ctx -> !ctx.isTablet() } ?: false,
                    true
                )
            } else {
                val contentBottomSheetFragment =
                    ContentDetailFragment.newInstance(
                        contentId = it,
                        pageSource = screenName
                    )
                addFragment(contentBottomSheetFragment)
            }
        }
    }

    private fun exitToCaller() {
        // Disabling first makes the onBackPressed call below go to the next handler instead of
        // back into this callback.
        backPressedCallback.isEnabled = false
        // A missing argument gives an empty string, which selects tab 3.
        val callerMenu = arguments?.getString("CALLER_MENU").orEmpty()
        Logger.debug("caller menu $callerMenu")

        // A search caller returns to tab 1; every other caller returns to tab 3.
        val tabIndex = if (callerMenu == PageName.SEARCH.pageName) 1 else 3

        (activity as? MainActivity)?.selectTab(tabIndex)
        requireActivity().onBackPressed()
    }

    private fun renderState(state: PurchaseHistoryState) {
        when (state) {
            is PurchaseHistoryState.Empty -> {
                binding.listPurchaseHistory.visibility = View.GONE
                binding.emptyPurchaseContainer.root.visibility = View.VISIBLE
                binding.viewLoading.visibility = View.GONE
            }

            is PurchaseHistoryState.Loading -> {
                // Only the spinner is shown; the list and empty views keep their current
                // visibility.
                binding.viewLoading.visibility = View.VISIBLE
            }

            is PurchaseHistoryState.ResultLoaded -> {
                binding.viewLoading.visibility = View.GONE
                binding.listPurchaseHistory.visibility = View.VISIBLE
                binding.emptyPurchaseContainer.root.visibility = View.GONE

                // On the first page, the impression tracker is forced to refresh after 500 ms,
                // once rows have been laid out.
                if (state.currentPage == 1) {
                    Handler(Looper.getMainLooper()).postDelayed({ refreshDelayed() }, 500)
                }
            }

            is PurchaseHistoryState.RefundRequestError -> {
                binding.viewLoading.visibility = View.GONE

                showSnackbar(getString(R.string.agree_tnc_failed_content))
                Logger.error("Request Refund Error : ${state.errorInfo.message}")
            }

            is PurchaseHistoryState.Initial -> {
                binding.viewLoading.visibility = View.GONE

                showSnackbar(getString(R.string.tvod_purchase_history_refund_request_success))
                purchaseViewModel.refresh()
            }

            is PurchaseHistoryState.Error -> {
                binding.viewLoading.visibility = View.GONE

                binding.emptyPurchaseContainer.root.visibility = View.VISIBLE
                binding.listPurchaseHistory.visibility = View.GONE
            }
        }
    }

    private fun setupToolbar(view: View) {
        val title = view.findViewById<AppCompatTextView>(R.id.textTitle)
        title.text = resources.getString(R.string.profile_menu_purchase_history)

        view.findViewById<ImageView>(R.id.buttonLeft)
            .apply {
                this.visibility = View.VISIBLE
                // throttleFirst passes the first tap and drops further taps within the next 500
                // ms.
                RxView.clicks(this).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
                    requireActivity().onBackPressed()
                }
            }
    }

    /**
     * Turns this item's action keys into labelled menu entries keyed by the action text, so a
     * duplicate key keeps only its last label.
     */
    private fun bindActions(item: PurchaseHistoryItem) {
        val actions = HashMap<String, SelectionItem>()
        val purchaseStatus = PurchaseStatus.fromValue(item.orderItems?.firstOrNull()?.status.orEmpty())
        val actionTexts = getActions(item, purchaseStatus)

        if (canDelete) {
            // Present only when canDelete is true.
            actionTexts.add("delete")
        }

        actionTexts.forEach { action ->
            val label = when (action) {
                "delete" -> getString(R.string.delete)
                "refund" -> getString(R.string.tvod_purchase_history_refund_cta)
                "refund_requested" -> getString(R.string.purchasehistory_refund_requested)
                else -> action
            }

            actions[action] = SelectionItem(label)
        }

        purchaseViewModel.updateMenuOptions(actions)
    }

    private fun trackPageView(type: String) {
        val duration = if (type == "exit") {
            (System.currentTimeMillis() - startTime) / 1_000
        } else 0L

        Logger.debug("Page View Duration: $duration s")

        trackViewModel.logPageView(
            pageName = screenName.pageName,
            domain = "user",
            position = duration,
            pvAction = type
        )
    }

    // Only the fragment currently shown reports its pending impressions
    private fun flushImpressions() {
        if (currentFragment() != this) return

        // Reports any rows still pending with logging turned on.
        impressionTracker?.reportVisibility(doLog = true)
    }

    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)

        binding.listPurchaseHistory.apply {
            this.layoutManager = layoutManager
            this.adapter = this@PurchaseHistoryFragment.adapter
            this.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
        }

        // The tracker uses the layout manager and adapter to find visible rows and calls back into
        // this fragment's reportImpressions.
        impressionTracker = ExposureScrollListener(layoutManager, adapter, this)
        binding.listPurchaseHistory.addOnScrollListener(impressionTracker ?: return)
    }

    private fun submitPages(pagedList: PagedList<PurchaseHistoryItem>) {
        adapter.submitList(pagedList)
    }

    private fun getActions(item: PurchaseHistoryItem, purchaseStatus: PurchaseStatus): MutableList<String> {
        val actionContainer = mutableListOf<String>()

        // An existing refund request with a status replaces the refund actions with one
        // informational line.
        if (item.refundRequests?.firstOrNull()?.getStatus() != null) {
            // The status label is followed by the support number in parentheses; "12345678"
            // becomes "1234-5678", "0212345678" becomes "0212-3456-78", and a null or empty number
            // leaves the parentheses empty after the colon.
            val refundStatus = RefundStatus.fromValue(item.refundRequests?.firstOrNull()?.getStatus().orEmpty())

            // Support phone number is shown in groups of four digits
            actionContainer.add(
                "${getString(refundStatus.labelResId)} " +
                    "(${getString(R.string.menu_call_customer_support)}: " +
                    "${purchaseViewModel.customerServiceNumber.takeIf { it?.isNotEmpty() ?: false }?.chunked(4)?.joinToString("-") ?: ""})"
            )
        } else {
            // Without a refund request, a PAID purchase offers "refund" and any other status shows
            // "refund_requested".
            return if (purchaseStatus == PurchaseStatus.PAID) {
                mutableListOf("refund")
            } else {
                mutableListOf("refund_requested")
            }
        }

        return actionContainer
    }

    private fun trackRefundRequest(
        viewingEvent: ViewingEvent,
        contentId: String?,
        transactionId: String?,
        orderId: String?
    ) {
        // Missing content and order values are sent as empty strings, while the transaction value
        // may stay null.
        trackViewModel.logTvodAction(
            action = viewingEvent.eventName,
            pageName = screenName.pageName,
            titleId = contentId.orEmpty(),
            titleName = orderId.orEmpty(),
            streamId = transactionId
        )
    }

    private fun refreshDelayed() {
        // Forces the tracker to re-evaluate visible rows, even if they were already seen.
        impressionTracker?.refresh(force = true)
    }

    private fun showSnackbar(message: String) {
        // Short snackbar anchored to the content layout.
        Snackbar.make(binding.contentLayout, message, Snackbar.LENGTH_SHORT).show()
    }

    private fun showRefundSheetAction(position: Int) {
        when (position) {
            // Only the first menu entry opens the refund dialog; other positions just close the
            // sheet below.
            0 -> {
                RefundReasonDialog(
                    onRefundRequestClick = {
                        val purchaseHistoryItem = purchaseViewModel.selectedItem
                        val itemString = if (purchaseHistoryItem?.orderItems?.firstOrNull()?.expiresAt != null) {
                            // Days until expiry are truncated by toDays, so an expiry 2.5 days
                            // ahead gives "2" and a past expiry gives a negative number.
                            purchaseViewModel.selectedItem?.orderItems?.firstOrNull()?.expiresAt?.let { TimeUnit.MILLISECONDS.toDays(it.time - System.currentTimeMillis()) }.toString()
                        } else {
                            "no_expiry_date"
                        }

                        val orderItem = purchaseViewModel.selectedItem?.orderItems?.firstOrNull()

                        trackRefundRequest(
                            ViewingEvent.REFUND_REQUEST,
                            orderItem?.id,
                            itemString,
                            orderItem?.content?.title.orEmpty()
                        )

                        purchaseViewModel.createRefundRequest()
                    },
                    onCancelClick = { },
                    refundReasonSelectedCallback = { reason -> purchaseViewModel.setRefundReason(reason) }
                ).show(childFragmentManager, "dialog_show_refund_reason")
            }
        }

        // The sheet is dismissed whatever position was tapped, which also clears selectionSheet
        // through onDismiss.
        selectionSheet?.dismiss()
    }

    companion object {
        /**
         * Sets no arguments, so without a CALLER_MENU argument the back action selects tab 3.
         */
        fun newInstance(): PurchaseHistoryFragment = PurchaseHistoryFragment()
    }
}

/*
 * Shows a subscription's payment history. onViewCreated asks PaymentHistoryViewModel for the
 * subscription's details, and renderPaymentDetails uses the result to fill the header, pick the
 * plan and set the view model's filter fields before invalidating its data source. Paged payment
 * rows arrive through pagedList and go to PaymentItemAdapter, while HistoryListState updates
 * switch between the empty state, the list and an error snackbar. System and toolbar back presses
 * both go through one callback, which selects a bottom tab before leaving, and resume and pause
 * log entry and exit page views.
 */
package payment.history

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.paging.PagedList
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.content3.PageName
import app.listing.adapter.PaymentItemAdapter
import app.purchase2.SubscriptionHistoryItem.SubscriptionPeriod
import app.purchase2.SubscriptionPaymentItem
import app.util.hide
import app.util.isTablet
import app.util.runIfAttached
import app.util.show
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingMode
import com.telvilia.mobile.video.commons.helpers.viewbinding.viewBinding
import com.telvilia.mobile.video.databinding.FragmentPaymentHistoryBinding
import com.telvilia.mobile.video.features.channels.history.PaymentHistoryViewModel
import com.telvilia.mobile.video.features.main.MainActivity
import com.telvilia.mobile.video.features.track.TrackViewModel
import com.google.android.material.snackbar.Snackbar
import logging.Logger
import ui.clicks.clicks
import viewbinding.ViewBindingUtils
import java.util.concurrent.TimeUnit
import app.base.BaseFragment

class PaymentHistoryFragment : BaseFragment(R.layout.fragment_payment_history) {

    private val binding: FragmentPaymentHistoryBinding by viewBinding(FragmentPaymentHistoryBinding::class.java,
        ViewBindingMode.BIND,
        ViewBindingUtils.getNoOpCallback()
    )
    private val historyViewModel: PaymentHistoryViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observers use the fragment itself as owner, so they stay registered across view
        // recreation until the fragment is destroyed; null emissions are dropped.
        historyViewModel.subscriptionDetail.observe(this) {
            it?.let { renderHistoryState(it) }
        }

        historyViewModel.pagedList.observe(this) {
            it?.let {
                this@PaymentHistoryFragment.submitList(it)
            }
        }

        historyViewModel.subscriptionState.observe(this) {
            it?.let { renderPaymentDetails(it) }
        }

    }

    private val trackViewModel: TrackViewModel by viewModels()

    /**
     * Paired with the entry event in onResume, so each visible stretch of the screen logs one
     * entry and one exit page view under screenName.
     */
    override fun onPause() {
        super.onPause()
        trackViewModel.logPageView(
            pageName = this@PaymentHistoryFragment.screenName.pageName,
            domain = "discover",
            pvAction = "exit"
        )
    }

    override fun onResume() {
        super.onResume()
        trackViewModel.logPageView(
            pageName = this@PaymentHistoryFragment.screenName.pageName,
            domain = "discover",
            pvAction = "entry"
        )
    }

    /**
     * Only Success is handled; Loading and Error from the details request leave the screen
     * unchanged.
     */
    private fun renderPaymentDetails(appState: PaymentDetailsState) {
        when (appState) {
            is PaymentDetailsState.Success -> {
                val details = appState.details
                // A month count of 0 replaces details.subscriptionPeriod with the plan passed to
                // newInstance, or MONTHLY if that argument is missing or of another type; e.g. 0
                // with no argument gives MONTHLY, while 12 or null keeps
                // details.subscriptionPeriod.
                val paymentPlan = details.subscriptionPeriodInMonth?.let {
                    if (it==0) (arguments?.getSerializable("X_PLAN_ID") as? SubscriptionPeriod)
                        ?: SubscriptionPeriod.MONTHLY
                    else details.subscriptionPeriod
                } ?: details.subscriptionPeriod
                // With no order id the header is hidden and the empty state shown, which also
                // keeps the list hidden in renderHistoryState.
                if (details.order?.id.isNullOrBlank())
                {
                    binding.channelInformation.hide()
                    showEmptyState()
                }else {
                    binding.channelInformation.bind(details, paymentPlan)
                    binding.channelInformation.show()
                }
                // Assigned before invalidateDataSource so a data source built after the
                // invalidation can read the new plan, refund filter and date.
                historyViewModel.paymentPlanType = paymentPlan
                historyViewModel.isFiltered = details.isCanceledWithApprovedRefund
                // The refund's cancel time wins over its processed time; with no order or no
                // refund request the date is null.
                historyViewModel.selectedDate =
                    details.order?.latestRefundRequest?.let { refund ->
                        refund.cancelDateTime ?: refund.processedAt
                    }
                historyViewModel.invalidateDataSource()
            }
            else -> {}
        }
    }

    private fun renderHistoryState(appState: HistoryListState) {
        when (appState) {
            is HistoryListState.Loading -> {
                // Loading hides the progress indicator and shows the empty state until a first
                // page arrives.
                hideProgress()
                showEmptyState()
            }
            is HistoryListState.Success -> {
                // The list is revealed only for the first page and only when the header is
                // visible, that is when the details had an order id; later pages change no
                // visibility.
                if (appState.isFirstPage && binding.channelInformation.isVisible) {
                    hideEmptyState()
                    hideProgress()
                    binding.paymentList.show()

                }
            }
            is HistoryListState.Error -> {
                // Errors clear the info container and the empty state, and the message is shown in
                // a snackbar only while attached and with a context, which getDisplayMessage
                // needs.
                binding.infoContainer.hide()
                hideEmptyState()
                hideProgress()
                runIfAttached {
                    context?.let {
                        showSnackbar(appState.error.getDisplayMessage(it))
                    }
                }
            }
        }
    }

    private fun setupToolbar() {
        // Returns early when there is no view, since the title and back button are looked up in
        // it.
        val view = view ?: return

        view.findViewById<AppCompatTextView>(R.id.textTitle).text = resources.getString(R.string.my_channel_billing_history)

        val buttonLeft = view.findViewById<ImageView>(R.id.buttonLeft)
        buttonLeft.isVisible = true
        // Only the first tap in each 500 ms window passes, so a double tap gives one back press,
        // which reaches backPressedCallback and so exitScreen.
        buttonLeft.clicks()
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe {
                requireActivity().onBackPressed()
            }

    }

    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            exitScreen()
        }
    }

    private fun exitScreen() {
        // Disabled first so the onBackPressed call below skips this callback and reaches the next
        // handler instead of calling exitScreen again.
        backPressedCallback.isEnabled = false
        val callerMenu = arguments?.getString("CALLER_MENU") ?: ""
        Logger.log("caller menu $callerMenu")
        // Callers from search return to tab 1; every other caller menu selects tab 3.
        val selectedTabIndex = if (callerMenu == PageName.SEARCH.pageName) {
            1
        } else {
            3
        }
        (activity as? MainActivity)?.selectTab(selectedTabIndex) // select appropiate tab
        requireActivity().onBackPressed()
    }

    /**
     * Read once on first use; a missing X_SUBS_ID gives an empty id, which is still sent to the
     * view model.
     */
    private val subscriptionId: String by lazy {
        arguments?.getString("X_SUBS_ID") ?: ""
    }

    /**
     * Created lazily so the tablet check runs once a context exists; with no context the flag is
     * false.
     */
    private val adapter: PaymentItemAdapter by lazy {
        PaymentItemAdapter(context?.isTablet() == true)
    }

    override val screenName: PageName
        get() = PageName.CHANNEL_BILLING_HISTORY

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed and
        // registered again for each new view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
        setupRecyclerView()
        // channelId is set before the details request, whose result comes back through
        // subscriptionState, observed in onCreate.
        historyViewModel.channelId = subscriptionId
        historyViewModel.getSubscriptionDetails(subscriptionId)
    }

    private fun setupRecyclerView() {
        // Sets up a vertical list with dividers; the lazily created adapter is one instance,
        // reused for each new view.
        runIfAttached {
            binding.paymentList.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            binding.paymentList.adapter = adapter
            binding.paymentList.addItemDecoration(
                DividerItemDecoration(
                    requireContext(),
                    DividerItemDecoration.VERTICAL
                )
            )
        }
    }



    private fun submitList(pagedList: PagedList<SubscriptionPaymentItem>) {
        adapter.submitList(pagedList)
    }



    private fun showSnackbar(message: String) {
        Snackbar.make(binding.coordinatorLayout, message, Snackbar.LENGTH_SHORT).show()
    }

    private fun showEmptyState() {
        binding.scrollViewEmptyStateContainer.show()
    }

    private fun hideEmptyState() {
        binding.scrollViewEmptyStateContainer.hide()
    }



    companion object {
        /**
         * The plan is stored as a serializable value and read back with getSerializable and a safe
         * cast in renderPaymentDetails, while subscriptionId reads the id.
         */
        fun newInstance(subscriptionId: String, paymentPlan: SubscriptionPeriod) =
            PaymentHistoryFragment().apply {
                arguments = bundleOf(
                    "X_SUBS_ID" to subscriptionId,
                    "X_PLAN_ID" to paymentPlan
                )
            }
    }
}

/*
 * Shows the user's channel subscriptions in a paged list and lets them manage each one:
 * resubscribe, view billing history, change payment method, or cancel with an optional refund. Row
 * taps go through the adapter listener into sheets and dialogs. Their choices call
 * MyChannelsViewModel, whose LiveData streams (cart state, paged list, cancel result, refund
 * eligibility) are observed in onCreate and turned back into UI updates or further dialogs. Each
 * sheet or dialog is held in a nullable field that is set when it is built and cleared in its
 * onDismiss, so at most one of each kind is open at a time. Cancelling goes through a refund
 * eligibility check only for free trials or charges due within 7 days; then the confirmation
 * sheet, then the reason dialog, then the view model's cancelSubscription.
 */
package payment.history

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingDelegates2
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingMode
import com.telvilia.mobile.video.commons.views.PlaySnackbar
import com.telvilia.mobile.video.commons.views.PlaySnackbar.SnackbarType
import com.telvilia.mobile.video.databinding.FragmentMyChannelsBinding
import com.telvilia.mobile.video.features.channels.history.MyChannelsViewModel
import com.telvilia.mobile.video.features.login.EnvironmentViewModel
import com.telvilia.mobile.video.features.main.MainActivity
import com.telvilia.mobile.video.features.track.TrackViewModel
import com.google.android.material.snackbar.Snackbar
import app.bottomsheet2.TitledSelectionSheet
import channel.page.ChannelPageFragment
import app.channel3.loadChannelUrl
import dialogs.showConfirmDialog
import dialogs.showSpannableDialog
import dialogs.showDialogWithActions
import app.channel3.openWebUrl
import com.telvilia.mobile.video.features.abtest.ABTestViewModel
import app.listing.adapter.ReviewListAdapter
import logging.Logger
import app.model.Environment
import app.purchase2.SubscriptionHistoryItem
import app.selection.ui.SelectionItem
import app.channel.subscription.ChannelSubscriptionSheet
import app.content3.BannerKind
import app.content3.PageName
import app.room.result.ChannelUnsubscribeReasonDialog
import app.room.result.EligibilityResult
import app.room.result.ResultState
import app.room.result.UnsubscribeBottomSheet
import app.util.highlightFirstLink
import app.util.isFutureWithinDays
import video.support.isTablet
import app.util.runDelayed
import app.util.runIfAttached
import app.util.runWithContextIfAttached
import viewbinding.ViewBindingUtils
import java.util.concurrent.TimeUnit
import app.util.hide
import app.util.show

import com.jakewharton.rxbinding.view.RxView
/**
 * Owns the list, toolbar and back handling of the my-channels screen; the adapter and observers
 * are created once per fragment, while the list view and back callback are rebuilt with each view.
 */
class MyChannelsFragment : BaseChannelFragment(R.layout.fragment_my_channels) {
    /**
     * BIND mode binds to the layout already inflated by the base constructor's layout id, so
     * binding is only usable between view creation and destruction.
     */
    private val bindingDelegate = ViewBindingDelegates2.viewBinding(
        this, FragmentMyChannelsBinding::class.java, ViewBindingMode.BIND, ViewBindingUtils.getNoOpCallback()
    )
    private val binding by bindingDelegate

    /**
     * These four fields act as open guards: a non-null value means that sheet or dialog was
     * already created, and each show method returns early until the matching onDismiss sets it
     * back to null.
     */
    private var selectionSheet: TitledSelectionSheet? = null
    private var cancelConfirmDialog: UnsubscribeBottomSheet? = null
    private var subscriptionEntryDialog: ChannelSubscriptionSheet? = null
    private var refundReasonDialog: ChannelUnsubscribeReasonDialog? = null
    /**
     * Registered against the view lifecycle in onViewCreated, so it is removed automatically when
     * the view is destroyed.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Disabling itself first means the onBackPressed call below skips this callback and
            // reaches the next handler, instead of recursing back into it.
            this.isEnabled = false
            // A missing argument becomes an empty string, which never matches the search page name
            // and so selects the other tab.
            val callerMenu = arguments?.getString("CALLER_MENU") ?: ""
            Logger.d("caller menu $callerMenu")
            // Tab to select in the main screen: the search tab when opened from search
            val tab = if (callerMenu == PageName.SEARCH.pageName) 1 else 3
            (activity as? MainActivity)?.selectTab(tab)
            // Runs after the tab switch so the main screen already shows the chosen tab when this
            // fragment is popped.
            requireActivity().onBackPressed()
        }
    }

    private val myChannelsViewModel: MyChannelsViewModel by viewModels()
    private val environmentViewModel by viewModels<EnvironmentViewModel>()
    private val trackModel: TrackViewModel by viewModels()
    private val abTestViewModel: ABTestViewModel by viewModels()
    /**
     * Lazy so the adapter and its listeners are built once and reused across view recreations; the
     * paged-list observer in onCreate submits to this same instance.
     */
    private val Adapter: ReviewListAdapter by lazy {
        ReviewListAdapter(object : ReviewListAdapter.ItemListener {

            override fun onResolvePaymentClick(item: SubscriptionHistoryItem) {
                trackModel.logScreenButtonClick(screenName, "banner_resolve_payment_issues")
                // The A/B flag picks between a plain confirm dialog and a dialog with a
                // highlighted link; both paths end in startUpdatePayment when the user proceeds.
                if (abTestViewModel.isShowChannelPricePlanEnabled()) {
                    showConfirmDialog(
                        title = getString(R.string.my_channel_grace_period_cta),
                        body = getString(R.string.channel_resolve_payment_body),
                        proceedCta = getString(R.string.proceed_web_cta),
                        proceed = {
                            trackModel.logPopupButtonClick(screenName, "proceed_on_web")
                            startUpdatePayment(item)
                        })
                } else {
                    // Skipped when the fragment has no context, because the link colour below
                    // needs one.
                    runWithContextIfAttached {
                        val title = getString(R.string.my_channel_grace_period_cta)
                        // Only the first link in the string is tinted with the white_fill colour,
                        // via highlightFirstLink.
                        val body = getString(R.string.channel_resolve_payment_body_alt).highlightFirstLink(ContextCompat.getColor(
                                it,
                                R.color.white_fill
                            ))
                        // Confirming logs two popup clicks and starts the payment update;
                        // dismissing only logs an impression, so the update runs solely through
                        // onConfirm.
                        showDialogWithActions(
                            title = title,
                            body = body,
                            cta = getString(R.string.dismiss_cta_label),
                            onConfirm = {
                                trackModel.logPopupButtonClick(
                                    screenName, "resolve_payment_issues_dismiss"
                                )
                                trackModel.logPopupButtonClick(screenName, "resolve_payment_issues_web_link")
                                startUpdatePayment(item)
                            },
                            onDismiss = {
                                trackModel.logPopupImpression(pageName = "imp_popup", "resolve_payment_issues")
                            }
                        )
                    }
                }
            }

            override fun onSubscribeClick(item: SubscriptionHistoryItem) {
                trackModel.logScreenButtonClick(screenName, "resubscribe")
                showSubscriptionEntry(item)
            }

            override fun onMoreMenuClick(item: SubscriptionHistoryItem) {
                trackModel.logScreenButtonClick(screenName, "entry_manage_channel")
                // The menu keys must be stored in the view model before the sheet is built,
                // because the sheet reads myChannelsViewModel.menuOptions both for its list and
                // for mapping a tapped index back to a key.
                populateMenuItems(item)
                showManageChannelSheet(item)
            }

            override fun onItemClick(item: SubscriptionHistoryItem) {
                openChannelPage(item)
            }
        }, object : ReviewListAdapter.ImpressionListener {
            // Impressions are logged only when the adapter reports the grace-period banner as
            // shown; false is ignored.
            override fun onGracePeriodImpression(show: Boolean) {
                if (show) {
                    trackModel.logBannerImpression(
                        type = BannerKind.CHANNEL_GRACE_PERIOD,
                        pageName = screenName.pageName
                    )
                }
            }
        })
    }

    override val screenName: PageName
        get() = PageName.MY_CHANNELS

    /**
     * Derives the manage-channel menu keys from the item's state and stores them, with labels, in
     * the view model. Example: a completed, non-trial item with a refund requested but not
     * approved gets billing_history, change_payment_method and refund_requested, with orders 0, 1
     * and 2, and the refund entry disabled.
     */
    private fun populateMenuItems(item: SubscriptionHistoryItem) {
        val menuKeys = when {
            // The when checks its branches top to bottom, so an item that is both completed and,
            // for instance, canceled-active gets the completed menu.
            item.isCompleted || item.isGracePeriodCompleted -> {
                // Only the first order item decides free-trial status; a null order or an empty
                // item list counts as not a free trial.
                val freeTrial = item.order?.orderItems?.firstOrNull()?.freeTrial
                if (freeTrial == true) {
                    mutableListOf("change_payment_method")
                } else {
                    mutableListOf("billing_history", "change_payment_method")
                }.apply {
                    when {
                        // A requested refund shows as pending only while no approved refund
                        // exists; once approved, the completed entry replaces it, and neither
                        // state offers cancel.
                        item.isRefundRequested && !item.hasApprovedRefund -> add("refund_requested")
                        item.hasApprovedRefund -> add("refund_completed")
                        else -> add("cancel_subscription")
                    }
                }
            }
            // Items being resubscribed or canceled but still active get billing history only, with
            // no actions.
            item.isResubscribeRequested || item.isCanceledActive -> {
                listOf("billing_history")
            }
            else -> {
                // All remaining states offer resubscribe; billing history is added unless the item
                // is canceled and not refunded.
                if (item.isCanceledNotRefunded) {
                    listOf("resubscribe")
                } else {
                    listOf("billing_history", "resubscribe")
                }
            }
        }
        // A HashMap keeps no insertion order, so each SelectionItem carries its index in order to
        // preserve the menu sequence built above.
        val items = HashMap<String, SelectionItem>()
        menuKeys.forEachIndexed { index, entry ->
            val label = when (entry) {
                "cancel_subscription" -> getString(R.string.my_channel_unsubscribe_channel)
                "refund_requested" -> getString(R.string.channel_refund_request)
                "refund_completed" -> getString(R.string.channel_refund_completed)
                "billing_history" -> getString(R.string.my_channel_billing_history)
                "change_payment_method" -> getString(R.string.my_channel_change_payment_method)
                "resubscribe" -> getString(R.string.my_channel_resubscribe)
                else -> entry
            }
            // Refund status entries are shown as labels but disabled, so only actionable keys can
            // be selected.
            items[entry] = SelectionItem(
                label = label,
                enabled = entry != "refund_requested" && entry != "refund_completed",
                order = index, value = entry
            )
        }
        // Overwrites the previous item's options; the sheet opened next reads whatever this call
        // stored.
        myChannelsViewModel.updateMenuOptions(items)
    }

    private fun showPaymentInfo(item: SubscriptionHistoryItem) {
        val orderId = item.order?.id ?: ""
        // An order with no id passes an empty string to the payment history screen.
        val paymentHistoryFragment = PaymentHistoryFragment.newInstance(orderId, item.subscriptionPeriod)
        addFragment(paymentHistoryFragment, true, true)
    }

    private fun showManageChannelSheet(item: SubscriptionHistoryItem) {
        // Returns while a sheet is already open, so repeated taps on the more button do not stack
        // sheets; the field clears in onDismiss.
        if (selectionSheet != null) return
        selectionSheet = TitledSelectionSheet(false, getString(R.string.my_channel_manage_channel)).apply {
            setListener(object : TitledSelectionSheet.SelectionListener {
                override fun onShown() {}

                // The index comes from the sheet and is looked up in menuOptions, so it is only
                // valid while the list shown matches the list stored by populateMenuItems.
                override fun onItemSelected(index: Int) {
                    val menuItems = myChannelsViewModel.menuOptions
                    // An index past the end yields an empty key, which matches no branch below, so
                    // the sheet just closes.
                    val selectedMenu = if (index < menuItems.size)
                        menuItems[index].value else ""
                    // Dismissing before acting lets the dialogs opened below appear on their own;
                    // state loss is allowed since the sheet holds nothing worth restoring.
                    selectionSheet?.dismissAllowingStateLoss()
                    when (selectedMenu) {
                        "cancel_subscription" -> {
                            trackModel.logScreenButtonClick(this@MyChannelsFragment.screenName, "cancel_channel_subscription")
                            val firstItem = item.order?.orderItems?.firstOrNull()
                            val freeTrial = firstItem?.freeTrial
                            // Null when there is no first order item or no payAt, which the check
                            // below treats as not about to be charged.
                            val aboutToBeCharged = firstItem?.payAt?.isFutureWithinDays(7)
                            // Free trials and charges due within 7 days go through the refund
                            // eligibility check first; everything else opens the cancel sheet
                            // directly as not refundable.
                            if (freeTrial == true || aboutToBeCharged == true) {
                                startRefund(item)
                            } else {
                                showCancelConfirmDialog(
                                    item = item, isEligibleForRefund = false
                                )
                            }
                        }

                        "billing_history" -> {
                            trackModel.logScreenButtonClick(this@MyChannelsFragment.screenName, "billing_history")
                            showPaymentInfo(item)
                        }

                        "change_payment_method" -> {
                            trackModel.logScreenButtonClick(this@MyChannelsFragment.screenName, "change_payment_method")
                            // Both branches end in retryPaymentUpdate, which itself checks the
                            // same flag to choose the cart action.
                            if (this@MyChannelsFragment.abTestViewModel.isShowChannelPricePlanEnabled()) {
                                this@MyChannelsFragment.showConfirmDialog(
                                    title = getString(R.string.my_channel_change_payment_method),
                                    body = getString(R.string.channel_change_payment_body),
                                    proceedCta = getString(R.string.proceed_web_cta),
                                    proceed = { retryPaymentUpdate(item) },
                                )
                            } else {
                                runWithContextIfAttached {
                                    val title = getString(R.string.my_channel_change_payment_method)
                                    val body = getString(R.string.channel_change_payment_body_alt).highlightFirstLink(ContextCompat.getColor(
                                            it,
                                            R.color.white_fill
                                        ))
                                    this@MyChannelsFragment.showSpannableDialog(
                                        title, body, getString(R.string.dismiss_cta_label),
                                        proceed = { retryPaymentUpdate(item) },
                                    )
                                }
                            }
                        }

                        "resubscribe" -> {
                            trackModel.logScreenButtonClick(this@MyChannelsFragment.screenName, "manage_channel_resubscribe")
                            showSubscriptionEntryFromMenu(item)
                        }
                    }
                }

                override fun onDismiss() {
                    selectionSheet = null
                }
            })
            setSelectionList(myChannelsViewModel.menuOptions)
        }
        // Protects against showing an instance the fragment manager already holds.
        if (selectionSheet?.isAttached() == true || selectionSheet?.isAdded == true) return
        selectionSheet?.show(requireActivity().supportFragmentManager, "BottomSheetSelectionFragment")
    }

    /**
     * With the flag on, this sends UPDATE_PAYMENT via updatePaymentMethod; with it off, it calls
     * the cart directly with isPaid set, passing an empty channel id rather than returning when
     * none exists.
     */
    private fun retryPaymentUpdate(item: SubscriptionHistoryItem) {
        if (abTestViewModel.isShowChannelPricePlanEnabled()) {
            updatePaymentMethod(item, forceCreditCardChange = false)
        } else {
            // The AddToCartSuccess state that results is handled in updateUiState, which opens or
            // copies the payment-edit URL.
            myChannelsViewModel.addChannelToCart(
                channelId = item.order?.orderItems?.firstOrNull()?.channel?.channelId ?: "",
                returnUrl = "streamapp://mychannels",
                item = item,
                isPaid = true,
                action = "UPDATE_PAYMENT"
            )
        }
    }

    /**
     * Gives the payment-edit web address for each environment; used only on AddToCartSuccess for a
     * payment method change.
     */
    private val Environment.mobileChannelRegisterUrl: String
        @Suppress("KotlinConstantConditions")
        get() {
            // The when lists every Environment case and has no else, so a new enum value breaks
            // compilation here until it is mapped; LOCAL builds its address through localUrl with
            // the same path.
            return when (this) {
                Environment.PRODUCTION -> "https://media.example/buy/mobile/channel/payment-edit"
                Environment.STAGING -> "https://stag.media.example/buy/mobile/channel/payment-edit"
                Environment.DEVELOPMENT -> "https://dev.media.example/buy/mobile/channel/payment-edit"
                Environment.LOCAL -> Environment.localUrl("/buy/mobile/channel/payment-edit")
            }
        }

    private fun showCancelConfirmDialog(
        item: SubscriptionHistoryItem, isEligibleForRefund: Boolean
    ) {
        // One confirmation sheet at a time; both the direct menu path and the refund-eligibility
        // path arrive here, and the second caller is ignored while one is open.
        if (cancelConfirmDialog != null) return
        cancelConfirmDialog = UnsubscribeBottomSheet.newInstance(
            item, isEligibleForRefund
        ).apply {
            setDialogListener(object : UnsubscribeBottomSheet.DialogListener {
                override fun onAttached() {
                    trackModel.logPageView(
                        pageName = PageName.CHANNEL_CANCELLATION_CONFIRMATION.pageName,
                        domain = "discover",
                        pvAction = "entry",
                        sourceType = this@MyChannelsFragment.screenName.pageName
                    )
                }

                override fun onDismiss() {
                    trackModel.logPageView(
                        pageName = PageName.CHANNEL_CANCELLATION_CONFIRMATION.pageName,
                        domain = "discover",
                        pvAction = "exit",
                        sourceType = this@MyChannelsFragment.screenName.pageName
                    )
                    cancelConfirmDialog = null
                }

                override fun onConfirmCancel(item: SubscriptionHistoryItem?, isEligibleForRefund: Boolean) {
                    // A null item from the sheet stops the flow, so no reason dialog opens.
                    item ?: return
                    showRefundReasonDialog(item, isEligibleForRefund)
                }

                override fun onWatchContent(item: SubscriptionHistoryItem?) {
                    openChannelPage(item)
                }
            })
        }
        // Uses the same tag as the reason dialog; both are guarded separately by their own fields.
        if (cancelConfirmDialog?.isAttached() == true || cancelConfirmDialog?.isAdded == true) return
        cancelConfirmDialog?.show(requireActivity().supportFragmentManager, "ChannelUnsubscribeFragment")
    }

    private fun showSubscriptionEntryFromMenu(item: SubscriptionHistoryItem) {
        showSubscriptionEntry(item)
    }

    private fun showSubscriptionEntry(item: SubscriptionHistoryItem) {
        // Shared by the row's resubscribe button and the menu entry; the first order item's
        // channel, possibly null, is what the sheet offers.
        if (subscriptionEntryDialog != null) return
        val channel = item.order?.orderItems?.firstOrNull()?.channel
        subscriptionEntryDialog = ChannelSubscriptionSheet.createForChannel(channel, false).apply {
            setDialogListener(object : ChannelSubscriptionSheet.DialogListener {
                override fun onShown() {
                    val pageName =
                        if (this@MyChannelsFragment.abTestViewModel.isShowChannelPricePlanEnabled()) PageName.CHANNEL_SUBSCRIPTION_PLAN.pageName else PageName.CHANNEL_SUBSCRIPTION_ENTRY.pageName
                    trackModel.logPageView(
                        pageName = pageName,
                        domain = "discover",
                        pvAction = "entry",
                        sourceType = this@MyChannelsFragment.screenName.pageName,
                    )
                }

                override fun onPlanSelected(contentId: String, channelId: String, skuId: String) {
                    // An empty channel id from the sheet is ignored, so nothing is added to the
                    // cart.
                    if (channelId.isEmpty()) return
                    val pageName = this@MyChannelsFragment.screenName.pageName
                    myChannelsViewModel.addChannelToCart(
                        channelId = channelId,
                        returnUrl = "streamapp://mychannels",
                        skuId = skuId,
                        item = item
                    )
                }

                override fun onChannelSelected(contentId: String, channelId: String) {
                    if (channelId.isEmpty()) return
                    val pageName = this@MyChannelsFragment.screenName.pageName
                    myChannelsViewModel.addChannelToCart(
                        channelId = channelId,
                        returnUrl = "streamapp://mychannels",
                        item = item
                    )
                }

                override fun onDismiss() {
                    val pageName =
                        if (this@MyChannelsFragment.abTestViewModel.isShowChannelPricePlanEnabled()) PageName.CHANNEL_SUBSCRIPTION_PLAN.pageName else PageName.CHANNEL_SUBSCRIPTION_ENTRY.pageName
                    trackModel.logPageView(
                        pageName = pageName,
                        domain = "discover",
                        pvAction = "exit",
                        sourceType = this@MyChannelsFragment.screenName.pageName
                    )
                    subscriptionEntryDialog = null
                }
            })
        }
        // Showing is skipped when the fragment is not added or is detached, since requireActivity
        // would throw; the field is still set and stays so until a later onDismiss.
        if (isAdded && !isDetached && (subscriptionEntryDialog?.isAttached() != true)) {
            subscriptionEntryDialog?.show(requireActivity().supportFragmentManager, "ChannelSubscriptionEntryFragment")
        }
    }

    private fun openChannelPage(item: SubscriptionHistoryItem?) {
        item ?: return
        // Outside the enabled A/B group, and on tablets within it, only a message is shown and no
        // page opens.
        if (abTestViewModel.isChannelContentEnabledGroup()) {
            if (requireContext().isTablet()) {
                baseActivity?.showMessage("Channel page is unavailable for now!")
            } else {
                val channel = item.order?.orderItems?.firstOrNull()
                val fragment = ChannelPageFragment.newInstance(
                    channelName = channel?.channel?.title ?: "", channelId = channel?.channel?.channelId ?: ""
                )
                // A fragment without a context passes false for the second flag.
                addFragment(fragment, context?.isTablet() == false, true)
            }
        } else baseActivity?.showMessage("Channel page is unavailable for now!")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupRecyclerView()
        // Tying the callback to viewLifecycleOwner means each new view adds one fresh registration
        // and the old one is dropped.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
        // Triggers a reload each time the view is created, so returning to this screen shows
        // current subscriptions.
        myChannelsViewModel.invalidateDataSource()
    }

    /**
     * Wrapped in runIfAttached so nothing touches the binding while the fragment is detached.
     */
    private fun setupRecyclerView() = runIfAttached {
        binding.myChannelsList.apply {
            layoutManager = LinearLayoutManager(this@MyChannelsFragment.context, RecyclerView.VERTICAL, false)
            adapter = Adapter
            runWithContextIfAttached {
                // The divider keeps its default drawable if divider_inset cannot be loaded.
                addItemDecoration(DividerItemDecoration(requireContext(), RecyclerView.VERTICAL).apply {
                    ContextCompat.getDrawable(it, R.drawable.divider_inset)?.let { drawable ->
                        setDrawable(drawable)
                    }
                })
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observers use the fragment as owner, not the view, so they are registered once in
        // onCreate and keep delivering while the view is rebuilt; null values are skipped.
        myChannelsViewModel.addCartState.observe(this) { state ->
            state?.let { updateUiState(state) }
        }
        myChannelsViewModel.pagedChannels.observe(this) { list ->
            list?.let { Adapter.submitList(list) }
        }
        myChannelsViewModel.subscriptionState.observe(this) { state ->
            state?.let { cancelResult(it) }
        }
        myChannelsViewModel.refundState.observe(this) { state ->
            state?.let { handleRefundState(it) }
        }
    }

    /**
     * Together with onResume, logs an exit and entry page view with the profile settings page as
     * source on each pause and resume.
     */
    override fun onPause() {
        super.onPause()
        trackModel.logPageView(
            pageName = screenName.pageName,
            domain = "discover",
            pvAction = "exit",
            sourceType = PageName.PROFILE_SETTINGS.pageName
        )
    }

    override fun onResume() {
        super.onResume()
        trackModel.logPageView(
            pageName = screenName.pageName,
            domain = "discover",
            pvAction = "entry",
            sourceType = PageName.PROFILE_SETTINGS.pageName
        )
    }

    private fun setupToolbar() {
        val view = view ?: return
        view.findViewById<AppCompatTextView>(R.id.textTitle).text =
            resources.getString(R.string.label_my_channels)
        view.findViewById<ImageView>(R.id.buttonLeft).apply {
            visibility = View.VISIBLE
            // throttleFirst passes the first tap and drops further taps within the next 500 ms, so
            // a double tap does not pop twice.
            RxView.clicks(this).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe {
                requireActivity().onBackPressed()
            }
        }
    }

    /**
     * Maps each cart state to which of list, empty state and loading indicator is visible; Error
     * also shows the error's display message in a short snackbar when a context exists.
     */
    private fun updateUiState(uiState: AddToCartState) {
        when (uiState) {
            is AddToCartState.Success -> {
                hideEmptyState()
                hideLoading()
                binding.myChannelsList.show()
            }

            is AddToCartState.Loading -> {
                binding.myChannelsList.hide()
                hideLoading()
                showEmptyState()
            }

            is AddToCartState.Idle -> {
                hideEmptyState()
                binding.myChannelsList.hide()
                showLoading()
            }

            is AddToCartState.Error -> {
                binding.myChannelsList.hide()
                hideEmptyState()
                hideLoading()
                runIfAttached {
                    context?.let {
                        val message = uiState.error.getDisplayMessage(it)
                        showMessageSnackbar(message)
                    }
                }
            }

            is AddToCartState.AddToCartSuccess -> {
                // Only payment-method changes open the payment-edit page; any other successful add
                // loads the channel URL for the current environment.
                if (uiState.isChangePaymentMethod) {
                    // The alternative flow copies the URL to the clipboard and confirms with a
                    // snackbar instead of opening a browser.
                    if (uiState.isAlternativeFlow) {
                        val url = environmentViewModel.findCurrentEnvironment().mobileChannelRegisterUrl
                        val clipboard = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                        val clip = ClipData.newPlainText("text", url)
                        clipboard?.setPrimaryClip(clip)
                        showSuccessSnackbar(getString(R.string.channel_copy_completed))
                    } else {
                        val url = environmentViewModel.findCurrentEnvironment().mobileChannelRegisterUrl
                        openWebUrl(url)
                    }
                } else {
                    // loadChannelUrl receives only the environment and nothing from uiState.
                    loadChannelUrl(environment = environmentViewModel.findCurrentEnvironment())
                }
            }
        }
    }

    private fun showSuccessSnackbar(message: String) = showCoordinatorMessage(SnackbarType.SUCCESS, message)
    private fun showErrorSnackbar(message: String) = showCoordinatorMessage(SnackbarType.ERROR, message)

    private fun showCoordinatorMessage(type: SnackbarType, message: String) {
        PlaySnackbar.makeOnGroup(binding.coordinatorLayout, message, type).show()
    }

    /**
     * Uses the plain Material snackbar, unlike the success and error helpers above, which go
     * through PlaySnackbar with a type.
     */
    private fun showMessageSnackbar(message: String) =
        Snackbar.make(binding.coordinatorLayout, message, Snackbar.LENGTH_SHORT).show()

    private fun hideEmptyState() = binding.scrollViewEmptyStateContainer.hide()

    private fun showEmptyState() = binding.scrollViewEmptyStateContainer.show()

    /**
     * Handles the result of cancelSubscription: Empty means the request is in progress, so loading
     * shows until Success or Error arrives.
     */
    private fun cancelResult(state: ResultState) = when (state) {
        is ResultState.Empty -> {
            showLoading()
        }

        is ResultState.Success -> {
            hideLoading()
            showSuccessSnackbar(getString(R.string.my_channel_unsubscribe_successful))
            // Reload the channel list after a short delay
            runDelayed(this, delay = 2000) { myChannelsViewModel.invalidateDataSource() }
        }

        is ResultState.Error -> {
            // On failure the list is not reloaded, so the item keeps its previous state on screen.
            hideLoading()
            showErrorSnackbar(getString(R.string.channel_cancel_failed_snackbar))
        }
    }

    /**
     * Used by the resolve-payment flow; without the flag it asks for UPDATE_PAYMENT_AND_PAY with
     * isPaid set, while with the flag updatePaymentMethod sends UPDATE_PAYMENT because
     * forceCreditCardChange is false.
     */
    private fun startUpdatePayment(item: SubscriptionHistoryItem) {
        if (abTestViewModel.isShowChannelPricePlanEnabled()) {
            updatePaymentMethod(item, forceCreditCardChange = false)
        } else {
            myChannelsViewModel.addChannelToCart(
                channelId = item.order?.orderItems?.firstOrNull()?.channel?.channelId ?: "",
                returnUrl = "streamapp://mychannels",
                item = item,
                isPaid = true,
                action = "UPDATE_PAYMENT_AND_PAY"
            )
        }
    }

    /**
     * Returns without calling the cart when the item has no first order item or channel, unlike
     * the direct calls that pass an empty id.
     */
    private fun updatePaymentMethod(item: SubscriptionHistoryItem, forceCreditCardChange: Boolean) {
        val channelId = item.order?.orderItems?.firstOrNull()?.channel?.channelId ?: return
        myChannelsViewModel.addChannelToCart(
            channelId = channelId,
            returnUrl = "streamapp://mychannels",
            item = item,
            action = if (forceCreditCardChange) "UPDATE_PAYMENT_AND_PAY" else "UPDATE_PAYMENT"
        )
    }

    /**
     * An item without an order id is dropped without feedback; otherwise the item is stored first
     * because the eligibility result arrives later through refundState and carries no item of its
     * own.
     */
    private fun startRefund(item: SubscriptionHistoryItem) {
        val orderId = item.order?.id ?: return
        myChannelsViewModel.selectItem(item)
        myChannelsViewModel.checkRefundEligibility(orderId)
    }

    /**
     * Opened from the confirmation sheet; isEligibleForRefund passes through unchanged and is sent
     * to cancelSubscription as isImmediateCancel.
     */
    private fun showRefundReasonDialog(item: SubscriptionHistoryItem, isEligibleForRefund: Boolean) {
        if (refundReasonDialog != null) return
        refundReasonDialog = ChannelUnsubscribeReasonDialog.newInstance(
            item, isEligibleForRefund
        ).apply {
            setDialogListener(object : ChannelUnsubscribeReasonDialog.DialogListener {
                override fun onAttached() {
                    trackModel.logPageView(
                        pageName = PageName.CHANNEL_CANCELLATION_REASON.pageName,
                        domain = "discover",
                        pvAction = "entry"
                    )
                }

                override fun onDismiss() {
                    trackModel.logPageView(
                        pageName = PageName.CHANNEL_CANCELLATION_REASON.pageName,
                        domain = "discover",
                        pvAction = "exit"
                    )
                    refundReasonDialog = null
                }

                override fun onUnsubscribe(
                    item: SubscriptionHistoryItem?,
                    selectedRefundReason: Set<String>,
                    isEligibleForRefund: Boolean
                ) {
                    // Uses the order id as the subscription id, sending an empty string when the
                    // item or order is null; the outcome comes back through subscriptionState into
                    // cancelResult.
                    myChannelsViewModel.cancelSubscription(
                        subscriptionId = item?.order?.id ?: "",
                        reason = selectedRefundReason,
                        isImmediateCancel = isEligibleForRefund
                    )
                }
            })
        }
        if (refundReasonDialog?.isAttached() == true || refundReasonDialog?.isAdded == true) return
        refundReasonDialog?.show(requireActivity().supportFragmentManager, "ChannelUnsubscribeFragment")
    }

    /**
     * Completes the flow started by startRefund: loading shows while checking, then the
     * confirmation sheet opens with the eligibility found.
     */
    private fun handleRefundState(result: EligibilityResult) {
        when (result) {
            is EligibilityResult.Empty -> showLoading()
            is EligibilityResult.Success -> {
                hideLoading()
                // Without a stored selection the loading indicator is hidden but no sheet opens.
                val item = myChannelsViewModel.selectedItem ?: return
                showCancelConfirmDialog(
                    item = item, isEligibleForRefund = result.isEligible
                )
            }

            is EligibilityResult.Error -> {
                hideLoading()
                // A failed eligibility check still lets the user cancel, but treats the item as
                // not refundable.
                val item = myChannelsViewModel.selectedItem ?: return
                showCancelConfirmDialog(
                    item = item, isEligibleForRefund = false
                )
            }
        }
    }
}

/*
 * Shows one tab of a content detail screen as a WebView page picked from the tab passed in the
 * arguments, with a dropdown that switches between ticket pages. Each navigation goes through
 * handleOverrideUrlLoading, which keeps it in the ticketing flow, turns it into an intent, routes
 * it as an in-app deeplink or opens it in an outside viewer. The page calls back through a
 * JavaScript bridge whose actions arrive in onWebViewContent. Reminder actions go to
 * ReminderViewModel, and its observed reminderState is written back into the page with
 * evaluateJavascript. When notifications are neither active nor allowed to show, a push opt-in
 * dialog runs first, and the requested event id waits in pendingReminderEventId.
 */
package features.contentdetail.ticketing

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.Observer
import app.bindingadapters.ActivityLauncher
import app.bindingadapters.AppStateHelper
import app.bindingadapters.DeeplinkParser
import app.bindingadapters.buildPlayStoreIntent
import app.bindingadapters.canHandleIntent
import app.bindingadapters.isPackageInstalled
import app.bindingadapters.launchPackage
import app.content3.PageName
import app.content3.PromptType
import app.contentdetail2.DetailState
import app.contentdetail2.ReviewHost
import app.detail.tabs.ContentDetailTab
import app.hilt.fragment.BaseContentDetailFragment
import app.lantetor.model.LanteTor
import app.lantetor.model.LanteTorTab
import app.lantetor.model.LanteTorTicketInfo
import app.lantetor.model.TicketTabType
import app.model.DeepLinkEvent
import app.model.MediaItem2
import app.model.NotificationOpt
import app.model.VoteCallbackJs
import app.play.web.PlayChromeClient
import app.play.web.WebViewListener
import app.telvavan.WebViewCallback
import app.util.runDelayed
import app.util.runIfAttached
import app.util.runWithContextIfReady
import app.util.startActivityWithNoAnim
import app.video.upcoming.ReminderState
import app.webbridge.PlayDesignInterface
import app.webbridge.WebCallbackBridge
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.DialogHelper
import com.telvilia.mobile.video.commons.helpers.ErrorLogger
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingMode
import com.telvilia.mobile.video.commons.helpers.viewbinding.viewBinding
import com.telvilia.mobile.video.databinding.FragmentContentDetailTicketingBinding
import com.telvilia.mobile.video.features.contentdetail.revamp.RevampContentDetailViewModel
import com.telvilia.mobile.video.features.contentdetail.revamp.viewpager.ticketing.ContentDetailTicketingViewModel
import com.telvilia.mobile.video.features.download.DownloadViewModel
import com.telvilia.mobile.video.features.live.EventDetailActivity
import com.telvilia.mobile.video.features.notification.NotificationViewModel
import com.telvilia.mobile.video.features.profile.ProfileViewModel
import com.telvilia.mobile.video.features.promotion.PromotionViewModel
import com.telvilia.mobile.video.features.track.TrackViewModel
import com.telvilia.mobile.video.features.upcoming.ReminderViewModel
import org.greenrobot.eventbus.EventBus
import live.detail.LiveDetailFragment
import logging.Logger
import org.json.JSONObject
import selvodor.MatchSelectionDialog
import video.support.isTablet
import viewbinding.ViewBindingUtils

/**
 * Several callbacks from the implemented interfaces have empty bodies here, so those events cause
 * no change in this tab.
 */
class ContentDetailTicketingFragment :
    BaseContentDetailFragment(R.layout.fragment_content_detail_ticketing),
    WebViewListener,
    PlayDesignInterface,
    WebCallbackBridge.CallbackListener,
    ReviewHost {

    /**
     * The tablet path of openEventDetail builds its track id and source page from this value.
     */
    override val screenName get() = PageName.NO_NAME

    /**
     * Scoped to the parent fragment, so the selected tab and contentId are shared with the screen
     * that hosts this tab.
     */
    private val revampViewModel: RevampContentDetailViewModel by viewModels({ requireParentFragment() })

    private val promotionViewModel: PromotionViewModel by viewModels()

    private val reminderViewModel: ReminderViewModel by viewModels()

    private val notificationViewModel: NotificationViewModel by viewModels()

    private val trackViewModel: TrackViewModel by viewModels()

    /**
     * Activity-scoped; it is read only to check login before a ticket download.
     */
    private val accountManager by activityViewModels<ProfileViewModel>()

    private val downloadViewModel: DownloadViewModel by viewModels()

    /**
     * Holds the ticket last chosen in the dropdown, so the dialog can preselect it when opened
     * again.
     */
    private val ticketingViewModel: ContentDetailTicketingViewModel by viewModels()

    private val binding by viewBinding(
        FragmentContentDetailTicketingBinding::class.java,
        ViewBindingMode.BIND,
        ViewBindingUtils.getNoOpCallback()
    )
    /**
     * Read lazily from the bundle built by newInstance; it is null when the key is absent or was
     * stored as null.
     */
    private val lanteTor: LanteTor? by lazy { arguments?.getParcelable<LanteTor>(X_EVENT_TICKETING) }
    private val tabInfo: LanteTorTab? by lazy { arguments?.getParcelable<LanteTorTab>(X_EVENT_TAB_INFO) }
    /**
     * Set when a ticketing URL contains a given host and cleared when the submission-complete page
     * is reached.
     */
    private var ticketLinkVisited = false
    /**
     * Non-null from creation until onDismiss, which keeps a second dialog from opening on repeated
     * taps.
     */
    private var tabSelectDialog: MatchSelectionDialog? = null
    /**
     * Holds the id from a SET_REMINDER call made while push permission was missing, so the opt-in
     * dialog's agree action can pass it on; when it is null, the promotion's event id is used.
     */
    private var pendingReminderEventId: String? = null

    companion object {

        private const val X_EVENT_TICKETING = "X_EVENT_TICKETING"
        private const val X_EVENT_TAB_INFO = "X_EVENT_TAB_INFO"

        /**
         * Either argument may be null; with a null tabInfo, onViewCreated loads no page and
         * selects no tab.
         */
        fun newInstance(
            lanteTor: LanteTor?,
            tabInfo: LanteTorTab?
        ) =
            ContentDetailTicketingFragment().apply {
                arguments = bundleOf(X_EVENT_TICKETING to lanteTor, X_EVENT_TAB_INFO to tabInfo)
            }
    }

    /**
     * True once the view is gone or the fragment is detached; the page-load callbacks use it to
     * skip touching the progress bar.
     */
    private fun shouldSkipUi(): Boolean {
        return !isViewReady() || !isAdded
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered once in onCreate with the fragment as owner; null states are dropped before
        // handling.
        reminderViewModel.reminderState.observe(this, Observer { state ->
            state?.let { handleReminderState(it) }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs first so the WebView client, chrome client and JS bridge are in place before either
        // loadUrl call below.
        setupWebView()
        // setBackground also posts to the UI thread and checks isAdded again before it touches the
        // WebView.
        runIfAttached {
            context?.let { ctx ->
                setBackground(ContextCompat.getColor(ctx, R.color.ticketing_tab_background))
            }
        }

        // Without tab info, no page is loaded and no tab is reported to the parent.
        tabInfo?.let { tabInfo ->
            if (TicketTabType.fromValue(tabInfo.type.orEmpty()) == TicketTabType.TICKETS) {
                binding.dropDownText.setOnClickListener {
                    onTabDropdownClicked(tabInfo)
                }
                binding.dropDownText.text = tabInfo.tickets?.firstOrNull()?.name.orEmpty()
                binding.dropDownText.visibility = View.VISIBLE

                // Init layout properly
                (binding.nestedScrollView.layoutParams as ConstraintLayout.LayoutParams).apply {
                    topMargin = resources.getDimensionPixelSize(R.dimen.sizing_spacing_75)
                }.also { params ->
                    binding.nestedScrollView.layoutParams = params
                }
                loadUrl(tabInfo.tickets?.firstOrNull()?.url.orEmpty())
            } else {
                // return@let leaves the whole block when the tab has no URL, so the margin reset,
                // the hidden dropdown and selectTab are all skipped.
                loadUrl(tabInfo.url ?: return@let)

                // Init layout properly
                (binding.nestedScrollView.layoutParams as ConstraintLayout.LayoutParams).apply {
                    topMargin = resources.getDimensionPixelSize(R.dimen.spacing_zero)
                }.also { params ->
                    binding.nestedScrollView.layoutParams = params
                }
                binding.dropDownText.visibility = View.GONE
            }

            // GENERAL maps to GENERAL_INFO; TICKETS and any unknown or empty type map to
            // TICKETING_INFO.
            val tabType = when (TicketTabType.fromValue(tabInfo.type.orEmpty())) {
                TicketTabType.GENERAL -> ContentDetailTab.TabType2.GENERAL_INFO
                else -> ContentDetailTab.TabType2.TICKETING_INFO
            }
            revampViewModel.selectTab(tabType, DetailState.Loaded.BottomTabState.TabLoaded.BottomTabsStatus.BottomTabStatus(true, true))
        }
    }

    /**
     * Does nothing when the tab has no ticket list; otherwise it preselects the remembered match,
     * or else the first ticket.
     */
    private fun onTabDropdownClicked(tabInfo: LanteTorTab) {
        val tickets = tabInfo.tickets ?: return
        val selected = ticketingViewModel.match ?: tickets.firstOrNull()
        showTabSelectDialog(tickets, selected)
    }

    private fun showTabSelectDialog(
        tickets: List<LanteTorTicketInfo>,
        selected: LanteTorTicketInfo?,
    ) {
        // Only one dialog at a time; the field is cleared again in onDismiss.
        if (tabSelectDialog != null) return

        tabSelectDialog = MatchSelectionDialog.newInstance(tickets, selected)
        tabSelectDialog?.setDialogListener(object : MatchSelectionDialog.DialogListener {
            override fun onTicketSelected(item: LanteTorTicketInfo) {
                // The label changes even for an item without a URL, but the stored match and the
                // page change only when a URL is present.
                binding.dropDownText.text = item.name
                item.url?.let {
                    ticketingViewModel.updateMatch(item)
                    loadUrl(it)
                }
            }

            override fun onDismiss() {
                tabSelectDialog = null
            }

            override fun onAttached() {
            }
        })
        // Skips show when the new dialog already reports itself attached or added.
        if (tabSelectDialog?.isAttached() == true || tabSelectDialog?.isAdded == true) return
        tabSelectDialog?.show(childFragmentManager, MatchSelectionDialog::class.java.simpleName)
    }

    /**
     * Idle shows the loader; every other state hides it first. Bulk status and single updates are
     * pushed into the page, and any other state only hides the loader.
     */
    private fun handleReminderState(state: ReminderState) {
        if (state != ReminderState.Idle)
            hideLoading()

        when (state) {
            ReminderState.Idle -> showLoading()
            is ReminderState.BulkReminderStatus -> {
                syncReminders(state.reminderStatus)
            }
            is ReminderState.Updated -> updateReminderState(state.reminder, state.contentId)
            else -> {
            }
        }
    }

    /**
     * Always returns true, so the WebView never loads the deeplink itself, even when parsing
     * yields null. A ticket download runs only for a logged-in user with both ids present as
     * strings; any other target is posted on EventBus after 300 ms.
     */
    private fun handleDeeplink(url: String): Boolean {
        val parsedDeepLink = DeeplinkParser.parseDeeplink(url, "app_webview")
        Logger.log("Handle deeplink for : $url")
        parsedDeepLink?.let { deepLink ->
            if (deepLink.target == "download/ticket") {
                if (accountManager.isLoggedIn) {
                    (deepLink.queries["ticketId"] as String?)?.let { ticketId ->
                        (deepLink.queries["scheduleId"] as String?)?.let { scheduleId ->
                            downloadViewModel.downloadTicket(scheduleId, ticketId)
                        }
                    }
                }
            } else {
                runDelayed(this, 300L) {
                    EventBus.getDefault().post(DeepLinkEvent(deepLink))
                }
            }
        }
        return true
    }

    /**
     * A missing or non-string eventId becomes an empty string. Phones start EventDetailActivity.
     * Tablets, or a null context, add LiveDetailFragment instead. Both paths build a track id such
     * as "pageName:contentId" from the parent's contentId.
     */
    private fun openEventDetail(payload: HashMap<String, Any?>?) {
        val context = context
        if (payload == null)
            return
        val eventId = payload["eventId"] as? String ?: ""
        if (context != null && !context.isTablet()) {
            val sourcePage = PageName.CONTENT_DETAIL
            startActivityWithNoAnim(
                EventDetailActivity.buildIntent(
                    context,
                    eventId,
                    trackId = "${sourcePage.pageName}:${revampViewModel.contentId}",
                    pageSource = sourcePage.pageName,
                    sourcePage = sourcePage.pageName,
                    sourceTab = "",
                    sourceModule = ""
                )
            )
        } else {
            addFragment(
                LiveDetailFragment.newInstance(
                    eventId,
                    "LIVE",
                    "${screenName.pageName}:${revampViewModel.contentId}",
                    "",
                    order = 0,
                    sourcePage = screenName.pageName,
                    sourceTab = "",
                    sourceModule = ""
                )
            )
        }
    }

    private fun syncReminders(reminderStatus: Map<String, Boolean>) {
        // Builds a JS object literal from the map; for example {a=true, b=false} becomes
        // setReminders({"a":true,"b":false}). JSONObject.quote escapes quotes in ids, and an empty
        // map gives setReminders({}).
        val ids = reminderStatus.entries.map { "${JSONObject.quote(it.key)}:${it.value}" }.joinToString(",", "{", "}")
        val jsFunction = "setReminders($ids)"
        Logger.log("Call $jsFunction")
        binding.webView.evaluateJavascript(jsFunction) { logSetRemindersResult(it) }
    }

    private fun logSetRemindersResult(it: String?) {
        Logger.log("Promotion Event setReminders() $it")
    }

    private fun updateReminderState(isChecked: Boolean, contentId: String) {
        Logger.log("Promotion Event updateReminderState: $isChecked")
        // For contentId abc this is {"eventId":"abc"}, so a true flag calls
        // setReminder({"eventId":"abc"}) and a false flag calls revokeReminder with the same
        // object.
        val eventId = "{\"eventId\":${JSONObject.quote(contentId)}}"
        val jsFunction = if (isChecked) "setReminder($eventId)" else "revokeReminder($eventId)"
        Logger.log("Promotion Event updateReminderState jsFunction: $jsFunction")
        binding.webView.evaluateJavascript(jsFunction) { logEvaluateResult(it) }
    }

    private fun handleGetReminders(payload: HashMap<String, Any?>?) {
        // Anything other than a List under eventIds ends here with no request; the cast is
        // unchecked, so element types are not verified.
        val contentIds = payload?.get("eventIds") as? List<String> ?: return
        reminderViewModel.loadBulkReminderStatus(contentIds)
    }

    private fun handleSetReminder(payload: HashMap<String, Any?>?) {
        when {
            // Sets the reminder at once when notifications are active or may be shown; otherwise
            // it saves the id and asks for push consent first.
            notificationViewModel.isNotificationActive() || notificationViewModel.canShowNotification() -> {
                scheduleSetReminder(payload)
            }
            else -> {
                pendingReminderEventId = payload?.get("eventId") as? String
                showPushDialog()
            }
        }
    }

    @SuppressLint("JavascriptInterface", "AddJavascriptInterface")
    private fun addJsBridge() {
        // Exposes the bridge object to page scripts under a fixed global name, with this fragment
        // passed in as its listener.
        binding.webView.addJavascriptInterface(WebCallbackBridge(this), "CoupangPlay")
    }

    private fun setPurchasing(isPurchasing: Boolean) {
        // The marketing flag follows the purchase state; when a purchase ends or purchased tickets
        // are shown, the account is refreshed.
        promotionViewModel.isMarketingFlag = isPurchasing

        if (!isPurchasing)
            promotionViewModel.refreshAccount()
    }

    private fun logEvaluateResult(it: String?) {
        Logger.log("Promotion Event evaluateJavascript() $it")
    }

    private fun logRedirectResult(it: String?) {
        Logger.log("Promotion Event evaluateJavascript() $it")
    }

    private fun trackLoadError(request: WebResourceRequest?, error: WebResourceError?) {
        runIfAttached {
            // Null request or error parts reach the log as the string "null", because toString is
            // called on nullable values.
            trackViewModel.logPlaybackError(request?.url.toString(), error?.errorCode.toString(), error?.description.toString())
        }
    }

    override fun onLoadFailed() {
    }

    /**
     * A null color falls back to black; the work is posted to the UI thread and skipped if the
     * fragment is no longer added.
     */
    private fun setBackground(color: Int?) {
        activity?.runOnUiThread {
            if (isAdded) {
                binding.webView.setBackgroundColor(color ?: Color.BLACK)
            }
        }
    }

    /**
     * Called 300 ms after the page reports TICKET_PAGE_LOADED; it tells the page that redirect
     * deeplinks are handled.
     */
    private fun informDeeplinkSupport() {
        Logger.log("Inform Microsite if this version is support for new deeplink")
        binding.webView.evaluateJavascript("setRedirectDeeplinkEnabled()", ::logRedirectResult)
    }

    private fun loadUrl(url: String) {
        binding.webView.loadUrl(url)
    }

    /**
     * Uses requireContext, so it must run while the fragment is attached, as it does from
     * onViewCreated.
     */
    private fun setupWebView() {
        binding.webView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.background))
        binding.webView.webViewClient = object : WebViewClient() {

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)

                // Both page callbacks run only through runWithContextIfReady, so loads that finish
                // after detach do not touch the progress bar.
                runWithContextIfReady {
                    onPageLoaded(url)
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)

                runWithContextIfReady {
                    onLoadStarted()
                }
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                trackLoadError(request, error)
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                return handleOverrideUrlLoading(view, request?.url?.toString())
            }

            // The string overload is the one older Android versions call; both overloads share the
            // same routing.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                return handleOverrideUrlLoading(view, url)
            }
        }
        binding.webView.setWebChromeClient(PlayChromeClient(this))
        // Single-window mode means links that ask for a new window are not opened in separate
        // WebView windows.
        binding.webView.getSettings().setSupportMultipleWindows(false)
        addJsBridge()
    }

    /**
     * Returning true tells the WebView the app handled the URL; false lets the WebView load it.
     * Ticketing URLs are checked first, so they never reach the external branch. Of all cases,
     * only a ticketing URL that handleTicketingUrl declines is loaded in place.
     */
    private fun handleOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        Logger.log("handleOverrideUrlLoading :: $url")
        if (view == null) return false
        if (url == null) return false

        return when {
            AppStateHelper.isTicketingUrl(url) -> {
                handleTicketingUrl(url, view)
            }
            url.startsWith("intent:") -> {
                handleIntentUrl(url, view)
            }
            url.startsWith("coupangplay:") -> { // deeplink
                handleDeeplink(url)
            }
            else -> {
                openExternalUrl(view.context, url)
            }
        }
    }

    /**
     * Always returns true, so the WebView never loads the URL, even when no app accepts the
     * intent; onExternalAppLaunched runs only after startActivity is reached.
     */
    private fun openExternalUrl(context: Context, url: String): Boolean {
        ActivityLauncher.runSafely {
            Logger.log("Handle launch url : $url")
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            if (canHandleIntent(context, intent)) {
                context.startActivity(intent)
                onExternalAppLaunched()
            }
        }
        return true
    }

    /**
     * Hides the progress bar only when both readiness checks pass; any exception is logged and not
     * rethrown.
     */
    override fun onPageLoaded(url: String?) {
        // Hide Loading screen
        try {
            if (!isUiReady()) {
                return
            }
            if (shouldSkipUi()) return
            binding.progressBar.setVisibility(View.GONE)
        } catch (e: Exception) {
            Logger.logError(e)
        }
    }

    /**
     * The mirror of onPageLoaded: it shows the progress bar under the same two checks.
     */
    override fun onLoadStarted() {
        // Show Loading screen
        try {
            if (!isUiReady()) {
                return
            }
            if (shouldSkipUi()) return
            binding.progressBar.setVisibility(View.VISIBLE)
        } catch (e: Exception) {
            Logger.logError(e)
        }
    }

    /**
     * Returns false without a context, or when parsing or launching throws, which lets the WebView
     * try the URL itself.
     */
    private fun handleIntentUrl(url: String, view: WebView): Boolean {
        val context = context ?: return false
        Logger.log("Handle intent scheme url : $url")
        return try {
            var isHandled = true
            val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
            // With the component and selector cleared and BROWSABLE added, the parsed intent is
            // resolved by the system against browsable activities, not sent to a class named in
            // the URL.
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            intent.component = null
            intent.selector = null
            val packageName = intent.`package`
            val fallbackUrl = intent.getStringExtra("browser_fallback_url")

            // 인텐트 링크로 URL을 보낼 때 패키지명과 fallback을 정하지 않는다면,
            // 인텐트 링크 내부 scheme에 따라 자체적으로 처리한다.
            if (packageName == null || packageName.isEmpty() || isPackageInstalled(
                    view.context,
                    packageName
                )
            ) {
                // A resolvable intent is started. Otherwise the fallback URL is loaded in place,
                // and without one the result of launchPackage decides the return value.
                if (canHandleIntent(view.context, intent)) {
                    ActivityLauncher.startActivitySafely(context, intent)
                } else {
                    if (fallbackUrl != null) {
                        view.loadUrl(fallbackUrl)
                    } else {
                        isHandled = launchPackage(view.context, packageName)
                    }
                }
            } else {
                // The intent names a package that is not installed, so its store page is opened
                // instead.
                ActivityLauncher.startActivitySafely(
                    context,
                    buildPlayStoreIntent(packageName)
                )
            }
            isHandled
        } catch (e: Exception) {
            ErrorLogger.logException(e)
            false
        }
    }

    /**
     * Returns false, so the WebView loads the page, except on the submission-complete and
     * cancel-close pages. A URL ending in /delivery is saved as the display title. When a later
     * /payment/cancelClose URL arrives, that saved URL is loaded again; for example, a page ending
     * in /order/delivery is where the cancel returns to.
     */
    private fun handleTicketingUrl(url: String, view: WebView): Boolean {
        Logger.log("Processing Url : $url")
        if (url.contains("ticketlink.co.kr")) {
            ticketLinkVisited = true
        }

        if (url.endsWith("/delivery", true)) {
            promotionViewModel.setDisplayTitle(url)
        }

        // Loaded explicitly and reported as handled, so the WebView does not also start its own
        // load of the same URL.
        if (url.contains("/submissions/complete/index.html")) {
            ticketLinkVisited = false
            view.loadUrl(url)
            return true
        }

        if (url.endsWith("/payment/cancelClose", true)) {
            val displayTitle = promotionViewModel.getDisplayTitle()
            if (displayTitle.isNotEmpty()) {
                view.loadUrl(displayTitle)
            } else {
                onExternalAppLaunched()
            }
            return true
        }
        return false
    }

    fun handleOrientation() {
    }

    override fun onVoteSubmitted(voteSubmitInfo: VoteCallbackJs) {
    }

    override fun onWebViewContent(webViewCallback: WebViewCallback) {
        // Each action comes with an optional payload map; actions not listed here are ignored.
        when (webViewCallback.action) {
            "GET_REMINDERS" -> handleGetReminders(webViewCallback.payload)
            "SET_REMINDER" -> handleSetReminder(webViewCallback.payload)
            "REVOKE_REMINDER" -> revokeReminder(webViewCallback.payload)
            "NAVIGATE_EDP" -> openEventDetail(webViewCallback.payload)
            "CLOSE_WEBVIEW" -> onExternalAppLaunched()
            "TICKET_PAGE_LOADED" -> runDelayed(this, 300L) {
                informDeeplinkSupport()
            }
            "TICKET_PURCHASE_START" -> setPurchasing(true)
            "TICKET_PURCHASE_FINISHED" -> setPurchasing(false)
            "TICKET_SEE_PURCHASED_TICKET" -> setPurchasing(false)
        }
    }

    private fun revokeReminder(payload: HashMap<String, Any?>?) {
        // Posted to the main looper so the view model is called on the main thread; when there is
        // neither a payload id nor a promotion id, nothing is revoked.
        Handler(Looper.getMainLooper()).post {
            // Falls back to the promotion's event when the page sends no id
            val eventId = payload?.get("eventId") as? String ?: promotionViewModel.eventId
            Logger.log("Promotion Event removeEventReminder $eventId")
            if (eventId != null) {
                reminderViewModel.toggleReminder(false, eventId, "MARKETING", "DEFAULT")
            }
        }
    }

    /**
     * The null default makes the promotion's event id the target, as in the call from
     * updatePushEnabled.
     */
    private fun scheduleSetReminder(payload: HashMap<String, Any?>? = null) {
        Handler(Looper.getMainLooper()).post {
            // Falls back to the promotion's event when the page sends no id
            val eventId = payload?.get("eventId") as? String ?: promotionViewModel.eventId
            Logger.log("Promotion Event setEventReminder $eventId")
            if (eventId != null) {
                reminderViewModel.toggleReminder(true, eventId, "MARKETING", "DEFAULT")
            }
        }
    }

    private fun showPushDialog() {
        // Agreeing turns on app push and night push, passes the checkbox value as the
        // promotion-push flag and names the pending id, or else the promotion event, as content.
        val primaryListener: (Boolean) -> Unit = {
            val notificationOpt = NotificationOpt(
                appPush = true,
                nightAppPush = true,
                promoAppPush = it
            )
            notificationViewModel.updateNotificationOptions(
                notificationOpt,
                contentId = pendingReminderEventId ?: promotionViewModel.eventId
            )
            trackViewModel.updatePushOptIn(notificationOpt.appPush, notificationOpt.nightAppPush)
        }
        // Declining saves both push flags as off, so no reminder is scheduled from that path.
        val cancelListener: () -> Unit = {
            updatePushEnabled(false, false)
            trackViewModel.logAgreementDismiss()
        }

        val showListener: () -> Unit = {
            trackViewModel.logEmptyAgreement()
        }
        // Posted so the dialog is built on the main thread on a later loop turn.
        Handler(Looper.getMainLooper()).post {
            showPushOptInDialog(primaryListener, cancelListener, showListener, PromptType.EVENT_TICKETING.value)
        }
    }

    override fun onExternalAppLaunched() {
    }

    override fun onPrimaryColorChanged(color: Int?) {
    }

    override fun onAccentColorChanged(color: Int?) {
    }

    override fun onTitleChanged(title: String?) {
    }

    override fun onPlayContent(content: MediaItem2) {
    }

    override fun reload() {
    }

    override fun clearReviews() {
    }

    /** This tab holds no review list. */
    override val reviewList: RecyclerView? get() = null

    /** Loads the ticketing page again. */
    override fun refresh() {
        binding.webView.reload()
    }

    /**
     * The push opt-in prompt. The primary button agrees and reports the promotion-push checkbox;
     * the second button and the close icon decline. promptType picks the texts.
     */
    private fun showPushOptInDialog(onAgree: (Boolean) -> Unit, onDecline: () -> Unit, onShow: () -> Unit, promptType: String) {
        // No dialog without an activity. Both ticketing prompt types get the ticketing texts and
        // every other type the onboarding texts; showPushDialog always passes EVENT_TICKETING. A
        // touch outside the dialog does not dismiss it.
        val activity = activity ?: return
        val isTicketing = promptType == PromptType.EVENT_TICKETING.value || promptType == PromptType.EVENT_TICKETING_CDP.value
        DialogHelper.createInfoDialog(
            DialogHelper.DialogInfo(
                activity = activity,
                title = getString(if (isTicketing) R.string.notification_consent_modal_ticketing_header else R.string.signup_consent_modal_header),
                action = getString(if (isTicketing) R.string.notification_consent_modal_ticketing_cta_primary else R.string.notification_consent_modal_onboarding_cta_primary),
                action2 = getString(if (isTicketing) R.string.notification_consent_modal_ticketing_cta_secondary else R.string.notification_consent_modal_onboarding_cta_secondary),
                optionCheckbox = false,
                optionCheckboxLabel = getString(R.string.consent_modal_selection_prom_push),
                primaryActionClickListener = onAgree,
                actionRunnable2 = Runnable(onDecline),
                cancelRunnable = Runnable(onDecline),
                onShowCallback = onShow
            ),
            cancelOnTouchOutside = false
        )
    }

    override fun scrollToTop() {
    }

    /**
     * A null night flag is saved as false but is passed to tracking unchanged. The callback sets a
     * reminder for the promotion's event only when app push was turned on.
     */
    fun updatePushEnabled(appPushEnabled: Boolean, appPushEnabledNight: Boolean?) {
        Handler(Looper.getMainLooper()).post {
            notificationViewModel.updateNotificationOptions(NotificationOpt(appPush = appPushEnabled, nightAppPush = appPushEnabledNight == true)) {
                if (appPushEnabled) {
                    scheduleSetReminder()
                }
                trackViewModel.updatePushOptIn(appPushEnabled, appPushEnabledNight)
            }
        }
    }
}

/*
 * Shows a web page in a fragment whose behaviour comes entirely from "webview."-prefixed argument
 * keys. onViewCreated wires the action bar, web clients and close button, then onActivityCreated
 * loads the decoded URL, so the lateinit webView is always assigned before any load. Load and
 * title callbacks from the web client and chrome client update the progress indicator, title and
 * action-bar colors. The primary and secondary callback actions finish the activity with result 1
 * or 2. Changes to the action bar are posted with runOnUiThread and skipped once the fragment is
 * no longer added.
 */
package com.telvilia.mobile.video.features.web.views

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.ErrorLogger
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingMode
import com.telvilia.mobile.video.commons.helpers.viewbinding.viewBinding
import com.telvilia.mobile.video.commons.webview.view.CoupangWebView
import com.telvilia.mobile.video.databinding.FragmentWebviewBinding
import com.telvilia.mobile.video.features.track.TrackViewModel
import logging.Logger
import app.play.web.WebViewClient
import app.play.web.WebViewListener
import app.content3.PageName
import app.webbridge.PlayDesignInterface
import app.webbridge.TrackingBridge
import java.net.URLDecoder
import java.util.LinkedHashMap
import viewbinding.ViewBindingUtils

class WebViewFragment : WebViewFragmentBase(R.layout.fragment_webview),
    WebViewListener,
    PlayDesignInterface,
    TrackingBridge.TrackingInterface {

    private val binding: FragmentWebviewBinding by viewBinding(
        FragmentWebviewBinding::class.java,
        ViewBindingMode.BIND,
        ViewBindingUtils.getNoOpCallback()
    )

    private val webViewModel: WebViewModel by viewModels()
    private val trackViewModel: TrackViewModel by viewModels()

    private lateinit var webView: CoupangWebView

    private var showBackButton = false
    private var loading = false

    /**
     * Recomputed on every read: a missing argument or a decoding failure yields "about:blank", and
     * "%2Fpath%3Fq%3D1" decodes to "/path?q=1".
     */
    private val decodedUrl: String
        get() = arguments?.getString("webview.encodeurl", null)?.let {
            try {
                URLDecoder.decode(it, "UTF-8")
            } catch (e: Exception) {
                ErrorLogger.logException(e)
                null
            }
        } ?: "about:blank"

    /**
     * Exactly one of the two controls is visible, so hiding the bar (hidden = true) leaves the
     * close button as the only exit.
     */
    private fun updateActionBarVisibility(hidden: Boolean) {
        if (!isAdded) return

        binding.topActionBar.isVisible = !hidden
        binding.close.isVisible = hidden
    }

    private fun setupActionBar() {
        // Seeds showBackButton, which decides whether the left button navigates back or closes.
        showBackButton = arguments?.getBoolean("webview.showBackButton", false) ?: false
        applyShowBackButton(showBackButton)
        setActionBarBackgroundColor(getActionBarBackgroundColor())
        setActionBarTextColor(getTitleColor())
        binding.topActionBar.setTitleGravity(getTitleGravity())
        binding.topActionBar.setDividerVisible(isActionBarDividerShown())
        binding.topActionBar.setLeftButtonAction {
            onLeftButtonClick(it)
        }
    }

    /**
     * The Void? parameter comes from the action bar's callback type and is not read.
     */
    private fun onLeftButtonClick(v: Void?) {
        if (showBackButton) {
            handleBackPressed()
        } else {
            activity?.finish()
        }
    }

    private fun initViews() {
        setupActionBar()
        setupWebClients()
        setupCloseButton()
    }

    private fun setupWebClients() {
        webView = with(binding) { webView }
        webView.webChromeClient = WebViewChromeClient(this@WebViewFragment)
        // The primary and secondary callback URLs map to the two actions below: result code 1 or
        // 2, each carrying the optional tag argument.
        webView.webViewClient = WebViewClient(
            requireActivity(),
            getDomain(),
            this,
            getPrimaryCallbackUrl(),
            getSecondaryCallbackUrl()
        ).apply {
            setPrimaryAction({
                this@WebViewFragment.activity?.setResult(
                    1,
                    Intent().apply { putExtra("webview.tag", getWebViewTag()) }
                )
                this@WebViewFragment.activity?.finish()
            })
            setSecondaryAction({
                this@WebViewFragment.activity?.setResult(
                    2,
                    Intent().apply { putExtra("webview.tag", getWebViewTag()) }
                )
                this@WebViewFragment.activity?.finish()
            })
        }
        // Page scripts reach trackEvent through this bridge under the name
        // "playWebTrackingHandlers".
        webView.addJavascriptInterface(TrackingBridge(this), "playWebTrackingHandlers")
    }

    private fun applyBackgroundColor(color: Int?) {
        if (!isAdded) return

        // A null color restores the argument default, which is -1 when the key is missing.
        binding.topActionBar.setBackgroundColor(color ?: getActionBarBackgroundColor())
    }

    private fun applyTextColors(color: Int?) {
        if (!isAdded) return

        binding.topActionBar.setActionBarTextColor(color ?: getTitleColor())
        binding.topActionBar.setLeftButtonIconColor(color ?: getBackButtonColor())
    }

    private fun applyLeftButtonState(showIcon: Boolean) {
        if (!isAdded) return

        showBackButton = showIcon
        binding.topActionBar.setLeftButtonIcon(if (showIcon) R.drawable.ic_back else R.drawable.ic_close_black)
        // -1 means no back-button color was given, so the icon is tinted only when a real value
        // exists.
        binding.topActionBar.takeIf { getBackButtonColor() != -1 }
            ?.setLeftButtonIconColor(getBackButtonColor())
    }

    /**
     * Only "view" events become page views, logged with domain "user" and action "entry". Any
     * other type is only written to the log.
     */
    override fun trackEvent(type: String, pageName: String) {
        Logger.log("logEvent $type :: $pageName")
        when (type) {
            "view" -> {
                trackViewModel.logPageView(
                    pageName = pageName,
                    domain = "user",
                    pvAction = "entry"
                )
            }
        }
    }

    // 뒤로가기 버튼 & 키 처리
    fun handleBackPressed() {
        // The sign-in check comes first, so a sign-in page closes the screen even when history
        // exists.
        val url = webView.url
        if (url != null && webViewModel.isSignInPage(url)) {
            activity?.finish()
            return
        }

        // Page history wins. Without it, a back-enabled fragment hosted outside WebViewActivity
        // hands back to its activity. Every other case finishes.
        if (!isBackStackDisabled() && webView.canGoBack()) {
            webView.goBack()
        } else if (!isBackStackDisabled() && showBackButton && !(activity is WebViewActivity)) {
            (activity as? ComponentActivity)?.onBackPressed()
        } else {
            activity?.finish()
        }
    }

    // 액션 바 타이틀 처리
    fun setTitle(title: String?) {
        // Titles can arrive after the view is gone, so the binding is touched only while added.
        if (!isAdded) {
            return
        }
        binding.topActionBar.setTitle(title)
    }

    override fun onExternalAppLaunched() {
        activity?.finish()
    }

    override fun onLoadStarted() {
        loading = false
        if (isProgressIndicatorEnabled()) {
            binding.progressIndicator.isVisible = true
        }
    }

    override fun onPageLoaded(url: String?) {
        loading = true
        // The flag is updated even when the view is not ready; the rest of the work is skipped.
        if (!isViewReady()) return

        if (url != null) {
            // Auth pages force a white bar with black text. Other pages call the setters without a
            // color, so the declared default decides.
            if (webViewModel.isAuthPage(url)) {
                setActionBarBackgroundColor(Color.WHITE)
                setActionBarTextColor(Color.BLACK)
            } else {
                setActionBarBackgroundColor()
                setActionBarTextColor()
            }
        }
        if (isProgressIndicatorEnabled()) {
            binding.progressIndicator.isVisible = false
        }
        // getBoolean without a default returns false for a missing key, so this runs only when
        // "webview.receiveTitle" is true or there are no arguments.
        if (getReceiveTitle() != false) {
            setTitle(webView.title)
        }
    }

    override fun onLoadFailed() {
        // no-op
    }

    override fun onTitleReceived(title: String?) {
        // Posted to the UI thread because the caller may report titles from elsewhere.
        activity?.runOnUiThread {
            setTitle(title)
        }
    }

    override val screenName: PageName get() = PageName.NO_NAME

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // With arguments present the display title is never null; a missing key sets an empty
        // title.
        getDisplayTitle()?.let { setTitle(it) }
        applyNavBarVisibility(hidden = isNavBarHidden())
        ErrorLogger.putValue("web_url", decodedUrl)
        // A missing headers argument is replaced by an empty map, so loadUrl always gets a map.
        webView.loadUrl(decodedUrl, getAdditionalHeaders() ?: LinkedHashMap())
    }

    override fun onResume() {
        // The web view resumes before the fragment; onPause likewise pauses it first.
        webView.onResume()
        super.onResume()
    }

    override fun onPause() {
        webView.onPause()
        super.onPause()
    }

    override fun onDestroyView() {
        // Detach the web view from its parent before destroying it
        val parent = webView.parent as ViewGroup?
        parent?.removeView(webView)
        // The view is detached from its parent above before destroyWebView runs, and both happen
        // before super tears down the view hierarchy.
        webView.destroyWebView()
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )
        // initViews assigns webView, which onActivityCreated and the lifecycle overrides rely on.
        initViews()
    }

    private fun applyNavBarVisibility(hidden: Boolean) {
        activity?.runOnUiThread {
            updateActionBarVisibility(hidden)
        }
    }

    private fun applyShowBackButton(show: Boolean) {
        activity?.runOnUiThread {
            applyLeftButtonState(show)
        }
    }

    private fun setupCloseButton() {
        binding.close.setOnClickListener { onCloseClick(it) }
    }

    private fun onCloseClick(view: View) {
        activity?.finish()
    }

    /**
     * Gives a second title path beside onPageLoaded, behind the same receive-title guard.
     */
    class WebViewChromeClient(private val webViewFragment: WebViewFragment) : WebChromeClient() {
        override fun onReceivedTitle(
            view: WebView?,
            title: String?
        ) {
            if (webViewFragment.getReceiveTitle() != false) {
                webViewFragment.setTitle(title)
            }
        }
    }

    //region - 아규먼트로 받는 값들
    private fun getWebViewTag(): String? {
        return arguments?.getString("webview.tag")
    }

    @Suppress("UNCHECKED_CAST")
    private fun getAdditionalHeaders(): HashMap<String, String>? {
        return arguments?.getSerializable("webview.additionalHeaders") as HashMap<String, String>?
    }

    private fun getBackButtonColor(): Int {
        // -1 is the sentinel that applyLeftButtonState checks for before tinting.
        return arguments?.getInt("webview.backButtonColor", -1) ?: -1
    }

    private fun getDisplayTitle(): String? {
        return arguments?.getString("webview.displayTitle", "")
    }

    private fun getDomain(): String? {
        return arguments?.getString("webview.domain", "")
    }

    private fun isBackStackDisabled(): Boolean {
        return arguments?.getBoolean("webview.disableBackStack", false) ?: false
    }

    private fun isProgressIndicatorEnabled(): Boolean {
        return arguments?.getBoolean("webview.enableProgressIndicator", false) ?: false
    }

    private fun isNavBarHidden(): Boolean {
        return arguments?.getBoolean("webview.hideNavBar", false) ?: false
    }

    private fun getPrimaryCallbackUrl(): String? {
        return arguments?.getString("webview.primaryCallbackUrl")
    }

    private fun getSecondaryCallbackUrl(): String? {
        return arguments?.getString("webview.secondaryCallbackUrl")
    }

    private fun isActionBarDividerShown(): Boolean {
        // The divider defaults to shown, unlike the other boolean flags, which default to false.
        return arguments?.getBoolean("webview.showActionBarDivider", true) ?: true
    }

    private fun getTitleColor(): Int {
        return arguments?.getInt("webview.titleColor", Color.BLACK) ?: Color.BLACK
    }

    private fun getTitleGravity() =
        arguments?.getInt("webview.titleGravity", Gravity.CENTER) ?: Gravity.CENTER

    /**
     * -1 is also the fallback applyBackgroundColor uses when no color is passed.
     */
    private fun getActionBarBackgroundColor() =
        arguments?.getInt("webview.actionbarBackgroundColor", -1)
            ?: -1
    // endregion

    fun getReceiveTitle(): Boolean? {
        return arguments?.getBoolean("webview.receiveTitle")
    }

    /**
     * Overrides of the base setters; a null color falls back to the argument-configured title and
     * back-button colors.
     */
    override fun setActionBarTextColor(color: Int?) {
        activity?.runOnUiThread {
            applyTextColors(color)
        }
    }

    override fun setActionBarBackgroundColor(color: Int?) {
        activity?.runOnUiThread {
            applyBackgroundColor(color)
        }
    }

    companion object {
        /**
         * The bundle becomes the arguments that every getter above reads, so keys must be set
         * before the fragment is attached.
         */
        fun newInstance(bundle: Bundle): WebViewFragment {
            return WebViewFragment().apply {
                arguments = bundle
            }
        }
    }
}

/*
 * Decides, for each navigation in an in-app WebView, whether the page loads it or the app takes
 * over, and reports page starts, finishes and main-frame network failures to a WebViewListener.
 * Both shouldOverrideUrlLoading overloads end in handleOverrideUrl, which sorts the URL by scheme.
 * Http(s) callback URLs run the actions given through setPrimaryAction and setSecondaryAction,
 * intent: URIs become Android intents, app deep links go to DeepLinkLauncher, and anything else
 * goes to an external app. Returning true keeps the WebView from loading the URL, and false lets
 * it load.
 */
package app.play.web

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import app.bindingadapters.ActivityLauncher
import app.bindingadapters.buildPlayStoreIntent
import app.bindingadapters.canHandleIntent
import app.bindingadapters.getQueryParameter
import app.bindingadapters.isPackageInstalled
import app.bindingadapters.launchPackage
import com.telvilia.mobile.video.commons.helpers.ErrorLogger
import deeplink.DeepLinkLauncher
import deeplink.DeepLinkUris
import logging.Logger

class WebViewClient(
    private val context: Context,
    private val domain: String?,
    private val listener: WebViewListener?,
    private val primaryCallbackUrl: String? = null,
    private val secondaryCallbackUrl: String? = null,
) : android.webkit.WebViewClient() {
    /**
     * Null until set. A matching callback URL is still consumed, just with nothing run.
     */
    private var primaryAction: (() -> Unit)? = null
    private var secondaryAction: (() -> Unit)? = null

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        listener?.onLoadStarted()
    }

    override fun onPageFinished(
        view: WebView?,
        url: String?,
    ) {
        super.onPageFinished(view, url)
        listener?.onPageLoaded(url)
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?,
    ) {
        super.onReceivedError(view, request, error)

        // Subresource errors are ignored. A null request counts as the main frame.
        if (request?.isForMainFrame == false) return
        val errorCode = error?.errorCode ?: return
        handlingErrorCodes(view, errorCode)
    }

    /**
     * 에러 코드 처리
     */
    private fun handlingErrorCodes(view: WebView?, errorCode: Int) {
        // Only these connection-level codes stop the page and report a failure. Any other code
        // leaves the page as the WebView shows it.
        if (errorCode == ERROR_CONNECT || errorCode == ERROR_HOST_LOOKUP
            || errorCode == ERROR_TIMEOUT || errorCode == ERROR_UNKNOWN
            || errorCode == ERROR_IO || errorCode == ERROR_REDIRECT_LOOP
            || errorCode == ERROR_PROXY_AUTHENTICATION
        ) {
            // Stops the load, then tells the hosting context if that context is itself a
            // WebViewListener, and otherwise the listener passed in.
            view?.stopLoading()
            (context as? WebViewListener ?: listener)?.onLoadFailed()
        }
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?,
    ): Boolean {
        return handleOverrideUrl(view, request?.url?.toString())
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        url: String?,
    ): Boolean {
        return handleOverrideUrl(view, url)
    }

    private fun handleOverrideUrl(
        view: WebView?,
        url: String?,
    ): Boolean {
        Logger.log("handleOverrideUrlLoading :: $url")
        if (view == null || url == null) return false

        // The order matters: http(s) is tested before intent:, and the two DeepLinkUris checks
        // come before the catch-all.
        return when {
            isHttpUrl(url) -> {
                handleHttpUrl(url, view)
            }

            url.startsWith(INTENT_SCHEME) -> {
                handleIntentUrl(url, view)
            }

            DeepLinkUris.isPlayUrl(url) -> {
                handlePlayScheme(url, webView = view)
            }

            DeepLinkUris.isCoupangUrl(url) -> {
                // Tried as an app deep link first. When that fails and there is no
                // failureRedirectUrl, the URL goes to an external app instead.
                if (handlePlayScheme(url, webView = view)) {
                    true
                } else {
                    openExternalUrl(view.context, url)
                }
            }

            else -> {
                // Other schemes, such as tel: or mailto:, are handed to whatever app can take
                // them.
                openExternalUrl(view.context, url)
            }
        }
    }

    private fun handleHttpUrl(
        url: String,
        webView: WebView,
    ): Boolean {
        Logger.log("handleHttpUrl :: $url")
        // Callback matching is exact string equality, so a query string or a trailing slash makes
        // the URL load normally.
        return if (isCallbackUrl(url)) {
            handleCallbackUrl(url)
        } else {
            return false
        }
    }

    private fun handlePlayScheme(
        url: String,
        webView: WebView,
    ): Boolean {
        Logger.log("handlePlayScheme :: $url")

        if (!DeepLinkLauncher.open(context, url)) {
            // When the launcher cannot open the link, the page moves to the decoded
            // failureRedirectUrl. With none, false lets the WebView load the URL.
            val failureUrl = Uri.decode(getQueryParameter(url, "failureRedirectUrl")) ?: return false
            webView.loadUrl(failureUrl)
        }
        return true
    }

    private fun handleIntentUrl(
        url: String,
        webView: WebView,
    ): Boolean {
        try {
            val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            // With the component and selector cleared, only the action, data, category and package
            // decide which app receives the intent.
            intent.component = null
            intent.selector = null
            val packageName = intent.`package`
            val fallbackUrl = intent.getStringExtra(BROWSER_FALLBACK_URL)

            // A named package that is not installed sends the user to its Play Store page instead.
            if (!packageName.isNullOrEmpty() && !isPackageInstalled(webView.context, packageName)) {
                ActivityLauncher.startActivitySafely(context, buildPlayStoreIntent(packageName))
                return true
            }
            return when {
                canHandleIntent(webView.context, intent) -> {
                    ActivityLauncher.startActivitySafely(context, intent)
                    true
                }

                fallbackUrl != null -> {
                    webView.loadUrl(fallbackUrl)
                    return true
                }

                else -> {
                    /** fallbackUrl이 없으면 패키지 실행을 시도 */
                    launchPackage(webView.context, packageName)
                }
            }
        } catch (e: Exception) {
            // Any exception while parsing or launching is logged, and false lets the WebView try
            // the URL itself.
            ErrorLogger.log(e)
            return false
        }
    }

    private fun openExternalUrl(
        context: Context,
        url: String,
    ): Boolean {
        ActivityLauncher.runSafely {
            Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                if (canHandleIntent(context, this)) {
                    context.startActivity(this)
                    listener?.onExternalAppLaunched()
                }
            }
        }
        // Returns true even when no app can open the URL, so the WebView never loads such URLs
        // itself.
        return true
    }

    private fun isCallbackUrl(url: String): Boolean {
        // Unset callback URLs are null and so never match, since url is never null here.
        return url == primaryCallbackUrl || url == secondaryCallbackUrl
    }

    private fun handleCallbackUrl(url: String): Boolean {
        return when (url) {
            primaryCallbackUrl -> {
                primaryAction?.invoke()
                true
            }

            secondaryCallbackUrl -> {
                secondaryAction?.invoke()
                true
            }

            else -> false
        }
    }

    private fun isHttpUrl(url: String): Boolean = url.startsWith("https", ignoreCase = true) || url.startsWith("http", ignoreCase = true)

    fun setPrimaryAction(action: (() -> Unit)?) {
        primaryAction = action
    }

    fun setSecondaryAction(action: (() -> Unit)?) {
        secondaryAction = action
    }

    companion object {
        private const val INTENT_SCHEME = "intent:"
        private const val BROWSER_FALLBACK_URL = "browser_fallback_url"
    }
}

/*
 * A WebView that configures itself at construction for script-heavy pages: JavaScript, pop-up and
 * multi-window support, DOM storage, a wide viewport, no caching, and both first- and third-party
 * cookies. destroyWebView tears the view down and wipes its cache, history and form data. It also
 * wipes every cookie in the process-wide CookieManager, so other WebViews lose their cookies as
 * well. The view must not be used after that call.
 */
package com.telvilia.mobile.video.commons.webview.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView

class CoupangWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : WebView(context, attrs, defStyleAttr){
    init {
        initializeWebView()
    }

    fun destroyWebView() {
        webChromeClient = null
        stopLoading()
        clearCache(true)
        clearHistory()
        clearFormData()
        clearCookies()
        removeAllViews()
        destroy()
    }

    private fun clearCookies() {
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()
    }

    private fun initializeWebView() {
        // Settings are skipped in the layout editor preview, where isInEditMode is true.
        if (!isInEditMode) {
            configureSettings()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun configureSettings() {
        settings.apply {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            builtInZoomControls = false
            setSupportZoom(true)
            loadWithOverviewMode = true
            useWideViewPort = true
            allowFileAccess = false
            domStorageEnabled = true
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            // Every resource is loaded from the network rather than from the cache.
            cacheMode = WebSettings.LOAD_NO_CACHE
            setSupportMultipleWindows(true)
        }

        CookieManager.getInstance().apply {
            setAcceptCookie(true) // 서드파티 쿠키 허용은 아래로
            // Third-party cookies are a per-WebView setting, so this view is passed in explicitly.
            setAcceptThirdPartyCookies(this@CoupangWebView, true)
        }
    }

}

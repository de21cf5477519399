/*
 * Routes WebView navigation: null URLs and fallback URLs load inside the WebView, and any other
 * URL goes to a helper that may open an external browser.
 */
package com.telvilia.mobile.platform.coupanglogin.internal

import android.webkit.WebView
import android.webkit.WebViewClient

internal class WebViewActivity {

    // region { WebViewClient }
    private inner class UrlLoadingClient : WebViewClient() {

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            return if (url == null) {
                false
            } else {
                if (url.isFallbackUrl()) {
                    // the WebView loads this URL itself
                    false
                } else {
                    // The helper's Boolean is returned unchanged, and true makes the WebView skip
                    // loading the URL.
                    openExternalWebBrowserAppIfNeeded(this@WebViewActivity, url)
                }
            }
        }
    }
}

// endregion

/*
 * Opens the URL carried in the "url" query parameter with ACTION_VIEW, not the deeplink itself,
 * and only when the context is a WebViewActivity. A missing or empty parameter returns false;
 * otherwise true, even if nothing opened.
 */
package app.deeplink2

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.bindingadapters.ActivityLauncher
import app.bindingadapters.canHandleIntent
import com.telvilia.mobile.video.features.web.views.WebViewActivity
import deeplink.DeepLinkHandler

class WebUrlAction : DeepLinkHandler() {
    private var url: String? = null

    override fun onUriReceived(uri: Uri) {
        this.url = uri.getQueryParameter("url")
    }

    override fun execute(context: Context): Boolean {
        if (url.isNullOrEmpty()) return false
        launchViewIntent(context)
        return true
    }

    private fun launchViewIntent(context: Context) {
        if (context is WebViewActivity) {
            ActivityLauncher.runSafely {
                // Uses the stored url, which execute has already checked is not null or empty.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                val canHandle = canHandleIntent(context, intent)
                if (canHandle) {
                    context.startActivity(intent)
                }
            }
        }
    }
}

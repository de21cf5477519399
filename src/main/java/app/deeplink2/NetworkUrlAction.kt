/*
 * Deeplink handler that opens http and https URLs with ACTION_VIEW. execute returns true when
 * there is no string, false for any other scheme, and true once a launch was tried, whether or not
 * it succeeded.
 */
package app.deeplink2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.URLUtil
import app.bindingadapters.ActivityLauncher
import app.bindingadapters.canHandleIntent
import deeplink.DeepLinkHandler
import java.util.Locale

class NetworkUrlAction : DeepLinkHandler() {
    private var scheme: String? = null
    override fun onUriReceived(uri: Uri) {
        this.scheme = uri.scheme
    }

    override fun execute(context: Context): Boolean {
        val url = uriString ?: return true // consume the event.
        return when (isHttpUrl(url)) {
            true -> launchUrl(context, url)
            else -> false
        }
    }

    /**
     * Accepts the URL if isNetworkUrl accepts it either as given or lowercased with the default
     * locale.
     */
    private fun isHttpUrl(scheme: String): Boolean {
        val defaultUrl = URLUtil.isNetworkUrl(scheme)
        val lowerCaseUrl = URLUtil.isNetworkUrl(scheme.lowercase(Locale.getDefault()))
        return defaultUrl || lowerCaseUrl
    }

    /**
     * Returns true even when no activity can handle the intent or runSafely catches a failure.
     */
    private fun launchUrl(context: Context, scheme: String): Boolean {
        ActivityLauncher.runSafely {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(scheme)
            val canHandleIntent = canHandleIntent(context, intent)
            if (canHandleIntent) {
                context.startActivity(intent)
            }
        }
        return true // consume the event.
    }
}

/*
 * Tags deeplinks opened through Braze by writing flag=app_push into the extras bundle before
 * Braze's default handling builds the action. URL strings are parsed to a Uri, also stored
 * unparsed under "data", then routed through createUriActionFromUri, so on that path the flag is
 * written twice. A blank URL or any exception yields null instead of an action.
 */
package app.analytics6

import android.net.Uri
import android.os.Bundle
import com.braze.enums.Channel
import com.braze.support.BrazeLogger
import com.braze.support.BrazeLogger.brazelog
import com.braze.ui.BrazeDeeplinkHandler
import com.braze.ui.actions.UriAction

// Custom Braze deeplink handler for app push notifications.
class BrazeDeeplinkRouter : BrazeDeeplinkHandler() {
    override fun createUriActionFromUri(
        uri: Uri,
        extras: Bundle?,
        openInWebView: Boolean,
        channel: Channel
    ): UriAction {
        // Pass flag as app_push.
        extras?.putString("flag", "app_push")
        return super.createUriActionFromUri(uri, extras, openInWebView, channel)
    }

    override fun createUriActionFromUrlString(
        url: String,
        extras: Bundle?,
        openInWebView: Boolean,
        channel: Channel
    ): UriAction? {
        // The catch covers both the parse and the call into createUriActionFromUri, so a failure
        // in either yields null.
        return try {
            if (url.isNotBlank()) {
                val uri = Uri.parse(url)
                // Add contextual data to the extras bundle.
                extras?.putString("flag", "app_push")
                extras?.putString("data", url)
                createUriActionFromUri(uri, extras, openInWebView, channel)
            } else {
                brazelog(BrazeLogger.Priority.E) { "createUriActionFromUrlString url was null. Returning null." }
                null
            }
        } catch (e: Exception) {
            brazelog(BrazeLogger.Priority.E, e) { "createUriActionFromUrlString failed. Returning null." }
            null
        }
    }
}

/*
 * Deeplink handler that ignores its URI and reports each event as consumed, opening nothing.
 */
package app.deeplink2

import android.content.Context
import android.net.Uri
import deeplink.DeepLinkHandler

class NoopAction : DeepLinkHandler() {
    override fun onUriReceived(uri: Uri) {
        // Do nothing.
    }

    override fun execute(context: Context): Boolean {
        // Fail gracefully. Consume event.
        return true
    }
}

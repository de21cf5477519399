/*
 * Picks a handler for a Uri. A coupang-scheme link gets its host's generator, or the default
 * scheme handler if no host matches. Every other scheme gets NetworkUrlAction.
 */
package deeplink

import android.net.Uri
import app.deeplink2.NetworkUrlAction

object DeepLinkResolver {

    fun resolve(uri: Uri): DeepLinkHandler {
        if (DeepLinkUris.isCoupangScheme(uri)) {
            val handler = findGenerator(uri)?.invoke()
            return handler ?: DeepLinkHost.CoupangDefaultScheme.generator.invoke()
        }
        return NetworkUrlAction()
    }

    private fun findGenerator(uri: Uri): Function0<DeepLinkHandler>? {
        // A null host never equals any hostName, so it also falls back to the default.
        return DeepLinkHost.values().find { it.hostName == uri.host }?.generator
    }
}

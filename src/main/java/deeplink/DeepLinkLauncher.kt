/*
 * Opens a URL string as a deep link. Returns false for null or unparsable input; otherwise it
 * resolves a handler and returns that handler's result.
 */
package deeplink

import android.content.Context
import android.net.Uri

object DeepLinkLauncher {

    fun open(context: Context, url: String?): Boolean {
        if (url == null) return false

        val uri = try {
            Uri.parse(url)
        } catch (e: Exception) {
            return false
        }
        return DeepLinkResolver.resolve(uri).handle(context, uri)
    }
}

/*
 * Base for deep link actions: handle records the URI text, then lets the subclass read the Uri,
 * then returns whatever execute reports.
 */
package deeplink

import android.content.Context
import android.net.Uri

abstract class DeepLinkHandler {

    var uriString: String? = null
        private set

    fun handle(context: Context, uri: Uri): Boolean {
        uriString = uri.toString()
        onUriReceived(uri)
        return execute(context)
    }

    protected abstract fun onUriReceived(uri: Uri)

    protected abstract fun execute(context: Context): Boolean
}

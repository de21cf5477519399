/*
 * Deeplink handler that opens its whole URI string with ACTION_VIEW, whatever the scheme. execute
 * returns true when there is no string, otherwise whether some activity can handle the intent;
 * exceptions are logged and give false.
 */
package app.deeplink2

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.bindingadapters.canHandleIntent
import com.telvilia.mobile.video.commons.helpers.ErrorLogger
import deeplink.DeepLinkHandler

class ExternalSchemeAction : DeepLinkHandler() {
    override fun onUriReceived(uri: Uri) {
        // Do nothing.
    }

    override fun execute(context: Context): Boolean {
        val url = uriString ?: return true // consume the event.
        return launchScheme(context, url)
    }

    private fun launchScheme(context: Context, scheme: String): Boolean {
        return try {
            val intent = Intent()
            intent.setAction(Intent.ACTION_VIEW)
            intent.setData(Uri.parse(scheme))
            // Checked first because startActivity throws ActivityNotFoundException when no
            // activity matches.
            val canHandleIntent = canHandleIntent(context, intent)
            if (canHandleIntent) {
                context.startActivity(intent)
            }
            canHandleIntent
        } catch (error: Exception) {
            ErrorLogger.e(error)
            false
        }
    }
}

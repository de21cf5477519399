/*
 * Ends a WebViewActivity with a login result: onUriReceived stores the id and ott query
 * parameters, and execute, which must come after it, returns them to the caller as RESULT_OK
 * extras.
 */
package app.deeplink2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.telvilia.mobile.video.features.web.views.WebViewActivity
import deeplink.DeepLinkHandler
import deeplink.DeepLinkHost
import deeplink.DeepLinkUris

class LoginResultAction : DeepLinkHandler() {

    companion object {
        /**
         * The URI built for the UserLoginComplete host, exposed so other code can match this
         * deeplink.
         */
        fun getLoginCompleteKey() = DeepLinkUris.buildCoupangUri(DeepLinkHost.UserLoginComplete)
    }

    private var id: String? = null
    private var ott: String? = null

    override fun onUriReceived(uri: Uri) {
        this.id = uri.getQueryParameter("id")
        this.ott = uri.getQueryParameter("ott")
    }

    override fun execute(context: Context): Boolean {
        // A missing or empty parameter, such as an id with no ott, returns false and leaves the
        // activity open.
        if (id.isNullOrEmpty() || ott.isNullOrEmpty()) {
            return false
        }
        finishWithResult(context)
        return true
    }

    private fun finishWithResult(context: Context) {
        // For any other context nothing happens, yet execute still returns true.
        if (context is WebViewActivity) {
            val returnIntent = Intent()
            returnIntent.putExtra("id", id)
            returnIntent.putExtra("ott", ott)
            context.setResult(Activity.RESULT_OK, returnIntent)
            context.finish()
        }
    }
}

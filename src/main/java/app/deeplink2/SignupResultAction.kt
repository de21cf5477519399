/*
 * Works like LoginResultAction: stores id and ott from the URI and, when both are present,
 * finishes a WebViewActivity with RESULT_OK and extras id, ott and signup=true; a missing or empty
 * parameter returns false.
 */
package app.deeplink2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.telvilia.mobile.video.features.web.views.WebViewActivity
import deeplink.DeepLinkHandler

class SignupResultAction : DeepLinkHandler() {

    companion object

    private var id: String? = null
    private var ott: String? = null

    override fun onUriReceived(uri: Uri) {
        this.id = uri.getQueryParameter("id")
        this.ott = uri.getQueryParameter("ott")
    }

    override fun execute(context: Context): Boolean {
        if (id.isNullOrEmpty() || ott.isNullOrEmpty()) return false
        finishWithSignup(context)
        return true
    }

    /**
     * Any other context is left alone, yet execute still returns true.
     */
    private fun finishWithSignup(context: Context) {
        if (context is WebViewActivity) {
            val returnIntent = Intent()
            returnIntent.putExtra("id", id)
            returnIntent.putExtra("ott", ott)
            returnIntent.putExtra("signup", true)
            context.setResult(Activity.RESULT_OK, returnIntent)
            context.finish()
        }
    }

}

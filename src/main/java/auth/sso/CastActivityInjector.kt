package auth.sso

import android.content.Intent
import androidx.fragment.app.Fragment

/**
 * Headless fragment that starts the sign-in activity for a result and hands the result to the
 * callback waiting for it. FragmentAuthRequest adds it once to a fragment manager and reuses it.
 */
class CastActivityInjector : Fragment() {

    interface ResultCallback {
        fun onResult(resultCode: Int, intent: Intent?)
    }

    private val requestCodes = RequestCodeGenerator()
    private val callbacks = HashMap<Int, ResultCallback>()

    @Suppress("DEPRECATION")
    fun startForResult(intent: Intent, callback: ResultCallback) {
        val requestCode = requestCodes.nextRequestCode()
        callbacks[requestCode] = callback
        startActivityForResult(intent, requestCode)
    }

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val callback = callbacks.remove(requestCode)
        if (callback != null) {
            callback.onResult(resultCode, data)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    companion object {
        fun newInstance(): CastActivityInjector = CastActivityInjector()
    }
}

/*
 * Starts a login from a Fragment by passing the caller's settings, the QA build flag and an
 * adapted callback through the a_2.a builder chain, returning the Boolean from execute(). Results
 * come back through LoginCallbackAdapter, which forwards them to the caller's LoginCallback.
 */
package app.login

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.bindingadapters.BuildVariant
import app.model.Environment
import x2.a_2
import x2.b
import x2.c_2

object LoginHelper {

  fun startLogin(
    fragment: Fragment,
    key: String,
    appName: String,
    referrer: String,
    minVersion: Int,
    environment: Environment,
    useMockApp: Boolean,
    movieDisplayImageUrl: Map<String, String>?,
    callBack: LoginCallback
  ): Boolean {
    // Passes every argument to the a_2.a chain and returns what execute() returns; isQaBuild()
    // and the adapted callback are included.
    return a_2.a
      .b(fragment)
      .a(key)
      .a(appName)
      .a(referrer)
      .a(createCallback(callBack))
      .c(isQaBuild())
      .d(minVersion)
      .b(environment)
      .e(useMockApp)
      .f(movieDisplayImageUrl)
      .a()
      .execute()
  }

  private fun createCallback(callBack: LoginCallback): c_2.a_2 =
    LoginCallbackAdapter(callBack)

  private fun isQaBuild(): Boolean =
    BuildVariant.isQaBuild()

  /**
   * Callers implement this to receive the login outcome: a deeplink and Bundle on success, a
   * cancel, or an exception.
   */
  interface LoginCallback {
    fun onSuccess(deeplink: String, extra: Bundle)

    fun onCancel()

    fun onError(e: Exception)
  }

  private class LoginCallbackAdapter(private val callBack: LoginCallback) : c_2.a_2 {
    /**
     * credentials.b() is passed as the deeplink and credentials.a() as the extra Bundle, matching
     * the parameter order of onSuccess.
     */
    override fun a(credentials: b) {
      callBack.onSuccess(
        credentials.b(),
        credentials.a()
      )
    }

    override fun onCancel() {
      callBack.onCancel()
    }

    override fun onError(exception: Exception) {
      callBack.onError(exception)
    }
  }
}

/*
 * Lets page JavaScript pass an agreement string, null included, straight to the listener.
 */
package app.webbridge

import android.webkit.JavascriptInterface

class AgreementBridge(private val listener: AgreementListener) {

    /** 사용자 동의 */
    @JavascriptInterface
    fun agreementCallback(agreement: String?) {
        listener.onAgreement(agreement)
    }

    companion object
}

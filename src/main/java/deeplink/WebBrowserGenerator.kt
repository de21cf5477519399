/*
 * Creates a new WebUrlAction per call for the openWebBrowser host.
 */
package deeplink

import app.deeplink2.WebUrlAction

internal object WebBrowserGenerator : Function0<WebUrlAction> {
    override fun invoke(): WebUrlAction = WebUrlAction()
}

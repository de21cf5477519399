/*
 * Creates a new ExternalSchemeAction per call, the fallback for coupang links.
 */
package deeplink

import app.deeplink2.ExternalSchemeAction

internal object CoupangDefaultSchemeGenerator : Function0<ExternalSchemeAction> {
    override fun invoke(): ExternalSchemeAction = ExternalSchemeAction()
}

/*
 * Creates a new NoopAction per call for the tracking host.
 */
package deeplink

import app.deeplink2.NoopAction

internal object TrackingGenerator : Function0<NoopAction> {
    override fun invoke(): NoopAction = NoopAction()
}

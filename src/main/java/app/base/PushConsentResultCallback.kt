/*
 * Wraps a consent callback so each result is logged first and then passed through as received.
 */
package app.base

import logging.Logger

private class PushConsentResultCallback(
    private val callback: (Boolean) -> Unit,
) : (Boolean) -> Unit {
    override fun invoke(nightAppPushEnabled: Boolean) {
        Logger.log("Notification consent accepted! nightAppPushEnabled $nightAppPushEnabled")
        callback.invoke(nightAppPushEnabled)
    }
}

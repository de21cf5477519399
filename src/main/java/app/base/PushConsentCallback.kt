/*
 * Logs the night push flag, then forwards the same value unchanged to the wrapped callback.
 */
package app.base

import logging.Logger

private class PushConsentCallback(
    private val callback: (Boolean) -> Unit,
) : (Boolean) -> Unit {
    override fun invoke(nightAppPushEnabled: Boolean) {
        Logger.log("Notification consent accepted! nightAppPushEnabled $nightAppPushEnabled")
        callback.invoke(nightAppPushEnabled)
    }
}

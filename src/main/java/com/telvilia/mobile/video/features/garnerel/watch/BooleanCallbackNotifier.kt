/*
 * Calls the optional callback each time, ignoring the Boolean; null does nothing.
 */
package com.telvilia.mobile.video.features.garnerel.watch

private class BooleanCallbackNotifier(private val callback: (() -> Unit)?) : (Boolean) -> Unit {

    override fun invoke(changed: Boolean) {
        callback?.invoke()
    }
}

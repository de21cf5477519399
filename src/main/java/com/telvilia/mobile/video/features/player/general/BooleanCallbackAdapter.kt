/*
 * Wraps a (Boolean) -> Unit callback in its own class and forwards each value to it unchanged.
 */
package com.telvilia.mobile.video.features.player.general

internal class BooleanCallbackAdapter(
    private val callback: (Boolean) -> Unit
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        callback.invoke(value)
    }
}

/*
 * Forwards each Boolean to the optional callback; a null callback does nothing.
 */
package com.telvilia.mobile.video.features.garnerel.watch

private class BooleanValueDispatcher(private val callback: ((Boolean) -> Unit)?) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        callback?.invoke(value)
    }
}

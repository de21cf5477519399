/*
 * Adapts a no-argument action into a (Boolean) -> Unit callback that ignores the Boolean it
 * receives.
 */
package com.telvilia.mobile.video.features.player.general

internal class BooleanActionAdapter(
    private val action: () -> Unit
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        action.invoke()
    }
}

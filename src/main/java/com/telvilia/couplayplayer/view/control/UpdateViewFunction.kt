/*
 * Exposes the view's updateView as a no-argument function value for callbacks.
 */
package com.telvilia.couplayplayer.view.control

internal class UpdateViewFunction(private val view: CpPlayerControlView) : () -> Unit {
    private fun callUpdateView() = view.updateView()

    override fun invoke() = callUpdateView()
}

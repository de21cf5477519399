/*
 * Exposes the view's resetSeekBtn as a no-argument function value for callbacks.
 */
package com.telvilia.couplayplayer.view.control

internal class ResetSeekBtnFunction(private val view: CpPlayerControlView) : () -> Unit {
    private fun callResetSeekBtn() = view.resetSeekBtn()

    override fun invoke() = callResetSeekBtn()
}

/*
 * Runs when the user confirms the mobile data warning. It clears the warning and pending flags,
 * tells the analytic the user is no longer waiting and hands the don't-ask-again choice to the
 * view model. Then it advances the state machine.
 */
package com.telvilia.mobile.video.features.player.views

import android.os.Message
import com.telvilia.mobile.video.features.player.PlayerState2
import logging.Logger

internal class MobileDataWarningAction(
    private val view: CpgPlayerView,
    private val state: PlayerState2,
    private val stateHandler: CpgPlayerView.StateHandler
) :
    (Boolean) -> Unit {
    override operator fun invoke(dontAskAgain: Boolean) {
        Logger.log("StateMachine-log: mobile data warning finished")
        view.mobileDataWarningShown = false
        view.playbackAnalytic?.onUserWaiting(false)
        val viewModel = view.viewModel
        viewModel.handleMobileDataDecision(dontAskAgain)
        view.pendingRequest = false
        // The cast throws unless state is a ShowMobileDataUsageWarning; any next state other than
        // the three below leaves the flow where it is.
        val nextState = (state as PlayerState2.ShowMobileDataUsageWarning).nextState
        if (nextState is PlayerState2.ShowAgeRatingWarning) {
            stateHandler.sendMessage(Message.obtain(stateHandler, 3, nextState))
        } else if (nextState is PlayerState2.ShowPreroll) {
            stateHandler.sendMessage(Message.obtain(stateHandler, 4, nextState))
        } else if (nextState is PlayerState2.Idle) {
            stateHandler.startPlayback()
        }
    }
}

/*
 * Runs when the preroll ends. It tells the analytic the preroll is no longer showing and notifies
 * the view model. Then it sends the age rating state on as message 3, or starts playback for Idle.
 */
package com.telvilia.mobile.video.features.player.views

import android.os.Message
import com.telvilia.mobile.video.features.player.PlayerState2
import logging.Logger

internal class PrerollCompletedAction(
    private val view: CpgPlayerView,
    private val state: PlayerState2,
    private val stateHandler: CpgPlayerView.StateHandler
) : () -> Unit {
    override operator fun invoke() {
        view.playbackAnalytic?.onShowingPreroll(false)
        val viewModel = view.viewModel
        viewModel.onPrerollCompleted()
        // Any other next state does nothing, though the log line is still written; a state that is
        // not ShowPreroll makes the cast throw.
        val nextState = (state as PlayerState2.ShowPreroll).nextState
        if (nextState is PlayerState2.ShowAgeRatingWarning) {
            stateHandler.sendMessage(Message.obtain(stateHandler, 3, nextState))
        } else if (nextState is PlayerState2.Idle) {
            stateHandler.startPlayback()
        }
        Logger.log("StateMachine-log:Preroll completed, starting playback now")
    }
}

package com.telvilia.mobile.video.features.player

import logging.Logger
import app.metadata.LiveTitleMetadata

internal class AgeRatingCallback(
    private val state: PlayerState.StreamWithPlayFlag,
    private val activity: LivePlayerActivity,
) : (LiveTitleMetadata) -> Unit {
    override fun invoke(info: LiveTitleMetadata) {
        Logger.log("StateMachine-log: Age Rating info completed ${state.showPreRollAfter}, ${state.canStartPlay}")
        (activity as LivePlayerActivity).showHideHelper?.enabled = false
        // The flags come from the state captured when this callback was created. The controls
        // are turned off before playback is resolved.
        activity.presenter.resolvePlayback(
            state.showPreRollAfter,
            state.canStartPlay
        )
    }
}

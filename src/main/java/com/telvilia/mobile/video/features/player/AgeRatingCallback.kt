package com.telvilia.mobile.video.features.player

import logging.Logger
import app.metadata.LiveTitleMetadata

internal class AgeRatingCallback(
    private val state: PlayerAction2.StreamWithPlayFlag,
    private val activity: LivePlayerActivity,
) : (LiveTitleMetadata) -> Unit {
    override fun invoke(info: LiveTitleMetadata) {
        Logger.log("StateMachine-log: Age Rating info completed ${state.isShowPreRollAfter}, ${state.isCanStartPlay}")
        (activity as LivePlayerActivity).visibilityHelper.isEnabled = false
        // The flags come from the state captured when this callback was created. visibilityHelper
        // is turned off before playback is resolved.
        activity.presenter.resolvePlayback(
            state.isShowPreRollAfter,
            state.isCanStartPlay
        )
    }
}

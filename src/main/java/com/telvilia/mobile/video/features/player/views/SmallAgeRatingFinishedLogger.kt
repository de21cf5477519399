/*
 * Ignores the given title metadata and writes one fixed state-machine log line for the small age
 * rating.
 */
package com.telvilia.mobile.video.features.player.views

import app.metadata.TitleMetadata
import logging.Logger

internal object SmallAgeRatingFinishedLogger : (TitleMetadata) -> Unit {
    override operator fun invoke(metadata: TitleMetadata) {
        Logger.log("StateMachine-log: small age rating level finished")
    }
}

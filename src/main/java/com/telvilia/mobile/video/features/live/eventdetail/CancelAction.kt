/*
 * A no-argument function object whose only effect is asking the playback telemetry to log Widevine
 * information.
 */
package com.telvilia.mobile.video.features.live.eventdetail

import app.analytics6.PlaybackTelemetry

class CancelAction (
    private val telemetry: PlaybackTelemetry
): () -> Unit {
    override fun invoke() {
        telemetry.logWidevineInfo()
    }
}

package com.telvilia.mobile.video.commons.helpers

import app.content3.VideoQuality
import logging.Logger

/**
 * Manage the active and available bitrate of all qualities
 */
object QualityBitrateManager {

    fun deactivate1080p() {
        VideoQuality.Q_1080.apply {
            available = false
        }
    }

    /**
     * Activates all quality options.
     * Updates their active bitrate to the default bitrate.
     */
    fun activateAllQualities() {
        for (quality in VideoQuality.values()) {
            quality.activeBitrate = quality.bitrate
            quality.available = true
            Logger.log("Quality:${quality.label}, active Bitrate=${quality.activeBitrate}")
        }
    }

    /**
     * Updates the active bitrate of the corresponding quality found.
     */
    fun updateActiveBitrate(bitrate: Int, height: Int, maxBitrate: Int) {
        // Heights below 0 or above 1080 match no range and are ignored.
        when (height) {
            in 0..360 -> applyBitrate(VideoQuality.Q_360P, bitrate, maxBitrate)
            in 361..480 -> applyBitrate(VideoQuality.Q_480P, bitrate, maxBitrate)
            in 481..720 -> applyBitrate(VideoQuality.Q_720P, bitrate, maxBitrate)
            in 721..1080 -> applyBitrate(VideoQuality.Q_1080, bitrate, maxBitrate)
        }
    }

    /**
     * 요청받은 quality의 active bitrate 설정
     */

    private fun applyBitrate(quality: VideoQuality, bitrate: Int, maxBitrate: Int) {
        Logger.log("Active Bitrate=${quality.activeBitrate}")
        // The active bitrate only rises. A candidate above maxBitrate is clamped; with active
        // 800000, candidate 2500000 and max 2000000 the result is 2000000.
        if (bitrate > quality.activeBitrate) {
            if (bitrate >= 0 && bitrate <= maxBitrate)
                quality.activeBitrate = bitrate
            else
                quality.activeBitrate = maxBitrate
        }
        // Any height seen in the manifest marks its quality available, even when the bitrate is
        // unchanged.
        quality.available = true
        Logger.log("New Active Bitrate=${quality.activeBitrate}")
    }

    /**
     * Restore the default active bitrate of all quality options if the current active bitrate is `0`.
     */
    fun restoreDefaultBitrates() {
        for (quality in VideoQuality.values()) {
            // Zero means no bitrate was ever set, so the default is restored.
            if (quality.activeBitrate == 0) {
                quality.activeBitrate = quality.bitrate
            }
        }
    }
}

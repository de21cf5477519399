/*
 * Reads video bitrates from streaming manifests. getBitrateForQuality downloads and parses a DASH
 * manifest to find the highest bitrate whose height fits a quality. updateAvailableBitrates reads
 * the manifest already loaded in the player and passes every video representation or HLS variant
 * to QualityBitrateManager. Both paths use findVideoAdaptationSet to locate the video tracks, and
 * the second path changes the shared VideoQuality entries.
 */
package com.telvilia.mobile.video.commons.helpers

import android.net.Uri
import com.brightcove.player.display.ExoPlayerVideoDisplayComponent
import com.brightcove.player.model.SourceCollection
import com.brightcove.player.model.Video
import com.google.android.exoplayer2.BasePlayer
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.source.dash.manifest.AdaptationSet
import com.google.android.exoplayer2.source.dash.manifest.DashManifest
import com.google.android.exoplayer2.source.dash.manifest.DashManifestParser
import com.google.android.exoplayer2.source.hls.HlsManifest
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.content3.VideoQuality
import logging.Logger
import java.net.URL

/**
 * Keeps the representations no taller than the quality's height and returns the largest bitrate
 * among them. For example, for a 720 quality with 360p at 800000, 720p at 2500000 and 1080p at
 * 5000000, it returns 2500000. A null set, or one with no fitting representation, returns
 * selectedBitrate unchanged.
 */
private fun selectBitrate(adaptationSet: AdaptationSet?, maxQuality: VideoQuality, selectedBitrate: Int): Int = adaptationSet?.let { adaptationSet ->
    adaptationSet.representations?.filter { it.format.height <= maxQuality.height }?.maxByOrNull { it.format.bitrate }?.format?.bitrate ?: selectedBitrate
} ?: selectedBitrate

/* Find a bitrate for the given quality label parsing the video manifest */
fun Video.getBitrateForQuality(quality: VideoQuality): Int {
    var selectedBitrate = quality.bitrate // Default bitrate

    // Takes the collection stored under the last key of sourceCollections, then the first of its
    // sources with an https URL; manifestUrl is null when no source matches.
    val sourceCollection = sourceCollections[sourceCollections.keys.last()] as SourceCollection
    val manifestUrl = sourceCollection.sources.firstOrNull { it.url.startsWith("https") }?.url.also {
        Logger.log("URL: $it")
    }

    Logger.log("Quality: label=${quality.label}, bitrate=${quality.bitrate}")

    // Do a manifest request to determine the best bitrate for a given quality
    if (!manifestUrl.isNullOrBlank()) {
        // The source is always parsed as DASH; any network or parse exception is recorded to
        // Crashlytics and the quality's default bitrate is returned.
        try {
            val manifest = URL(manifestUrl).openStream().use { inputStream ->
                DashManifestParser().parse(Uri.parse(manifestUrl), inputStream)
            }
            val adaptationSet = findVideoAdaptationSet(manifest)
            selectedBitrate = selectBitrate(adaptationSet, quality, selectedBitrate)
        } catch (e: Exception) { FirebaseCrashlytics.getInstance().recordException(e) }
    }
    return selectedBitrate
}

// First video adaptation set of the last period
private fun findVideoAdaptationSet(manifest: DashManifest): AdaptationSet? {
    var videoAdaptationSet: AdaptationSet? = null
    // Each period overwrites the result, so the value left is the first video set of the last
    // period, or null if that period has none.
    for (i in 0 until manifest.periodCount) {
        val period = manifest.getPeriod(i)
        val adaptationSets = period.adaptationSets
        videoAdaptationSet = adaptationSets.firstOrNull { it.type == C.TRACK_TYPE_VIDEO }
    }
    return videoAdaptationSet
}

// Update the active bitrate for its available qualities
fun ExoPlayerVideoDisplayComponent.updateAvailableBitrates(maxBitrate: Int = Int.MAX_VALUE, callback: (() -> Unit)? = null) {
    Logger.log("Update Available bitrate")

    // Dash Manifest
    ((exoPlayer as? BasePlayer)?.currentManifest as? DashManifest)?.let { manifest ->
        Logger.log("Dash Manifest available")
        // QualityBitrateManager buckets heights into the 360, 480, 720 and 1080 qualities and
        // ignores heights above 1080. A quality's active bitrate is only ever raised, and never
        // above maxBitrate.
        val videoAdaptationSet: AdaptationSet? = findVideoAdaptationSet(manifest)
        val videoRepresentations = videoAdaptationSet?.representations
        videoRepresentations?.forEach { representation ->
            val height = representation.format.height
            val bitrate = representation.format.bitrate
            Logger.log("Manifest: height = $height bitrate: $bitrate, max bitrate: $maxBitrate")
            QualityBitrateManager.updateActiveBitrate(bitrate, height, maxBitrate)
        }
    } ?: run {
        // HLS Manifest
        ((exoPlayer as? BasePlayer)?.currentManifest as? HlsManifest)?.let { manifest ->
            val variants = manifest.multivariantPlaylist.variants
            variants?.forEach { variant ->
                val height = variant.format.height
                val bitrate = variant.format.bitrate
                Logger.log("HLS Manifest: height = $height bitrate: $bitrate, max bitrate: $maxBitrate")
                QualityBitrateManager.updateActiveBitrate(bitrate, height, maxBitrate)
            }
        }
    }

    // Qualities whose active bitrate is still 0 get their default bitrate back before the callback
    // runs.
    QualityBitrateManager.restoreDefaultBitrates()
    callback?.invoke()
}

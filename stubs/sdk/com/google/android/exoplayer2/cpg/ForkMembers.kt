// Stand-in for the members a vendor ExoPlayer fork adds to the served ExoPlayer 2.19 classes (renderer list,
// decoder blacklist and software-decoder switch, fallback counters, DRM property strings). Decoders and DRM are
// the device's: the served renderers pick their decoders when built, so the decoder settings are taken and
// left; DRM property strings are kept and read back.
@file:JvmName("ForkMembers")

package com.google.android.exoplayer2.cpg

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Renderer
import com.google.android.exoplayer2.decoder.DecoderFallbackCounters
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer
import java.util.Collections
import java.util.WeakHashMap

private val drmProperties: MutableMap<DefaultDrmSessionManager, MutableMap<String, String>> =
    Collections.synchronizedMap(WeakHashMap())

/** The player's renderers, in index order. */
val ExoPlayer.renderers: List<Renderer>
    get() = (0 until rendererCount).map { getRenderer(it) }

@Suppress("UNUSED_PARAMETER")
fun MediaCodecRenderer.setDecoderBlacklist(names: List<String>) = Unit

@Suppress("UNUSED_PARAMETER")
fun MediaCodecRenderer.setForceUseSoftwareDecoder(force: Boolean) = Unit

/** A served renderer keeps no fallback counters (nor exposes the decoder in use): none. */
val MediaCodecRenderer.decoderFallbackCounters: DecoderFallbackCounters?
    get() = null

fun DefaultDrmSessionManager.setPropertyString(name: String, value: String) {
    drmProperties.getOrPut(this) { HashMap() }[name] = value
}

fun DefaultDrmSessionManager.getPropertyString(name: String): String? = drmProperties[this]?.get(name)

/*
 * Probes the device's DRM and video decoder support and keeps the answers in a singleton.
 * checkGetDrmInfo starts a background coroutine that asks MediaDrm whether the Widevine scheme is
 * supported and, if it is, opens a MediaDrm session to read its security level, storing both in
 * fields. getCodecInfo walks the platform codec list to summarise an AVC decoder's limits.
 * hasHevcSecureDecoder and hasSecure4kDecoder scan the same list and cache a Boolean in a nullable
 * field, where null means not yet checked.
 */
package com.telvilia.mobile.video.commons.helpers

import android.media.MediaCodecInfo.CodecCapabilities
import android.media.MediaCodecInfo.VideoCapabilities
import android.media.MediaCodecList
import android.media.MediaDrm
import android.media.MediaDrm.MediaDrmStateException
import android.media.MediaDrmResetException
import android.media.MediaFormat
import android.media.ResourceBusyException
import android.media.UnsupportedSchemeException
import android.os.Build
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger

object DrmInfo {

    /**
     * Stays null until getDrmInfo has asked MediaDrm; isWidevineAvailable treats null as false.
     */
    private var widevineAvailable: Boolean? = null

    /**
     * Written from the background coroutine in getDrmInfo; while it is null or empty,
     * checkGetDrmInfo fetches it again.
     */
    @get:Synchronized
    var securityLevel: String? = null
        private set

    private var secureCodecAvailable: Boolean? = null

    private var hevcSecureAvailable: Boolean? = null

    /**
     * Turns a lowercased codec name into the MIME type used to query its capabilities. "hevc" is
     * tested first, and a name matching neither gives an empty string, which checkSecure4kDecoder
     * skips.
     */
    private fun String.toMimeType(): String {
        return when {
            this.contains("hevc") -> "video/hevc"
            this.contains("avc") || this.contains("h264") -> "video/avc"
            else -> ""
        }
    }

    /**
     * Scheme id passed to MediaDrm for both the support query and the session.
     */
    val widevineUuid = UUID(-0x121074568629b532L, -0x5c37d8232ae2de13L)

    @get:Synchronized
    val isWidevineAvailable: Boolean
        get() = widevineAvailable == true

    @Synchronized
    fun checkGetDrmInfo(onSuccess: () -> Unit) {
        // Work starts only if one of the two answers is missing; once both are cached, the call
        // does nothing and onSuccess is not invoked.
        val needSecurityLevelInfo = securityLevel.isNullOrEmpty()
        if (widevineAvailable == null || needSecurityLevelInfo) {
            // The lock covers only the launch, not the coroutine body, which writes the fields
            // later on Dispatchers.Default.
            GlobalScope.launch(Dispatchers.Default) {
                val result = getDrmInfo(widevineAvailable, needSecurityLevelInfo)
                // Because the result is null, the elvis branch calls onSuccess on the background
                // thread after the probe; an exception from getDrmInfo skips it.
                result ?: onSuccess()
            }
        }
    }

    // Stores Widevine support and the security level in the fields; the caller always gets null back.
    private suspend fun getDrmInfo(wideVineAvail: Boolean?, needSecurityLevelInfo: Boolean): String? {
        withContext(Dispatchers.Default) {
            // A support value the caller already knows is reused; only a null one triggers the
            // MediaDrm query and is cached.
            val widevineSupported = wideVineAvail ?: MediaDrm.isCryptoSchemeSupported(widevineUuid).also {
                widevineAvailable = it
            }
            // Opening a session only makes sense when the scheme exists and the level is still
            // unknown.
            if (widevineSupported && needSecurityLevelInfo) {
                var mediaDrm: MediaDrm? = null
                val securityLevel: String
                try {
                    mediaDrm = MediaDrm(widevineUuid)
                    securityLevel = mediaDrm.getPropertyString("securityLevel").also {
                        // The local securityLevel shadows the property, so the object name is
                        // needed to write the field.
                        DrmInfo.securityLevel = it
                    }
                } catch (ex: UnsupportedSchemeException) {
                    // Each of these failures leaves the stored level unchanged, so a later
                    // checkGetDrmInfo tries again.
                    return@withContext null
                } catch (ex: MediaDrmResetException) {
                    return@withContext null
                } catch (ex: MediaDrmStateException) {
                    return@withContext null
                } catch (ex: ResourceBusyException) {
                    return@withContext null
                } finally {
                    // Runs on every path, including the early returns, so the session is always
                    // freed: close from API 28 (P), release below it.
                    mediaDrm?.apply {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) close() else release()
                    }
                }
                securityLevel
            } else {
                null
            }
        }
        return null
    }

    /**
     * Gives the highest rate the decoder reports for that exact size, or -1.0 if the size is
     * unsupported; for example, 3840x2160 on a decoder capped at 1920 wide gives -1.0.
     */
    private fun getSupportedFrameRate(videoCaps: VideoCapabilities, width: Int, height: Int): Double {
        return if (videoCaps.isSizeSupported(width, height)) {
            videoCaps.getSupportedFrameRatesFor(width, height).upper.toDouble()
        } else {
            -1.0
        }
    }

    /**
     * Codecs are visited in list order and every AVC decoder match overwrites the values. The
     * result therefore describes the first AVC decoder with secure playback or, if there is none,
     * the last AVC decoder seen.
     */
    fun getCodecInfo(): CodecInfo {
        val fpsPerResolutions = HashMap<Int, Double>()
        val profiles = HashMap<Int, Int>()
        var codecName = "N/A"
        var instance = -1
        var tempMaxInstances = -1
        var maxFrameRate = -1
        var maxWidth = -1
        var maxHeight = -1
        var bitrate = -1
        var isSecure = false

        try {
            val infos = MediaCodecList(MediaCodecList.ALL_CODECS).codecInfos
            for (info in infos) {
                val tempCodecName = info.name.lowercase(Locale.ROOT)
                // Requiring "dec" as well keeps AVC encoders out.
                if ((tempCodecName.contains("avc") || tempCodecName.contains("h264")) && tempCodecName.contains("dec")) {
                    val codecCapabilities = info.getCapabilitiesForType("video/avc")
                    codecName = tempCodecName
                    val videoCapabilities = codecCapabilities.videoCapabilities
                    maxWidth = videoCapabilities.supportedWidths.upper
                    maxHeight = videoCapabilities.supportedHeights.upper
                    bitrate = videoCapabilities.bitrateRange.upper
                    maxFrameRate = videoCapabilities.supportedFrameRates.upper
                    // Clearing stops the figures of an earlier match from mixing with this
                    // decoder's.
                    fpsPerResolutions.clear()
                    fpsPerResolutions[180] = getSupportedFrameRate(videoCapabilities, 320, 180)
                    fpsPerResolutions[288] = getSupportedFrameRate(videoCapabilities, 512, 288)
                    fpsPerResolutions[432] = getSupportedFrameRate(videoCapabilities, 768, 432)
                    fpsPerResolutions[576] = getSupportedFrameRate(videoCapabilities, 1024, 576)
                    fpsPerResolutions[720] = getSupportedFrameRate(videoCapabilities, 1280, 720)
                    fpsPerResolutions[1080] = getSupportedFrameRate(videoCapabilities, 1920, 1080)
                    // Entries are keyed by height, except the 2160p entry, which is keyed by width
                    // 3840.
                    fpsPerResolutions[3840] = getSupportedFrameRate(videoCapabilities, 3840, 2160)
                    profiles.clear()
                    codecCapabilities.profileLevels?.let {
                        if (it.isNotEmpty()) {
                            // If a profile appears more than once, the last level listed wins.
                            it.forEach { profileLevel ->
                                profiles[profileLevel.profile] = profileLevel.level
                            }
                        }
                    }
                    if (codecCapabilities.isFeatureSupported(CodecCapabilities.FEATURE_SecurePlayback)) {
                        instance = codecCapabilities.maxSupportedInstances
                        isSecure = true
                        // The first secure AVC decoder ends the scan with its own instance count.
                        break
                    }
                    tempMaxInstances = codecCapabilities.maxSupportedInstances
                }
            }
        } catch (ex: Exception) {
            // Values gathered before the failure are kept; anything not reached keeps its default
            // of -1 or "N/A".
            ErrorLogger.log(ex)
        }

        // Without a secure decoder, the instance count of the last non-secure AVC decoder is used;
        // it stays -1 when no AVC decoder was found.
        if (instance == -1 && tempMaxInstances != -1) {
            instance = tempMaxInstances
        }
        Logger.log("Max codec instance: $instance")

        // maxResolution is built from the separate width and height maxima, for example "1920 x
        // 1088", or "-1 x -1" when nothing matched.
        return CodecInfo(
            name = codecName,
            maxCodecInstance = instance,
            maxResolution = "$maxWidth x $maxHeight",
            maxBitrate = bitrate,
            maxFrameRate = maxFrameRate,
            secureDecoder = isSecure,
            fpsPerResolutions = fpsPerResolutions,
            profiles = profiles
        )
    }

    data class CodecInfo constructor(
        val name: String,
        val maxCodecInstance: Int,
        val maxResolution: String,
        val maxBitrate: Int,
        val maxFrameRate: Int,
        val secureDecoder: Boolean,
        val fpsPerResolutions: Map<Int, Double>,
        val profiles: Map<Int, Int>
    )

    /**
     * True at the first codec whose name contains "hevc" and that supports secure playback,
     * whether decoder or encoder; codecs that reject the HEVC type are skipped.
     */
    private fun checkHevcSecureDecoder(): Boolean {
        val infos = MediaCodecList(MediaCodecList.ALL_CODECS).codecInfos
        infos.forEach { info ->
            val tempCodecName = info.name.lowercase(Locale.ROOT)
            if (tempCodecName.contains("hevc")) {
                val codecCapabilities = try {
                    info.getCapabilitiesForType(MediaFormat.MIMETYPE_VIDEO_HEVC)
                } catch (ex: IllegalArgumentException) {
                    return@forEach
                }

                val isSecure = codecCapabilities.isFeatureSupported(CodecCapabilities.FEATURE_SecurePlayback)
                if (isSecure) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * A codec counts only if its name has "dec", maps to a known MIME type, supports secure
     * playback and passes supports4k.
     */
    private fun checkSecure4kDecoder(): Boolean {
        val infos = MediaCodecList(MediaCodecList.ALL_CODECS).codecInfos
        infos.forEach { info ->
            val tempCodecName = info.name.lowercase(Locale.ROOT)
            val mimeType = tempCodecName.toMimeType()
            if (tempCodecName.contains("dec") && mimeType.isNotBlank()) {
                val codecCapabilities = try {
                    info.getCapabilitiesForType(mimeType)
                } catch (ex: IllegalArgumentException) {
                    return@forEach
                }

                val isSecure = codecCapabilities.isFeatureSupported(CodecCapabilities.FEATURE_SecurePlayback)
                if (isSecure) {
                    val is4kSupported = codecCapabilities.supports4k()
                    if (is4kSupported) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Width and height limits are checked independently: 4096 by 2160 passes, 3840 by 1080 fails,
     * and a width below 3840 fails without reading the height.
     */
    private fun CodecCapabilities.supports4k(): Boolean {
        val maxWidth = videoCapabilities.supportedWidths.upper
        if (maxWidth < 3840) return false
        val maxHeight = videoCapabilities.supportedHeights.upper
        return maxHeight >= 2160
    }

    /**
     * The list is scanned on the first call only; after that the cached answer is returned.
     */
    fun hasHevcSecureDecoder(): Boolean {
        if (hevcSecureAvailable == null) {
            hevcSecureAvailable = checkHevcSecureDecoder()
        }
        return hevcSecureAvailable as Boolean
    }

    /**
     * Same caching as hasHevcSecureDecoder, backed by secureCodecAvailable.
     */
    fun hasSecure4kDecoder(): Boolean {
        if (secureCodecAvailable == null) {
            secureCodecAvailable = checkSecure4kDecoder()
        }
        return secureCodecAvailable!!
    }
}

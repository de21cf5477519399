package app.player

import app.content2.VideoQuality
import app.content3.VideoQuality as RegionVideoQuality

/**
 * Settings a CpPlayer is built with. The region's video quality caps the video height on devices
 * without Widevine L1; the quality menu starts from every quality, and the speed menu from
 * playbackSpeedConfig.
 */
class PlayerConfig @JvmOverloads constructor(
    private val regionSettings: RegionVideoQuality,
    val autoPlay: Boolean = true,
    /** Whether the player may go to picture-in-picture, and does so by itself when the user leaves. */
    val isPipEnabled: Boolean = true,
    val isAutoEnterEnabled: Boolean = true,
) {
    val maxVideoHeight: Int
        get() = regionSettings.height

    val defaultVideoQuality: List<VideoQuality> = VideoQuality.values().toList()

    val playbackSpeedConfig: PlaybackSpeedConfig = PlaybackSpeedConfig()

    /** Height cap for the Auto quality. */
    fun videoQuality(): Int = maxVideoHeight

    /** Whether loaded content starts playing at once. */
    fun isAutoPlay(): Boolean = autoPlay

    class PlaybackSpeedConfig(
        val supportedSpeeds: List<Float> = listOf(0.5f, 0.75f, 1f, 1.25f, 1.5f, 2f),
    )
}

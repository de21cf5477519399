package app.player

import app.content2.VideoQuality

object VideoQualityPolicy {

    /**
     * Example with offered heights {1080, 720, 480}: 720 gives fromHeight(720), 1440 gives Auto,
     * and 300 gives Auto because no height is at or below it. An empty set gives Auto for any
     * positive height.
     */
    fun selectVideoQuality(
        videoQuality: Set<Int>,
        selectedVideoHeight: Int,
        selectedVideoQuality: VideoQuality
    ): VideoQuality {
        if (selectedVideoQuality == VideoQuality.AUTO) return VideoQuality.AUTO

        val sortedVideoQualities = videoQuality.sortedDescending()
        val maxHeight = sortedVideoQualities.firstOrNull() ?: 0

        // A selected height above the content's maximum falls back to Auto
        if (selectedVideoHeight > maxHeight) return VideoQuality.AUTO

        // Find the matching quality
        for (q in sortedVideoQualities) {
            if (selectedVideoHeight >= q) {
                // Returns the requested height's quality, not q.
                return VideoQuality.fromMaxHeight(selectedVideoHeight)
            }
        }
        return VideoQuality.AUTO
    }

    /**
     * Example: with L1 and a content maximum of 720, only Q_1080 is removed; without L1, both are
     * removed.
     */
    fun filterVideoQualities(
        defaultVideoQuality: List<VideoQuality>,
        videoQuality: Set<Int>,
        isWidevineL1Supported: Boolean
    ): List<VideoQuality> {
        // Highest video height offered by the current content
        val contentMaxSupportedVideoQuality = videoQuality.maxOrNull() ?: 0
        val qualities = defaultVideoQuality.toMutableList()

        // 1080p and 720p are offered only with Widevine L1 and content that reaches that height
        if (!isWidevineL1Supported || contentMaxSupportedVideoQuality < 1080) {
            qualities.remove(VideoQuality.Q_1080)
        }
        if (!isWidevineL1Supported || contentMaxSupportedVideoQuality < 720) {
            qualities.remove(VideoQuality.Q_720)
        }

        return qualities
    }
}

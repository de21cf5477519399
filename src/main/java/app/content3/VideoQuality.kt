/*
 * Quality levels with id, label, height, code name and bitrate. activeBitrate and available are
 * var, and each constant is a single instance, so changes to them are seen process-wide.
 */
package app.content3

enum class VideoQuality(
    val id: Int,
    val label: String,
    val height: Int,
    val codeName: String,
    val bitrate: Int,
    var activeBitrate: Int,
    var available: Boolean
) {
    Q_360P(0, "360p", 360, "360", 916480, 916480, true),
    Q_480P(1, "480p", 480, "480", 1735680, 1735680, true),
    Q_720P(2, "720p", 720, "720", 2169856, 2169856, true),
    Q_1080(3, "1080p", 1080, "1080", 3569664, 3569664, true),
    /**
     * Q_UNKNOWN repeats Q_480P's values under id 99.
     */
    Q_UNKNOWN(99, "480p", 480, "480", 1735680, 1735680, true);

    companion object {

    }
}

/*
 * Maps video quality choices to a maximum pixel height.
 */
package app.content2

enum class VideoQuality(val maxHeight: Int) {
    AUTO(Int.MAX_VALUE),
    Q_1080(1080),
    Q_720(720),
    Q_480(480),
    Q_360(360);

    companion object {
        fun fromMaxHeight(newValue: Int): VideoQuality {
            // 0 or Int.MAX_VALUE gives AUTO; otherwise the first height at or below the input
            // wins, so 900 gives Q_720 and 100 falls back to Q_360.
            val value = if (newValue == 0 || newValue == Int.MAX_VALUE) AUTO else VideoQuality.values().firstOrNull { it.maxHeight <= newValue }
            return value ?: Q_360
        }

        fun fromString(value: String) = VideoQuality.values().firstOrNull { it.maxHeight.toString() == value } ?: Q_360
    }
}

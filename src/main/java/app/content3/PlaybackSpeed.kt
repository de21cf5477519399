/*
 * Playback speeds, each with a numeric id, display label and multiplier.
 */
package app.content3

enum class PlaybackSpeed(val id: Int, val label: String, val value: Double) {
    SPEED_0_5(0, "0.5x", 0.5),
    SPEED_1_0(1, "1.0x", 1.0),
    SPEED_1_25(2, "1.25x", 1.25),
    SPEED_1_5(3, "1.5x", 1.5),
    SPEED_2_0(4, "2.0x", 2.0);

    companion object {
        /**
         * Returns null for any id outside 0 to 4.
         */
        fun fromId(id: Int): PlaybackSpeed? {
            return PlaybackSpeed.entries.find { it.id == id }
        }

        /**
         * Uses exact Double equality, so 1.0 finds SPEED_1_0 but a computed 1.2499 returns null.
         */
        fun fromValue(value: Double): PlaybackSpeed? {
            return PlaybackSpeed.entries.find { it.value == value }
        }
    }
}

package playback

/**
 * How a live break time is shown; key is the image type a live event status names.
 */
enum class BreakTimeType(val key: String) {
    IMAGE("IMAGE"),
}

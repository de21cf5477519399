package app.content3

/**
 * The auto-play type a title's trailer metadata carries (AutoPlayTrailerMeta.type); DISABLE turns
 * the trailer's auto-play off on the detail screen.
 */
enum class AutoPlayType(val value: String) {
    DISABLE("disable"),
}

package app.zenlevel

/**
 * The app languages, by the language code that settings store and that the backend's localised texts are keyed by.
 */
enum class Language(val code: String) {
    ENGLISH("en"),
    KOREAN("ko");
}

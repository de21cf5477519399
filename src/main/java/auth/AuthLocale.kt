/*
 * Supported auth locales. fromLocale needs an exact match, so "en_US" gives ENGLISH but "en_GB"
 * gives UNDEFINED.
 */
package auth

enum class AuthLocale(
    val value: String,
) {
    KOREAN("ko_KR"),
    ENGLISH("en_US"),
    CHINESE_TRADITIONAL("zh_TW"),
    UNDEFINED("");

    companion object {
        fun fromLocale(systemLocale: String): AuthLocale = values().firstOrNull {
            it.value == systemLocale
        } ?: UNDEFINED
    }
}

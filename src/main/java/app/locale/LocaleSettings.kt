/*
 * Defines getter and setter pairs for a chosen locale and an auto-detect flag.
 */
package app.locale

import java.util.Locale

interface LocaleSettings {
    fun setAutoDetect(autoDetect: Boolean)
    fun isAutoDetect(): Boolean

    fun setLocale(localeTag: Locale)
    fun getLocale(): Locale
}

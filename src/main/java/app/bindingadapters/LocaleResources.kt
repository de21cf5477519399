/*
 * Resolves a string resource in a chosen locale. It copies the app's current configuration, sets
 * the locale on the copy, and reads the string through a context built from that configuration, so
 * the app's own configuration stays unchanged.
 */
package app.bindingadapters

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

@Suppress("Unused")
class LocaleResources(
    private val appContext: Context
) {
    companion object {
        private var defaultLocale: Locale = Locale.getDefault()
    }

    fun getLocalizedString(resourceId: Int, locale: Locale): String {
        val configuration = Configuration(appContext.resources.configuration)
        configuration.setLocale(locale)

        val localizedContext = appContext.createConfigurationContext(configuration)
        return localizedContext.getString(resourceId)
    }
}

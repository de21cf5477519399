package language

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/**
 * Applies the app language chosen in settings to the process default locale and to the given
 * context's resources, so strings loaded afterwards use it.
 */
class LanguageManager private constructor() {

    fun updateLocale(context: Context, languageCode: String) {
        val locale = Locale.forLanguageTag(languageCode)
        Locale.setDefault(locale)
        val resources = context.resources
        val configuration = Configuration(resources.configuration)
        configuration.setLocale(locale)
        @Suppress("DEPRECATION")
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    companion object {
        private val shared by lazy { LanguageManager() }

        @JvmStatic
        fun getInstance(): LanguageManager = shared
    }
}

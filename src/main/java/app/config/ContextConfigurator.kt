package app.config

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/**
 * Applies an [AppConfig] to a context, so that the resources it hands out are those of the app's
 * language rather than the device's.
 */
class ContextConfigurator private constructor() {

    fun configure(context: Context, config: AppConfig) {
        if (config.languageCode.isEmpty()) return
        val locale = Locale.forLanguageTag(config.languageCode)
        val resources = context.resources
        val configuration = Configuration(resources.configuration)
        configuration.setLocale(locale)
        @Suppress("deprecation")
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    companion object {
        private val instance = ContextConfigurator()

        @JvmStatic
        fun getInstance(): ContextConfigurator = instance
    }
}

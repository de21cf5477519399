package app.config

import java.util.Locale

/**
 * The app-wide settings a screen's context is set up from: the language the app runs in.
 */
class AppConfig(val languageCode: String) {

    companion object {
        /**
         * The settings as they stand now. The app's language is the process default locale, which
         * the main screen sets from the user's choice when it attaches its context.
         */
        @JvmStatic
        fun current(): AppConfig = AppConfig(Locale.getDefault().toLanguageTag())
    }
}

package app.brightcove.convert

import java.util.ResourceBundle

internal object ErrorMessages {
    /**
     * Stays null if the bundle failed to load; lookups then fall back to the key.
     */
    private var bundle: ResourceBundle? = null

    init {
        
        try {
            bundle = ResourceBundle.getBundle("BrightcoveErrorMessages")
        } catch (e: Exception) {
            System.err.println("Exception in ErrorUtil initializer: " + e.message)
            e.printStackTrace()
        }
    }

    /**
     * Method purpose: Get the translated form of an untranslated string.
     *
     * @param untranslated The untranslated string.
     * @return The translated string.
     * @throws NullPointerException If parameter 'untranslated' is 'null'.
     */
    fun getLocalizedMessage(untranslated: String): String {

        @Suppress("NAME_SHADOWING") var untranslated = untranslated
        try {
            // A null bundle or a missing key throws here and the key itself is returned, so an
            // unknown "X" yields "X".
            untranslated = bundle!!.getString(untranslated)
        } catch (e: Exception) {
            /* No behavior needed. We'll just return the untranslated string.
             * bundle initialization errors have been caught in static initializer. */
        }
        return untranslated
    }
}

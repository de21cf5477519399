package amp

import android.app.Application
import android.content.Context

/**
 * What Amp's modules get at start-up: the application, and the activity the user is on.
 */
interface AmpContext {
    val application: Application

    /**
     * The activity resumed last, or null when there is none (yet).
     */
    val config: ActivityInfo?

    val context: Context
        get() = application

    val packageName: String
        get() = application.packageName
}

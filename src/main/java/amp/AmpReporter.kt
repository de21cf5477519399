package amp

import android.util.Log
import app.diagnostics.AppDiagnostics

/**
 * Amp's own failures: written to the log when Amp logging is on, never thrown to the app.
 */
object AmpReporter {
    private const val TAG = "Amp"

    fun report(message: String, throwable: Throwable?) {
        if (AppDiagnostics.loggingEnabled) {
            Log.w(TAG, message, throwable)
        }
    }
}

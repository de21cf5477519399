package app.webview;

import android.util.Log;

import app.diagnostics.AppDiagnostics;

/**
 * Amp's internal log: written only while Amp logging is on.
 */
public final class WebLogger {
    private WebLogger() {
    }

    public static void log(String tag, String message) {
        if (AppDiagnostics.INSTANCE.getLoggingEnabled()) {
            Log.d(tag, message == null ? "null" : message);
        }
    }
}

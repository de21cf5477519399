package crash

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Non-fatal problems the app wants to see next to its crashes: recorded with Crashlytics.
 */
object CrashReporter {
    fun report(throwable: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }
}

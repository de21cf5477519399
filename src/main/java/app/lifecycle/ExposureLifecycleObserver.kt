/*
 * Lifecycle hooks; FeedRowExposureTracker re-reports on resume and recomputes on reset.
 */
package app.lifecycle

interface ExposureLifecycleObserver {
    fun onResumed()
    fun onReset()
}

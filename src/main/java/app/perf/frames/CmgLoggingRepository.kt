package app.perf.frames

/**
 * Set on FrameMetricsTracker by the screen being measured: it names the kind of screen for the
 * rendering report and is cleared when a measurement ends.
 */
interface CmgLoggingRepository {
    fun loggingId(): String?
    fun clear()
}

/*
 * Times one call at a time: startTiming stamps the clock and logs, then logWithResponseTime logs
 * the elapsed milliseconds under apiResponseTime.
 */
package app.util2

class ApiTimer {
    private var startTime: Long = 0L

    fun startTiming(message: String, extra: Map<String, String> = mapOf()) {
        startTime = System.currentTimeMillis()
        AppLog.logMessage(message, extra)
    }

    fun logWithResponseTime(message: String, extra: Map<String, String> = mapOf()) {
        // Without a prior startTiming, this reports 0.
        val responseTime = if (startTime != 0L) {
            System.currentTimeMillis() - startTime
        } else 0L

        val updatedExtra = extra + ("apiResponseTime" to responseTime.toString())
        AppLog.logMessage(message, updatedExtra)
    }
}

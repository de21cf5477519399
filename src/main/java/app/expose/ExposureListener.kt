/*
 * Receives impression batches and visibility flushes sent by ImpressionTracker while its list
 * scrolls.
 */
package app.expose

interface ExposureListener {
    fun reportImpressions(impressions: List<ImpressionData>, impressionType: Int, source: ExposureSource)
    fun onVisibilityFlush()
}

/*
 * Result of FrameTracker.buildReport: idle, scroll and combined counts, average rendering times,
 * slow and frozen verdicts, and the trace window.
 */
package app.frames

data class FrameMetricReportData(
    val idleFrameData: FrameData,
    val scrollFrameData: FrameData,
    val totalFrameData: FrameData,
    val averageTotalRenderingTime: Int?,
    val averageIdleRenderingTime: Int?,
    val averageScrollRenderingTime: Int?,
    val isTotalSlow: Boolean?,
    val isIdleSlow: Boolean?,
    val isScrollSlow: Boolean?,
    val isTotalFrozen: Boolean?,
    val isIdleFrozen: Boolean?,
    val isScrollFrozen: Boolean?,
    val traceStartTime: Long,
    val traceEndTime: Long,
)

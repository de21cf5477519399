/*
 * Callback contract that hands one ReportReasonItem to its implementer.
 */
package playback.listeners

import myreview.ReportReasonItem

interface ContentListener {
    fun onContent(item: ReportReasonItem)
}

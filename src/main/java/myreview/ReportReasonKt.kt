/*
 * Wraps this report reason in a list item with the given initial checked state.
 */
package myreview

import review.ReportReason

fun ReportReason.toReportReasonItem(isChecked: Boolean): ReportReasonItem {
    return ReportReasonItem(isChecked, this)
}

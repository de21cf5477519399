/*
 * Pairs a report reason with a mutable checked flag that list rows toggle in place.
 */
package myreview

import review.ReportReason

data class ReportReasonItem(
    var isChecked: Boolean,
    val reasonItem: ReportReason
)

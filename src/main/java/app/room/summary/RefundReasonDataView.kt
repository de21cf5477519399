/*
 * Holds one refund reason's id, label and a checked state that RefundReasonAdapter mutates.
 */
package app.room.summary

data class RefundReasonDataView(
    val id: String?,
    val text: String?,
    var isChecked: Boolean
)

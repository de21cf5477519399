/*
 * Label and optional description text for one notification option row.
 */
package app.notification

data class NotificationOptionListItem(
    val label: String,
    val description: String = ""
)

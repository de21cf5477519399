/*
 * Pairs a Content item with mutable selection and enabled flags for a title list, by default
 * unselected and enabled.
 */
package app.roomtitle

import app.model.Content

data class RoomTitleListItem(
    val content: Content,
    var isSelected: Boolean = false,
    var isEnabled: Boolean = true
)

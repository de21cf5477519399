package app.filter

/**
 * One sort choice in the room filter popup; title is the label the row and the sort chip show.
 */
data class FilterItem(val title: String)

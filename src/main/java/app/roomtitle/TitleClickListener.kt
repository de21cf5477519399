/*
 * Callback for a title list tap, giving the item, its position and whether the user caused it.
 */
package app.roomtitle

interface TitleClickListener {
    /**
     * fromUser defaults to false, so callers must pass true explicitly for user-made taps.
     */
    fun onTitleClicked(item: RoomTitleListItem, position: Int, fromUser: Boolean = false)
}

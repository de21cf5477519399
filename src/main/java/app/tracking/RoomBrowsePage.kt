/*
 * Room browse pages, mapped to the page names used in tracking.
 */
package app.tracking

enum class RoomBrowsePage(val value: String) {
    ROOM_BROWSE("page_group_watch_room_browse"),
    TITLE_ROOM_BROWSE("page_group_watch_title_room_browse")
}

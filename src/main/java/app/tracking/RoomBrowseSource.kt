/*
 * Where room browsing started. ROOM_BROWSE has the same string as in RoomBrowsePage.
 */
package app.tracking

enum class RoomBrowseSource(val value: String) {
    ROOM_BROWSE("page_group_watch_room_browse"),
    TITLE_DETAIL("page_discover_title_detail")
}

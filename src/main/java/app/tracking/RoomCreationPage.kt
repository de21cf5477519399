/*
 * Steps of room creation, each mapped to its tracking page name.
 */
package app.tracking

enum class RoomCreationPage(val value: String) {
    TITLE_SELECT("page_group_watch_title_select"),
    EPISODE_SELECT("page_group_watch_episode_select"),
    ROOM_SETTING("page_group_watch_room_settings")
}

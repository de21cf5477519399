/*
 * Controls on the room list, each mapped to its tracking action string.
 */
package app.tracking

enum class RoomListAction(val value: String) {
    CHEVRON("chevron"),
    SEE_ALL_ROOMS("see_all_rooms"),
    CREATE_GROUP_WATCH_ROOM("create_group_watch_room"),
    CREATE_ROOM("create_room")
}

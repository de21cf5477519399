/*
 * Room menu buttons with their tracking strings. The constant names carry a ROOM_BUTTON_ prefix
 * that the values lack.
 */
package app.tracking

enum class RoomMenuButton(val value: String) {
    ROOM_BUTTON_HEADER_INVITE("header_invite"),
    ROOM_BUTTON_MEMBER_LIST("members_list"),
    ROOM_BUTTON_INVITE_MEMBER("invite_member_via_link"),
    ROOM_BUTTON_LEAVE_ROOM("leave_group_watch_room"),
    ROOM_BUTTON_DELETE_ROOM("delete_group_watch_room")
}

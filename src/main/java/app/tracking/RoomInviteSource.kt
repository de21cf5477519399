/*
 * The single room invite source, a click on the invite link, as its tracking event name.
 */
package app.tracking

enum class RoomInviteSource(val value: String) {
    ROOM_SOURCE_INVITE_LINK("event_click_invite")
}

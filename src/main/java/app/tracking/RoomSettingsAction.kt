/*
 * Room settings action. Saving is the only one defined, with this event string.
 */
package app.tracking

enum class RoomSettingsAction(val value: String) {
    SAVE("group_watch_room_settings_save")
}

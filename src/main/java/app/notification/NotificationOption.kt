/*
 * Notification choices, each paired with the string value it carries.
 */
package app.notification

enum class NotificationOption(val value: String) {
    NONE("none"),
    ANYTIME("anytime"),
    DO_NOT_DISTURB_AT_NIGHT("day")
}

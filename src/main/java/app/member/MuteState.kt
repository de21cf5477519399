/*
 * A two-valued mute flag, visible only within this module.
 */
package app.member

internal enum class MuteState {
    UNMUTED,
    MUTED,
}

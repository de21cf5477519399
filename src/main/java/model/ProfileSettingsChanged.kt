package model

/**
 * Posted on the event bus when the active profile's settings have changed; the bottom navigation rechecks its notification dot.
 */
object ProfileSettingsChanged

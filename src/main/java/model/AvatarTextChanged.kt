package model

/**
 * Posted on the event bus when the active profile's avatar text changes; the bottom navigation shows it.
 */
data class AvatarTextChanged(val avatarText: String)

/*
 * Visibility toggle values; only show and hide are defined.
 */
package app.playback2

enum class ToggleVisibility {
    SHOW,
    HIDE,
}

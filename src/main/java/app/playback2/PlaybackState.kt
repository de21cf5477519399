/*
 * Playback states, each carrying a label string equal to its name.
 */
package app.playback2

enum class PlaybackState(val label: String) {
  PLAYING(label = "PLAYING"),
  PAUSED(label = "PAUSED"),
}

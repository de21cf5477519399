/*
 * Entry sources for playback, each carrying an integer code from 1 to 3.
 */
package app.playback2

enum class EntryType(val type: Int) {
    RECO(1),
    RELATED(2),
    SEARCH(3)
}

/*
 * Seek kinds for playback tracking: a direct seek, forward or rewind.
 */
package app.tracking

enum class SeekAction(val value: String) {
    SEEK("seek"),
    FORWARD("forward"),
    REWIND("rewind")
}

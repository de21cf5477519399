/*
 * Counts of total, slow and frozen frames, each defaulting to zero.
 */
package app.frames

data class FrameData(
    val totalFrames: Long = 0,
    val slowFrames: Long = 0,
    val frozenFrames: Long = 0,
)

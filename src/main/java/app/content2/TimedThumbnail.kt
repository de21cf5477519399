/*
 * Maps a millisecond span, startMs to endMs, to one thumbnail URI.
 */
package app.content2

data class TimedThumbnail(
    val startMs: Long,
    val endMs: Long,
    val thumbnailUri: String
){
    override fun toString(): String {
        return "CpTimedThumbnail(startMs=$startMs, endMs=$endMs, thumbnailUri=$thumbnailUri)"
    }
}

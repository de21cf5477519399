/*
 * Groups what playback needs: candidate sources, subtitle tracks keyed by string, an optional
 * thumbnails track and a list of cue points.
 */
package app.content2

data class PlaybackInfo(
    val sources: List<Source2>,
    val subtitleTracks: Map<String, Any>,
    val thumbnailsTrack: String?,
    val cuePointList: List<CpSeekCuePoint>
){
    override fun toString(): String {
        return "PlaybackInfo(sources=$sources, subtitleTracks=$subtitleTracks, thumbnailsTrack=$thumbnailsTrack, cuePointList=$cuePointList)"
    }
}

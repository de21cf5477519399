/*
 * Common read-only view of playback request data, implemented by LiveTitleMetadata and
 * TitleMetadata, so callers can use either through one type.
 */
package app.metadata

import app.analytics6.PlayTrigger
import app.model.MediaItem2

interface Metadata2 {
    val contentOrder: Int
    val trackId: String?
    val title: String?
    val playActionSource: PlayTrigger?
    val streamId: String?
    val bcRawData: String?
    val description: String?
    val content: MediaItem2?
    val type: String?
    val seriesName: String?
    val sourceType: String?
    val imageUrl: String?
    val posterUrl: String?
    val requestId: String?
}

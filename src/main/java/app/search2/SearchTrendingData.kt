/*
 * Holds one trending media item with its rank and title click event.
 */
package app.search2

import app.content3.ClickEvent
import app.model.MediaItem2

data class SearchTrendingData(
    val content: MediaItem2,
    val rank: Int,
    val titleClickEvent: ClickEvent
)

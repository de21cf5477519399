/*
 * A contract for reading the resource at a URI into timed thumbnails, sorted by their Long key.
 */
package app.media

import app.content2.TimedThumbnail
import java.util.TreeMap

interface SubtitleParser {
    fun parse(uri: String): TreeMap<Long, TimedThumbnail>
}

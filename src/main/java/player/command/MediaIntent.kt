/*
 * Defines the closed set of media requests: show an image, set content by id or metadata, retry
 * after an error, or nothing. Every intent carries a mutable timestamp.
 */
package player.command

import app.content2.ContentError
import app.content2.ContentMeta
import app.content2.PlaybackInfo

sealed class MediaIntent : Timestamped {

    /**
     * Starts at -1 and is set after construction. Because it is declared outside the constructors,
     * the data classes leave it out of equals and hashCode.
     */
    override var timestamp: Long = -1

    data class ShowImage(val imageUrl: String) : MediaIntent()

    data class SetContentById(val contentId: String, val contentType: String) : MediaIntent()

    data class SetContentByMetadata(val contentMeta: ContentMeta) : MediaIntent()

    data class Retry(val error: ContentError) : MediaIntent()

    object Empty : MediaIntent()

    data class PlayContent private constructor(val content: PlaybackInfo?) : MediaIntent() {

        protected constructor() : this(null)
    }

    data class ShowAdvertising private constructor(val videoUrl: String?) : MediaIntent() {

        protected constructor() : this(null)
    }
}

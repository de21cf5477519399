/*
 * Carries one content-detail request as a ClubAction: the media item, its order, an optional
 * sub-content to play, whether and where playback starts, the play trigger and a track id.
 * Equality, hashing and the text form all cover the same seven fields, so two actions built from
 * equal values compare and hash alike.
 */
package app.club.action

import app.analytics6.PlayTrigger
import app.model.MediaItem2

class ContentDetailAction(
    val content: MediaItem2,
    val contentOrder: Int,
    val needToPlaySubContentId: String?,
    val playImmediately: Boolean,
    val startPlayPosition: Int,
    val playActionSource: PlayTrigger,
    val trackId: String
) : ClubAction() {
    /**
     * Equal only when all seven fields match; content and playActionSource use their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContentDetailAction) return false

        if (content != other.content) return false
        if (contentOrder != other.contentOrder) return false
        if (needToPlaySubContentId != other.needToPlaySubContentId) return false
        if (playImmediately != other.playImmediately) return false
        if (startPlayPosition != other.startPlayPosition) return false
        if (playActionSource != other.playActionSource) return false
        if (trackId != other.trackId) return false

        return true
    }

    /**
     * Folds the fields in declaration order with multiplier 31, so equal actions get equal hashes;
     * a null needToPlaySubContentId adds 0, and playImmediately adds 1 when true.
     */
    override fun hashCode(): Int {
        var result = content.hashCode()
        result = 31 * result + contentOrder
        result = 31 * result + (needToPlaySubContentId?.hashCode() ?: 0)
        result = 31 * result + (if (playImmediately) 1 else 0)
        result = 31 * result + startPlayPosition
        result = 31 * result + playActionSource.hashCode()
        result = 31 * result + trackId.hashCode()
        return result
    }

    override fun toString(): String {
        return "ResContentDetailAction(content=$content, contentOrder=$contentOrder, needToPlaySubContentId=$needToPlaySubContentId, playImmediately=$playImmediately, startPlayPosition=$startPlayPosition, playActionSource=$playActionSource, trackId=$trackId)"
    }

}

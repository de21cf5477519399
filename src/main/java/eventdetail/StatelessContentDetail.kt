/*
 * Holds one request to play a piece of content, with value equality over all nine constructor
 * properties. The hand-written equals, hashCode and toString each cover those same properties in
 * the same order, so instances built from equal arguments compare equal and hash alike.
 */
package eventdetail

import app.analytics6.PlayTrigger
import app.model.MediaItem2

/**
 * The class is final, so equals never meets a subclass. Callers may omit the three defaulted
 * parameters.
 */
class StatelessContentDetail(
    val needToPlaySubContentId: String? = null,
    override val content: MediaItem2,
    val trackId: String,
    val sourceType: String? = null,
    override val contentOrder: Int,
    val playImmediately: Boolean,
    val startPlayPosition: Int,
    override val playActionSource: PlayTrigger,
    val liveStateChangedToLiveOrEnded: Boolean = false,
) :ContentRequest(), PlayableItem,ContentHolder{

    /**
     * The content id is the trackId, as in StatefulContentDetail.
     */
    override val contentId: String
        get() = trackId

    /**
     * Returns true on identity and false for any non-StatelessContentDetail. Otherwise it checks
     * the properties one by one and returns false at the first mismatch.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StatelessContentDetail) return false

        if (needToPlaySubContentId != other.needToPlaySubContentId) return false
        if (content != other.content) return false
        if (trackId != other.trackId) return false
        if (sourceType != other.sourceType) return false
        if (contentOrder != other.contentOrder) return false
        if (playImmediately != other.playImmediately) return false
        if (startPlayPosition != other.startPlayPosition) return false
        if (playActionSource != other.playActionSource) return false
        if (liveStateChangedToLiveOrEnded != other.liveStateChangedToLiveOrEnded) return false

        return true
    }

    /**
     * Folds each property with multiplier 31. Null strings add 0, booleans add 1 or 0, and ints
     * add their value. For example, a null needToPlaySubContentId starts result at 0, so the next
     * step yields content.hashCode(). A property added to equals must be added here too.
     */
    override fun hashCode(): Int {
        var result = needToPlaySubContentId?.hashCode() ?: 0
        result = 31 * result + content.hashCode()
        result = 31 * result + trackId.hashCode()
        result = 31 * result + (sourceType?.hashCode() ?: 0)
        result = 31 * result + contentOrder
        result = 31 * result + (if (playImmediately) 1 else 0)
        result = 31 * result + startPlayPosition
        result = 31 * result + playActionSource.hashCode()
        result = 31 * result + (if (liveStateChangedToLiveOrEnded) 1 else 0)
        return result
    }

    /**
     * The content text comes from MediaItem2's own toString.
     */
    override fun toString(): String {
        return "StatelessContentDetail(needToPlaySubContentId=$needToPlaySubContentId, content=$content, trackId=$trackId, sourceType=$sourceType, contentOrder=$contentOrder, playImmediately=$playImmediately, startPlayPosition=$startPlayPosition, playActionSource=$playActionSource, liveStateChangedToLiveOrEnded=$liveStateChangedToLiveOrEnded)"
    }

}

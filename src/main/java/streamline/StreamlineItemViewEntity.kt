/*
 * Holds one row of a streamline list: a view type, an optional media item or clip, active and
 * position state, and rating thresholds, plus display data that is filled in after construction.
 * Setters on videoInfo, action and results push each new value to a registered listener, so a
 * bound view can refresh when that data arrives. videoInfo also writes through to the content's
 * personalizeData. Equality, hashing and toString cover only the constructor properties.
 */
package streamline

import android.os.Parcelable
import app.content3.StreamableState
import app.model.Clip
import app.model.LiveContent
import app.model.MediaItem2
import app.model.PersonalizeData
import app.state2.ActiveStateChecker
import highlight.list.StreamlineBestReviewEntity

class StreamlineItemViewEntity internal constructor(
    val viewType: ViewType,
    val content: MediaItem2? = null,
    val clip: Clip? = null,
    override var isActive: Boolean = false,
    override var lastPlayPosition: Int = 0,
    val isBestReviewsEnabled: Boolean? = null,
    val kidsMode: Boolean? = null,
    val minRatingThreshold: Double = 0.0,
    val minRatingCountThreshold: Int = 10

) : ActiveStateChecker {

    //These properties are not part of the hashcode and are not printed out
    var contentChangedListener: ((PersonalizeData?) -> Unit)? = null
    /**
     * The content is updated before the listener runs, so the listener already sees the new
     * personalizeData on content; assigning null clears both, and nothing is written when content
     * is null.
     */
    var videoInfo: PersonalizeData? = null
        set(value) {
            field = value
            content?.personalizeData = value
            contentChangedListener?.invoke(value)
        }

    var actionChangedListener: ((ActionType?) -> Unit)? = null
    /**
     * There is no change check, so assigning the same action again still invokes the listener.
     */
    var action: ActionType? = null
        set(value) {
            field = value
            actionChangedListener?.invoke(value)
        }

    var progress: Int? = null
    var savedState: Parcelable? = null
    var dataSource: StreamableState? = null
    var title: String? = null
    var highlight: String? = null
    var resultsListener: ((List<LiveContent>?) -> Unit)? = null
    /**
     * The listener fires on every assignment, including null.
     */
    var results: List<LiveContent>? = null
        set(value) {
            field = value
            resultsListener?.invoke(value)
        }
    var reviews: List<StreamlineBestReviewEntity>? = null

    /**
     * Only the two streamline view types yield a non-empty literal; END_OF_COLLECTION and UNKNOWN
     * return an empty string.
     */
    fun getButtonText(): String = when (viewType) {
        ViewType.STREAMLINE_CDP -> "title"
        ViewType.STREAMLINE_EDP -> "highlight"
        else -> ""
    }

    var activeListener: ((Boolean) -> Unit)? = null
    /**
     * isActive takes part in equals and hashCode, so calling this on an entry held in a hash-based
     * set or map changes its hash while it is stored there.
     */
    fun setActiveAndNotify(value: Boolean) {
        isActive = value
        activeListener?.invoke(value)
    }

    /**
     * Listeners, videoInfo, action, progress, savedState, dataSource, title, highlight, results
     * and reviews are ignored, so two entries that differ only in loaded data compare equal.
     */
    override fun equals(other: Any?): Boolean {

        if (this === other) return true
        if (other !is StreamlineItemViewEntity) return false
        if (viewType != other.viewType) return false
        if (content != other.content) return false
        if (clip != other.clip) return false
        if (isActive != other.isActive) return false
        if (lastPlayPosition != other.lastPlayPosition) return false
        if (isBestReviewsEnabled != other.isBestReviewsEnabled) return false
        if (kidsMode != other.kidsMode) return false
        if (minRatingThreshold != other.minRatingThreshold) return false
        if (minRatingCountThreshold != other.minRatingCountThreshold) return false
        return true
    }

    /**
     * Each field is folded in with a multiplier of 31: null optionals add 0 and isActive adds 1 or
     * 0, which keeps the hash consistent with the fields that equals compares.
     */
    override fun hashCode(): Int {
        var result = viewType.hashCode()
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + (clip?.hashCode() ?: 0)
        result = 31 * result + (if (isActive) 1 else 0)
        result = 31 * result + lastPlayPosition
        result = 31 * result + (isBestReviewsEnabled?.hashCode() ?: 0)
        result = 31 * result + (kidsMode?.hashCode() ?: 0)
        result = 31 * result + minRatingThreshold.hashCode()
        result = 31 * result + minRatingCountThreshold
        return result
    }

    override fun toString(): String {
        return "StreamlineItemViewEntity(" +
                "viewType=$viewType, " +
                "content=$content, " +
                "clip=$clip, " +
                "isActive=$isActive, " +
                "lastPlayPosition=$lastPlayPosition, " +
                "isBestReviewsEnabled=$isBestReviewsEnabled, " +
                "kidsMode=$kidsMode, " +
                "minRatingThreshold=$minRatingThreshold, " +
                "minRatingCountThreshold=$minRatingCountThreshold" +
                ")"
    }


    enum class ViewType {
        STREAMLINE_CDP, STREAMLINE_EDP, END_OF_COLLECTION, UNKNOWN
    }

    enum class ActionType {
        RECEIVE_GIFT, BUY_OR_RENT, WATCH_NOW, CONTINUE_WATCHING, DISABLED
    }
}

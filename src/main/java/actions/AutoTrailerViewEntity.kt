/*
 * Pairs one content item and one clip with mutable playback state, the active flag and last play
 * position, exposed through the ActiveStateChecker overrides. Both states live in private backing
 * fields. equals, hashCode and toString all read those fields. So changing isActive or
 * lastPlayPosition changes how the entity compares and hashes.
 */
package actions

import app.model.Clip
import app.model.ContentV2
import app.state2.ActiveStateChecker

class AutoTrailerViewEntity(
    val playContent: ContentV2,
    val clip: Clip,
    isActive: Boolean = false,
    lastPlayPosition: Int = 0
) : ActiveStateChecker {
    private var _isActive = isActive
    private var _lastPlayPosition = lastPlayPosition

    /**
     * isPlayed is left out of equals, hashCode and toString, so two entities that differ only in
     * it compare equal.
     */
    var isPlayed = false
    override var isActive: Boolean
        get() = _isActive
        set(value) { _isActive = value }

    override var lastPlayPosition: Int
        get() = _lastPlayPosition
        set(value) { _lastPlayPosition = value }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AutoTrailerViewEntity) return false
        if (playContent != other.playContent) return false
        if (clip != other.clip) return false
        // Mutable state takes part in equality, so after isActive or lastPlayPosition changes, the
        // entity no longer equals a copy taken earlier.
        if (_isActive != other._isActive) return false
        if (_lastPlayPosition != other._lastPlayPosition) return false

        return true
    }

    /**
     * Combines the same four values equals checks, using the 31-multiplier scheme, with true
     * counted as 1 and false as 0.
     */
    override fun hashCode(): Int {
        var result = playContent.hashCode()
        result = 31 * result + clip.hashCode()
        result = 31 * result + (if (_isActive) 1 else 0)
        result = 31 * result + _lastPlayPosition
        return result
    }

    override fun toString(): String {
        return "AutoTrailerViewEntity(playContent=$playContent, clip=$clip, isActive=$_isActive, lastPlayPosition=$_lastPlayPosition)"
    }
}

/*
 * Models the player screen as a closed set of immutable states. Each state carries a
 * PlayerViewState with the detailed view data, plus a top-level refresh flag. Callers either build
 * a new state or derive a changed copy through the three apply methods. Those methods keep the
 * concrete subclass and its extra fields while replacing all or part of the nested view state.
 * Every apply call clears the outer isRefreshNeed and moves the caller's refresh choice into the
 * nested PlayerViewState. Overlay states sit under their own sealed subtype, so one `is
 * OverlayState` branch matches all of them.
 */
package app.content4

import app.content3.MediaType
import app.model.MediaItem2
import com.telvilia.mobile.video.core.errors.ErrorInfo

/**
 * Each subclass overrides both properties, so reads of isRefreshNeed and playerViewState dispatch
 * to the subclass values. The arguments passed up to this constructor are never what a caller
 * sees.
 */
sealed class PlayerState(
    open val isRefreshNeed: Boolean = true,
    open val playerViewState: PlayerViewState = PlayerViewState.DEFAULT
) : app.base.UiState {
    /**
     * The only state whose view state can be omitted, in which case it starts from
     * PlayerViewState.DEFAULT. That makes Idle() a complete starting value on its own.
     */
    data class Idle(
        override val isRefreshNeed: Boolean = true,
        override val playerViewState: PlayerViewState = PlayerViewState.DEFAULT
    ) : PlayerState(isRefreshNeed, playerViewState)

    /**
     * Unlike Idle, this and the later states require a view state, so a caller must pass one, for
     * example the previous state's playerViewState.
     */
    data class Preparing(
        override val isRefreshNeed: Boolean = true,
        override val playerViewState: PlayerViewState
    ) : PlayerState(isRefreshNeed, playerViewState)

    /**
     * Has the same two fields as Preparing, so the two differ only by type and code tells them
     * apart with is-checks rather than by data.
     */
    data class Prepared(
        override val isRefreshNeed: Boolean = true,
        override val playerViewState: PlayerViewState
    ) : PlayerState(isRefreshNeed, playerViewState)

    /**
     * isRefreshNeed defaults to true, so direct construction requests a refresh unless false is
     * passed, whereas every apply method produces false.
     */
    data class Playing(
        override val isRefreshNeed: Boolean = true,
        override val playerViewState: PlayerViewState
    ) : PlayerState(isRefreshNeed, playerViewState)

    /**
     * Unlike most states, isRefreshNeed has no default here, so every construction site must
     * choose the flag explicitly.
     */
    data class Buffering(
        override val isRefreshNeed: Boolean,
        override val playerViewState: PlayerViewState
    ) : PlayerState(isRefreshNeed, playerViewState)

    /**
     * Same shape as Playing. Equality compares both the flag and the whole nested view state, as
     * for every data class in this hierarchy.
     */
    data class Paused(
        override val isRefreshNeed: Boolean = true,
        override val playerViewState: PlayerViewState
    ) : PlayerState(isRefreshNeed, playerViewState)

    /**
     * Adds no field of its own, so any stop cause it can expose is the nested
     * playerViewState.playerStopReason.
     */
    data class Stopped(
        override val isRefreshNeed: Boolean = true,
        override val playerViewState: PlayerViewState
    ) : PlayerState(isRefreshNeed, playerViewState)

    /**
     * Both extras are nullable and default to null, so an Error can be built from a view state
     * alone. The apply methods keep errorInfo and content unchanged, because they copy only the
     * two shared fields.
     */
    data class Error(
        override val isRefreshNeed: Boolean = true,
        override val playerViewState: PlayerViewState,
        val errorInfo: ErrorInfo? = null,
        val content: MediaItem2? = null
    ) : PlayerState(isRefreshNeed, playerViewState)

    /**
     * Passes nothing to the PlayerState constructor, so the base receives its defaults, but each
     * overlay subclass still overrides both properties with its own values.
     */
    sealed class OverlayState : PlayerState() {

        // imageUrl is optional and survives every apply call untouched.
        data class BlackoutState(
            override val isRefreshNeed: Boolean = true,
            override val playerViewState: PlayerViewState,
            val imageUrl: String? = null
        ) : OverlayState()

        // adsType is the only required extra. The image and video URLs are independent nullable
        // values, so a break can carry either, both or neither.
        data class BreakTimeState(
            override val isRefreshNeed: Boolean = true,
            override val playerViewState: PlayerViewState,
            val adsType: MediaType,
            val imageUrl: String? = null,
            val videoAdsUrl: String? = null,
        ) : OverlayState()

        // Same shape as BlackoutState; the two are distinguished only by type.
        data class EndedState(
            override val isRefreshNeed: Boolean = true,
            override val playerViewState: PlayerViewState,
            val imageUrl: String? = null
        ) : OverlayState()

        // Every field is required, including the nullable imageUrl, so callers have to write null
        // explicitly when there is no image.
        data class UpcomingState(
            override val isRefreshNeed: Boolean,
            override val playerViewState: PlayerViewState,
            val imageUrl: String?
        ) : OverlayState()

        // shouldSendToAnalytic and isPlayerError have no defaults and must be given at every
        // construction, while errorInfo and blackoutImageUrl are optional.
        data class LiveError(
            override val isRefreshNeed: Boolean = true,
            override val playerViewState: PlayerViewState,
            val errorInfo: ErrorInfo? = null,
            val shouldSendToAnalytic: Boolean,
            val isPlayerError: Boolean,
            val blackoutImageUrl: String? = null,
        ) : OverlayState()
    }

    /**
     * Replaces the nested view state with the argument rather than the current one, because inside
     * the branches the parameter shadows the property; only its isRefreshNeed is overwritten.
     * Example: Paused(true, a).applyPlayerViewState(b) yields Paused(false, b.copy(isRefreshNeed =
     * false)). The when must name every subclass because copy is generated per data class, so the
     * compiler rejects a new state until all three methods handle it.
     */
    fun applyPlayerViewState(playerViewState: PlayerViewState, isRefreshNeed: Boolean = false): PlayerState =
        when (this) {
            is Idle -> copy(isRefreshNeed = false, playerViewState = playerViewState.copy(isRefreshNeed = isRefreshNeed))
            is Preparing -> copy(isRefreshNeed = false, playerViewState = playerViewState.copy(isRefreshNeed = isRefreshNeed))
            is Prepared -> copy(isRefreshNeed = false, playerViewState = playerViewState.copy(isRefreshNeed = isRefreshNeed))
            is Playing -> copy(isRefreshNeed = false, playerViewState = playerViewState.copy(isRefreshNeed = isRefreshNeed))
            is Buffering -> copy(isRefreshNeed = false, playerViewState = playerViewState.copy(isRefreshNeed = isRefreshNeed))
            is Paused -> copy(isRefreshNeed = false, playerViewState = playerViewState.copy(isRefreshNeed = isRefreshNeed))
            is Stopped -> copy(isRefreshNeed = false, playerViewState = playerViewState.copy(isRefreshNeed = isRefreshNeed))
            is Error -> copy(isRefreshNeed = false, playerViewState = playerViewState.copy(isRefreshNeed = isRefreshNeed))
            is OverlayState.BlackoutState -> copy(isRefreshNeed = false, playerViewState = playerViewState.copy(isRefreshNeed = isRefreshNeed))
            is OverlayState.BreakTimeState -> copy(isRefreshNeed = false, playerViewState = playerViewState.copy(isRefreshNeed = isRefreshNeed))
            is OverlayState.EndedState -> copy(isRefreshNeed = false, playerViewState = playerViewState.copy(isRefreshNeed = isRefreshNeed))
            is OverlayState.UpcomingState -> copy(isRefreshNeed = false, playerViewState = playerViewState.copy(isRefreshNeed = isRefreshNeed))
            is OverlayState.LiveError -> copy(isRefreshNeed = false, playerViewState = playerViewState.copy(isRefreshNeed = isRefreshNeed))
        }

    /**
     * Keeps the current nested view state and swaps only its livePlayerViewState, since here
     * playerViewState is this state's own property after the smart cast. Unlike the other two
     * methods, isRefreshNeed has no default, so each caller picks the nested flag explicitly. The
     * outer flag still ends false.
     */
    fun applyLivePlayerViewState(livePlayerViewState: PlayerViewState.LivePlayerViewState, isRefreshNeed: Boolean): PlayerState =
        when (this) {
            is Idle -> copy(isRefreshNeed = false, playerViewState = playerViewState.copy(isRefreshNeed = isRefreshNeed, livePlayerViewState = livePlayerViewState))
            is Preparing -> copy(isRefreshNeed = false, playerViewState = playerViewState.copy(isRefreshNeed = isRefreshNeed, livePlayerViewState = livePlayerViewState))
            is Prepared -> copy(isRefreshNeed = false, playerViewState = playerViewState.copy(isRefreshNeed = isRefreshNeed, livePlayerViewState = livePlayerViewState))
            is Playing -> copy(isRefreshNeed = false, playerViewState = playerViewState.copy(isRefreshNeed = isRefreshNeed, livePlayerViewState = livePlayerViewState))
            is Buffering -> copy(isRefreshNeed = false, playerViewState = playerViewState.copy(isRefreshNeed = isRefreshNeed, livePlayerViewState = livePlayerViewState))
            is Paused -> copy(isRefreshNeed = false, playerViewState = playerViewState.copy(isRefreshNeed = isRefreshNeed, livePlayerViewState = livePlayerViewState))
            is Stopped -> copy(isRefreshNeed = false, playerViewState = playerViewState.copy(isRefreshNeed = isRefreshNeed, livePlayerViewState = livePlayerViewState))
            is Error -> copy(isRefreshNeed = false, playerViewState = playerViewState.copy(isRefreshNeed = isRefreshNeed, livePlayerViewState = livePlayerViewState))
            is OverlayState.BlackoutState -> copy(isRefreshNeed = false, playerViewState = playerViewState.copy(isRefreshNeed = isRefreshNeed, livePlayerViewState = livePlayerViewState))
            is OverlayState.BreakTimeState -> copy(isRefreshNeed = false, playerViewState = playerViewState.copy(isRefreshNeed = isRefreshNeed, livePlayerViewState = livePlayerViewState))
            is OverlayState.EndedState -> copy(isRefreshNeed = false, playerViewState = playerViewState.copy(isRefreshNeed = isRefreshNeed, livePlayerViewState = livePlayerViewState))
            is OverlayState.UpcomingState -> copy(isRefreshNeed = false, playerViewState = playerViewState.copy(isRefreshNeed = isRefreshNeed, livePlayerViewState = livePlayerViewState))
            is OverlayState.LiveError -> copy(isRefreshNeed = false, playerViewState = playerViewState.copy(isRefreshNeed = isRefreshNeed, livePlayerViewState = livePlayerViewState))
        }

    /**
     * Keeps the current view state, replaces activityState and sets the nested flag from the
     * argument, which defaults to false. Example: Playing(true, v).applyActivityState(a) returns
     * Playing(false, v.copy(isRefreshNeed = false, activityState = a)). The top-level
     * fromNewIntentState is left as it was; only the copy inside activityState changes.
     */
    fun applyActivityState(activityState: PlayerViewState.ActivityState, isRefreshNeed: Boolean = false): PlayerState =
        when (this) {
            is Idle -> copy(isRefreshNeed = false, playerViewState = playerViewState.copy(isRefreshNeed = isRefreshNeed, activityState = activityState))
            is Preparing -> copy(isRefreshNeed = false, playerViewState = playerViewState.copy(isRefreshNeed = isRefreshNeed, activityState = activityState))
            is Prepared -> copy(isRefreshNeed = false, playerViewState = playerViewState.copy(isRefreshNeed = isRefreshNeed, activityState = activityState))
            is Playing -> copy(isRefreshNeed = false, playerViewState = playerViewState.copy(isRefreshNeed = isRefreshNeed, activityState = activityState))
            is Buffering -> copy(isRefreshNeed = false, playerViewState = playerViewState.copy(isRefreshNeed = isRefreshNeed, activityState = activityState))
            is Paused -> copy(isRefreshNeed = false, playerViewState = playerViewState.copy(isRefreshNeed = isRefreshNeed, activityState = activityState))
            is Stopped -> copy(isRefreshNeed = false, playerViewState = playerViewState.copy(isRefreshNeed = isRefreshNeed, activityState = activityState))
            is Error -> copy(isRefreshNeed = false, playerViewState = playerViewState.copy(isRefreshNeed = isRefreshNeed, activityState = activityState))
            is OverlayState.BlackoutState -> copy(isRefreshNeed = false, playerViewState = playerViewState.copy(isRefreshNeed = isRefreshNeed, activityState = activityState))
            is OverlayState.BreakTimeState -> copy(isRefreshNeed = false, playerViewState = playerViewState.copy(isRefreshNeed = isRefreshNeed, activityState = activityState))
            is OverlayState.EndedState -> copy(isRefreshNeed = false, playerViewState = playerViewState.copy(isRefreshNeed = isRefreshNeed, activityState = activityState))
            is OverlayState.UpcomingState -> copy(isRefreshNeed = false, playerViewState = playerViewState.copy(isRefreshNeed = isRefreshNeed, activityState = activityState))
            is OverlayState.LiveError -> copy(isRefreshNeed = false, playerViewState = playerViewState.copy(isRefreshNeed = isRefreshNeed, activityState = activityState))
        }
}

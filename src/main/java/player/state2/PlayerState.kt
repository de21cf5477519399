/*
 * Models the player as a closed set of states, each carrying a PlayerInfo snapshot, and guards
 * moves between them with a fixed table keyed by state class. A caller proposes a new state
 * through transitionTo, which returns either that state or the current one, so the result can
 * always be stored back as the current state. Rejected moves are logged rather than thrown.
 */
package player.state2

import kotlin.reflect.KClass
import player.state.PlayerInfo
import logging.Logger

sealed class PlayerState(val playerInfo: PlayerInfo) {
    /**
     * Looks up this state's class in the table; every subclass has an entry, so the throw is
     * reached only for a subclass missing from the table.
     */
    private fun canTransitionTo(newState: PlayerState): Boolean {
        return (transitionMap[this::class]?.contains(newState::class)
            ?: throw IllegalStateException("$this is not defined on transitionMap"))
                .also {
                    if (!it) Logger.log(">> [$this] CAN NOT CHANGE TO ${newState.javaClass.simpleName}")
                }
    }

    /**
     * Example: from Idle, proposing Paused returns the same Idle instance because Idle allows only
     * Preparing and Error, so the incoming PlayerInfo is discarded too.
     */
    fun transitionTo(newState: PlayerState): PlayerState =
        if (canTransitionTo(newState)) newState else this

    fun isBuffering(): Boolean = this is Buffering
    fun isEnded(): Boolean = this is Ended
    fun isIdle(): Boolean = this is Idle
    fun isPaused(): Boolean = this is Paused
    fun isPlaying(): Boolean = this is Playing
    fun isPreparing(): Boolean = this is Preparing

    class Idle(playerInfo: PlayerInfo) : PlayerState(playerInfo)
    class Preparing(playerInfo: PlayerInfo) : PlayerState(playerInfo)
    class Buffering(playerInfo: PlayerInfo) : PlayerState(playerInfo)
    class Paused(playerInfo: PlayerInfo) : PlayerState(playerInfo)
    class Playing(playerInfo: PlayerInfo) : PlayerState(playerInfo)
    class Ended(playerInfo: PlayerInfo) : PlayerState(playerInfo)
    class Error(playerInfo: PlayerInfo, val error: Exception) : PlayerState(playerInfo)

    /**
     * Only Error lists itself, so a repeated Playing or Paused with newer PlayerInfo is rejected
     * and the old snapshot stays, while a second Error replaces the first along with its cause.
     */
    companion object {
        // States each state is allowed to move to
        private val transitionMap =
            mapOf<KClass<out PlayerState>, Set<KClass<out PlayerState>>>(
                Idle::class to
                    setOf(
                        Preparing::class,
                        Error::class,
                    ),
                Preparing::class to
                    setOf(
                        Idle::class,
                        Buffering::class,
                        Paused::class,
                        Error::class,
                    ),
                Buffering::class to
                    setOf(
                        Idle::class,
                        Playing::class,
                        Paused::class,
                        Error::class,
                    ),
                Paused::class to
                    setOf(
                        Idle::class,
                        Playing::class,
                        Buffering::class,
                        Error::class,
                    ),
                Playing::class to
                    setOf(
                        Idle::class,
                        Paused::class,
                        Buffering::class,
                        Ended::class,
                        Error::class,
                    ),
                Ended::class to
                    setOf(
                        Idle::class,
                        Playing::class,
                        Buffering::class,
                        Error::class,
                    ),
                Error::class to
                    setOf(
                        Preparing::class,
                        Buffering::class,
                        Playing::class,
                        Error::class,
                    ),
            )
    }
}

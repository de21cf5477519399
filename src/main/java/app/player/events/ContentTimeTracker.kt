/*
 * Measures how long content actually plays and reports that total when playback pauses or fails.
 * The timing fields carry over between calls, so handleStateChange must see every player state
 * change in order. A Playing state opens a timed span. Buffering, Paused or Error closes it and
 * adds it to the total. Idle clears everything.
 */
package app.player.events

import player.state2.PlayerState

/**
 * Accumulates playing time across state changes and reports it when playback pauses or fails.
 */
class ContentTimeTracker {
    private var accumulatedMillis = 0L
    /**
     * Zero means no span is open. It is set only by the first Playing after a stop, so repeated
     * Playing states don't restart the clock.
     */
    private var startedAt = 0L

    fun handleStateChange(
        previousState: PlayerState?,
        currentState: PlayerState?,
        logSuccess: () -> Unit,
        logPause: (paused: PlayerState, elapsed: Long) -> Unit
    ) {
        when (currentState) {
            is PlayerState.Idle -> {
                startedAt = 0L
                accumulatedMillis = 0L
            }

            is PlayerState.Playing -> { if (startedAt == 0L) startedAt = System.currentTimeMillis() }

            is PlayerState.Buffering,
            is PlayerState.Paused,
            is PlayerState.Error -> {
                if (startedAt > 0) {
                    // For example, Playing at 1000 then Paused at 4000 adds 3000 ms to the total.
                    val diff = System.currentTimeMillis() - startedAt
                    accumulatedMillis += diff
                    startedAt = 0
                }
            }

            else -> {
                // Nothing
            }
        }

        // Success is reported on each Playing state whose previous state's playerInfo says it was
        // not seeking. A null previous state or a null playerInfo makes this false.
        val isPlaying: Boolean =
            currentState is PlayerState.Playing &&
                previousState?.playerInfo?.isSeeking == false
        // A pause while seeking, or with nothing accumulated, is not reported, and the total
        // carries over to the next report.
        val isPaused: Boolean =
            currentState is PlayerState.Paused &&
                currentState.playerInfo?.isSeeking == false &&
                accumulatedMillis > 0L
        val isError: Boolean = currentState is PlayerState.Error

        if (isPlaying) {
            logSuccess()
        } else if (isPaused || isError) {
            // Error is reported even when the total is zero. Clearing the total afterwards makes
            // the next report start from zero.
            logPause(currentState!!, accumulatedMillis)
            accumulatedMillis = 0L
        }
    }
}

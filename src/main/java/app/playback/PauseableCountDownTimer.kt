/*
 * Counts down a fixed span of playing time that pauses and resumes with the player's state, and
 * runs a callback once when the span is used up. onPlayerStateChanged is the only public entry: it
 * resets on a content change, then launches a coroutine delay on Playing or stops it on Buffering,
 * Paused or Error. Each stop folds the run time since lastStartTimeMs into remainingTimeMs, so a
 * resumed delay waits only for what is left.
 */
package app.playback

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import player.state2.PlayerState
import java.util.concurrent.atomic.AtomicBoolean

class PauseableCountDownTimer(private val initCountDownTimeMs: Long) {

    private var timerJob: Job? = null
    private var remainingTimeMs = initCountDownTimeMs
    /**
     * Only reset clears this flag, and getAndSet in the coroutine lets onFinished run at most once
     * per reset.
     */
    private var finished = AtomicBoolean(false)
    /**
     * -1 means the timer has no running span to subtract, so accumulateElapsed does nothing.
     */
    private var lastStartTimeMs: Long = -1

    private fun pause() {
        if (finished.get()) return
        timerJob?.cancel()
        accumulateElapsed()
    }

    private fun reset() {
        timerJob?.cancel()
        lastStartTimeMs = -1
        remainingTimeMs = initCountDownTimeMs
        finished.set(false)
    }

    private fun start(onFinished: () -> Unit) {
        if (finished.get()) return
        timerJob?.cancel()
        // A repeated Playing state counts the running span first, e.g. 10000 ms remaining and
        // started 4000 ms ago leaves 6000 ms before relaunching.
        accumulateElapsed()
        timerJob = GlobalScope.launch {
            // The start time is taken when the coroutine begins, not when start is called.
            recordStartTime()
            delay(remainingTimeMs)
            remainingTimeMs = 0
            if (!finished.getAndSet(true)) {
                onFinished.invoke()
            }
        }
    }

    // Subtracts the time run since the last start from the remaining time.
    private fun accumulateElapsed() {
        if (lastStartTimeMs != -1L && remainingTimeMs != 0L) {
            val milsLeft = (remainingTimeMs - (System.currentTimeMillis() - lastStartTimeMs))
                .coerceAtLeast(0)
            remainingTimeMs = milsLeft
            lastStartTimeMs = -1
        }
    }


    private fun recordStartTime() {
        lastStartTimeMs = System.currentTimeMillis()
    }

    fun onPlayerStateChanged(playerState: PlayerState?, isContentChanged: () -> Boolean, finishCallback: () -> Unit) {
        // Resetting before the state check makes a new item start again from the full countdown.
        if (isContentChanged()) {
            reset()
        }
        if (playerState is PlayerState.Playing) {
            start(finishCallback)
        } else if (playerState is PlayerState.Buffering || playerState is PlayerState.Paused || playerState is PlayerState.Error) {
            pause()
        }
    }
}

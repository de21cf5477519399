/*
 * Completion rule: exactly 100 percent played, or remaining time at most 2.
 */
package app.room

val NowPlaying.isComplete: Boolean
    get() {
        return percentPlayed == 100L || remainingTime <= 2
    }

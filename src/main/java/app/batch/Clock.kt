/*
 * Reads System.nanoTime, a monotonic counter, in the requested TimeUnit for deadline arithmetic.
 */
package app.batch

import java.util.concurrent.TimeUnit

object Clock {
    fun now(unit: TimeUnit): Long {
        return currentTimeIn(unit)
    }

    private fun currentTimeIn(timeUnit: TimeUnit): Long {
        return timeUnit.convert(System.nanoTime(), TimeUnit.NANOSECONDS)
    }
}

/*
 * Shared cache settings: a fixed five-minute entry lifetime in milliseconds and one scheduled
 * executor created when the object initializes.
 */
package app.core2

import executor.ExecutorFactory
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

object CacheConfig {
    private val DEFAULT_TTL_MILLIS = TimeUnit.MINUTES.toMillis(5)

    val ttlMillis: Long = DEFAULT_TTL_MILLIS

    val scheduler: ScheduledExecutorService = ExecutorFactory.newScheduled("vc")
}

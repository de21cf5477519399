/*
 * Wraps executor calls so that a stopped executor or a failed submission yields null, or nothing
 * for executeSafely, instead of an exception. Each wrapper first checks isAvailable, which counts
 * an executor as usable only while it is neither shut down nor terminated and logs both flags
 * otherwise. Any exception thrown by the submit, schedule or execute call itself is swallowed.
 */
package app.core2

import logging.Logger
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit

object ExecutorExtensions {
    fun ExecutorService.isAvailable(): Boolean {
        val isEnabled = !(isShutdown || isTerminated)
        if (!isEnabled) {
            Logger.debug("isEnabled $this: shutdown=$isShutdown, terminated=$isTerminated")
        }

        return isEnabled
    }

    fun <T> ScheduledTaskExecutor.scheduleSafely(
        callable: Callable<T>,
        delay: Long,
        unit: TimeUnit
    ): Future<T>? {
        var future: Future<T>? = null
        // Failures of the task itself are not caught here; they surface later through the returned
        // Future.
        try {
            if (isAvailable()) {
                future = schedule(callable, delay, unit)
            }
        } catch (ignored: Exception) {
        }
        return future
    }

    fun <T> ExecutorService.submitSafely(callable: Callable<T>): Future<T>? {
        var future: Future<T>? = null
        try {
            if (isAvailable()) {
                future = submit(callable)
            }
        } catch (ignored: Exception) {
        }
        return future
    }

    fun <T> TaskExecutor.submitSafelyOn(
        callable: Callable<T>
    ): Future<T>? {
        var future: Future<T>? = null
        try {
            if (isAvailable()) {
                future = submit(callable)
            }
        } catch (ignored: Exception) {
        }
        return future
    }

    fun ExecutorService.executeSafely(runnable: Runnable) {
        try {
            if (isAvailable()) {
                execute(runnable)
            }
        } catch (ignored: Exception) {
        }
    }
}

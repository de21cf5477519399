/*
 * Wraps call() so any failure becomes a SendbirdException passed to onComplete with a null result,
 * instead of escaping the callable.
 */
package app.core2

import com.sendbird.android.exception.SendbirdException
import java.util.concurrent.Callable

abstract class CallbackTask<T> : Callable<T> {

    // Runs call() and hands its result or error to onComplete.
    val callable = Callable<T> {
        var result: T? = null
        var e: SendbirdException? = null
        try {
            result = call()
        } catch (exc: SendbirdException) {
            e = exc
        } catch (exc: Exception) {
            // Non-SDK exceptions are wrapped with code 800220.
            e = SendbirdException(exc, 800220)
        }
        SdkUtils.postIfNotNull(this) {
            onComplete(result, e)
        }
        // The cast is unchecked, so a failure returns null rather than throwing.
        @Suppress("UNCHECKED_CAST")
        result as T
    }

    abstract fun onComplete(result: T?, e: SendbirdException?)
}

/*
 * Starts coroutines through their interceptor, resuming them with Unit in a cancellable way. If
 * creating, intercepting or resuming throws, the completion is resumed with that failure and the
 * exception is also rethrown to the caller.
 */
@file:OptIn(InternalCoroutinesApi::class)

package app.coroutines

import app.coroutine.createCoroutineUnintercepted
import app.coroutine.createCoroutineUninterceptedWithReceiver
import app.coroutine.intercepted
import kotlin.coroutines.Continuation
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith

/**
 * Takes an already created continuation and starts it, so no lambda is wrapped here.
 */
fun startCoroutineCatching(receiver: Continuation<Unit>, completion: Continuation<*>) {
    try {
        receiver.intercepted().resumeCancellableWith(Result.success(Unit), null)
    } catch (e: Throwable) {
        completion.resumeWithCaughtException(e)
    }
}

fun <T> (suspend () -> T).startCoroutineCatching(completion: Continuation<T>) {
    try {
        createCoroutineUnintercepted(completion).intercepted().resumeCancellableWith(Result.success(Unit), null)
    } catch (e: Throwable) {
        completion.resumeWithCaughtException(e)
    }
}

internal fun <R, T> (suspend R.() -> T).startCoroutine(
        receiver: R,
        completion: Continuation<T>,
        onCancellation: ((cause: Throwable) -> Unit)? = null) {
    try {
        // The onCancellation callback is handed to resumeCancellableWith together with the start
        // value.
        createCoroutineUninterceptedWithReceiver(receiver, completion).intercepted().resumeCancellableWith(Result.success(Unit), onCancellation)
    } catch (e: Throwable) {
        completion.resumeWithCaughtException(e)
    }
}

/**
 * Both the coroutine's completion and the synchronous caller see the same exception.
 */
private fun Continuation<*>.resumeWithCaughtException(exception: Throwable) {
    resumeWith(Result.failure(exception))
    throw exception
}

/*
 * Starts suspend lambdas directly on the calling thread instead of through a dispatcher, and runs
 * blocks inline inside a ScopeCoroutine. Each lambda is cast to its raw JVM function shape and
 * invoked with the continuation as its last argument. A thrown exception resumes the completion
 * with a failure. A return equal to getSuspendedMarker leaves resumption to the lambda, and any
 * other return resumes with success. The scope helpers pass the ScopeCoroutine itself as the
 * continuation and finish it with makeCompletingOnce, and they return getSuspendedMarker while the
 * block or its children are still running.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.coroutines

import app.coroutine.getSuspendedMarker
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

internal fun <R, T> (suspend R.() -> T).runUndispatchedWithReceiver(receiver: R, completion: Continuation<T>) {
    // The completion is passed through the debug-probe hook, and the continuation it returns is
    // the one handed to the lambda and resumed below.
    val wrapperCompletion = probeCoroutineCreated(completion)

    val result = try {
        val context = completion.context
        // Installs the thread-context elements of the completion's context for the synchronous
        // part of the call, keeping the previous values so they can be restored.
        val oldValue = updateThreadContext(context, null)
        try {
            (this as Function2<R, Continuation<T>, Any?>).invoke(receiver, wrapperCompletion)
        } finally { // restore context
            // Restores the context even when the lambda throws, so the failure below is delivered
            // with the caller's thread context back in place.
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        wrapperCompletion.resumeWith(Result.failure(e))
        // Returning here makes sure the completion is resumed exactly once.
        return
    }
    if (result !== getSuspendedMarker) {
        wrapperCompletion.resumeWith(Result.success(result as T))
    }
}

/**
 * Same flow without a receiver and without switching the thread context.
 */
internal fun <T> (suspend () -> T).runUndispatched(completion: Continuation<T>) {
    val wrapperCompletion = probeCoroutineCreated(completion)
    val result = try {
        (this as Function1<Continuation<T>, Any?>).invoke(wrapperCompletion)
    } catch (e: Throwable) {
        wrapperCompletion.resumeWith(Result.failure(e))
        return
    }
    if (result !== getSuspendedMarker) {
        wrapperCompletion.resumeWith(Result.success(result as T))
    }
}

/**
 * Public variant with a receiver, which also leaves the thread context as it is.
 */
fun <R, T> (suspend R.() -> T).startUndispatchedWithReceiver(receiver: R, completion: Continuation<T>) {
    val wrapperCompletion = probeCoroutineCreated(completion)

    val result = try {
        (this as Function2<R, Continuation<T>, Any?>).invoke(receiver, wrapperCompletion)
    } catch (e: Throwable) {
        wrapperCompletion.resumeWith(Result.failure(e))
        return
    }
    if (result !== getSuspendedMarker) {
        wrapperCompletion.resumeWith(Result.success(result as T))
    }
}

/**
 * A thrown exception is turned into CompletedExceptionally so it goes through makeCompletingOnce
 * like a normal result, and the job is completed either way.
 */
internal fun <T, R> ScopeCoroutine<T>.runScoped(receiver: R, block: suspend R.() -> T): Any? {
    val result = try {
        (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, this)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    if (result === getSuspendedMarker) return getSuspendedMarker
    val state = makeCompletingOnce(result)
    // Children of the scope are still active, so the caller is told to suspend until they finish.
    if (state === COMPLETING_WAITING_CHILDREN) return getSuspendedMarker
    if (state is CompletedExceptionally) throw state.cause
    return state.unboxState()
}

/**
 * Differs from runScoped only when the scope ends with a TimeoutCancellationException raised for
 * this same coroutine.
 */
internal fun <T, R> ScopeCoroutine<T>.runScopedCatchingTimeout(receiver: R, block: suspend R.() -> T): Any? {
    val result = try {
        (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, this)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    if (result === getSuspendedMarker) return getSuspendedMarker
    val state = makeCompletingOnce(result)
    if (state === COMPLETING_WAITING_CHILDREN) return getSuspendedMarker
    if (state is CompletedExceptionally) {
        val exception = state.cause
        // a timeout of this very scope hands back the block's own result instead of failing
        if (!(exception is TimeoutCancellationException && exception.coroutine === this)) throw exception
        // If the block itself failed, its own exception is thrown instead of the timeout.
        if (result is CompletedExceptionally) throw result.cause
        return result
    }
    return state.unboxState()
}

/*
 * Inline extension wrappers that give suspend lambdas and continuations a call-site style API,
 * forwarding each call to CoroutineUtils; getSuspendedMarker exposes the marker that a suspending
 * call returns when it has not finished yet.
 */
package app.coroutine

import kotlin.coroutines.Continuation

internal inline fun <T> (suspend () -> T).createCoroutineUnintercepted(completion: Continuation<T>): Continuation<Unit> {
    return CoroutineUtils.createCoroutineUnintercepted(this, completion)
}

internal inline fun <R, T> (suspend R.() -> T).createCoroutineUninterceptedWithReceiver(receiver: R, completion: Continuation<T>): Continuation<Unit> {
    return CoroutineUtils.createCoroutineUninterceptedWithReceiver(this, receiver, completion)
}

internal inline fun <T> Continuation<T>.intercepted(): Continuation<T> {
    return CoroutineUtils.intercepted(this)
}

internal inline val getSuspendedMarker: Any
    get() = CoroutineSuspendedHolder.suspendedMarker

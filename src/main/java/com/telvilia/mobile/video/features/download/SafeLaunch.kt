package com.telvilia.mobile.video.features.download

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Runs [coroutine] on this dispatcher. A failure is handed to [onError] on [errorContext], or,
 * without one, shown through [emitter]. Cancellation is passed on, not reported.
 */
fun CoroutineDispatcher.safeLaunch(
    emitter: EventView,
    errorContext: CoroutineContext = EmptyCoroutineContext,
    onError: ((Throwable) -> Unit)? = null,
    coroutine: suspend CoroutineScope.() -> Unit
): Job = CoroutineScope(this).launch {
    try {
        coroutine()
    } catch (e: CancellationException) {
        throw e
    } catch (throwable: Throwable) {
        withContext(errorContext) {
            if (onError != null) onError(throwable) else emitter.show(throwable)
        }
    }
}

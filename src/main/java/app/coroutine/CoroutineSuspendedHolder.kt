/*
 * Keeps the standard COROUTINE_SUSPENDED marker for the inline suspended-marker getter to read.
 */
package app.coroutine

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

internal object CoroutineSuspendedHolder {
    val suspendedMarker: Any = COROUTINE_SUSPENDED
}

package app.coroutine

internal object CoroutineSuspendedHolder {
    /**
     * Compared by identity against suspend call results to detect suspension.
     */
    val suspendedMarker = SuspensionMarker.COROUTINE_SUSPENDED
}

package app.network2

/**
 * Told when a request that carried an event could not be delivered: a transport error, or an
 * HTTP status outside 2xx.
 */
interface FailureCallback {
    fun onFailure(error: Throwable)
}

/*
 * Wraps one NetworkRequest; data-class equality follows the wrapped request's equality.
 */
package app.core

data class RequestNetworkErrorEvent(val request: NetworkRequest)

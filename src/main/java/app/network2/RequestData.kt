/*
 * Describes an outgoing HTTP request and the callbacks to tell if it fails.
 */
package app.network2

internal interface RequestData {
    val url: String
    val content: String
    val contentType: String
    val method: String
    val failureCallbacks: List<FailureCallback>
}

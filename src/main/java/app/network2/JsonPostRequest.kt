/*
 * Request data with a fixed POST method and UTF-8 JSON content type; the caller supplies the URL,
 * body and failure callbacks.
 */
package app.network2

internal class JsonPostRequest(
    override val url: String,
    override val content: String,
    override val failureCallbacks: List<FailureCallback>
) : RequestData {
    override val contentType: String
        get() = CONTENT_TYPE
    override val method: String
        get() = "POST"

    companion object {
        private const val CONTENT_TYPE = "application/json; charset=utf-8"
    }
}

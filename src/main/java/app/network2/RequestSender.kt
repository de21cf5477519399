/*
 * Sends event batches asynchronously. sendEvents gets request data from the factory, send builds
 * an OkHttp request, and the call is enqueued through performance-monitoring wrappers. One client
 * is created on first use and reused afterwards. Failure callbacks fire both on transport errors
 * and on non-2xx responses. Exceptions thrown while the request is being built are logged and
 * dropped.
 */
package app.network2

import androidx.annotation.VisibleForTesting
import app.tracking2.AppLogger
import app.tracking2.EnrichedEvent
import com.telvilia.mobile.logger.network.HttpStatusError
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

@Instrumented
internal class RequestSender constructor(
    private val requestFactory: EventRequestFactory,
    private val clientFactory: RequestClientFactory
) {
    private class SendCallback(private val callbacks: List<FailureCallback>) : Callback {

        /**
         * A transport failure passes the original IOException to each callback.
         */
        override fun onFailure(call: Call, e: IOException) {
            AppLogger.debug("transfer request failed")

            callbacks.forEach { callback ->
                callback.onFailure(e)
            }
        }

        override fun onResponse(call: Call, response: Response) {
            try {
                // The body is closed before the status check so the connection is released; a
                // close error is logged and status handling still runs.
                response.body?.close()
            } catch (e: Exception) {
                AppLogger.error(e, "failed to close connection socket")
            }
            AppLogger.debug("transfer request successful")

            // Successful means a code from 200 to 299; for example, a 503 gives each callback
            // HttpStatusError(503).
            if (!response.isSuccessful) {
                callbacks.forEach { callback ->
                    callback.onFailure(HttpStatusError(response.code))
                }
            }
        }
    }

    /**
     * Stays null until the first getClient call creates the client.
     */
    private var client: OkHttpClient? = null

    @VisibleForTesting
    fun getClient(): OkHttpClient = client ?: clientFactory.createClient().also {
        client = it
    }

    fun sendEvents(events: List<EnrichedEvent>) = try {
        // createRequest returns null when the transform fails, and send then returns without doing
        // anything.
        send(requestFactory.createRequest(events))
    } catch (e: Exception) {
        AppLogger.error(e, "failed to create request")
    }

    private fun send(request: RequestData?) {
        request ?: return

        val mediaType = request.contentType.toMediaType()
        val builder = Request.Builder().url(request.url)
            .method(request.method, request.content.toRequestBody(mediaType))

        val callbacks = request.failureCallbacks
        val okClient = getClient()
        val okRequest = if (builder is Request.Builder) OkHttp3Instrumentation.build(builder) else builder.build()
        // The call is created with instrumentation and enqueued through the Firebase Performance
        // wrapper, so both libraries record it.
        FirebasePerfOkHttpClient.enqueue(
            if (okClient is OkHttpClient) OkHttp3Instrumentation.newCall(okClient, okRequest) else okClient.newCall(okRequest),
            SendCallback(callbacks)
        )
    }
}

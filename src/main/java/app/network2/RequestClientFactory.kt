/*
 * Builds a new OkHttp client on each call. It uses a 15 s connect timeout and 20 s read and write
 * timeouts. Its pool keeps at most one idle connection for 15 s, and it retries on connection
 * failure. The event listener is attached only when one is given.
 */
package app.network2

import java.util.concurrent.TimeUnit
import okhttp3.ConnectionPool
import okhttp3.EventListener
import okhttp3.OkHttpClient

class RequestClientFactory(private val eventListener: EventListener?) {

    fun createClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
            .connectTimeout(15L, TimeUnit.SECONDS)
            .readTimeout(20L, TimeUnit.SECONDS)
            .writeTimeout(20L, TimeUnit.SECONDS)
            .connectionPool(ConnectionPool(1, 15L, TimeUnit.SECONDS))
            .retryOnConnectionFailure(true)

        if (eventListener != null) {
            builder.eventListener(eventListener)
        }
        return builder.build()
    }
}

/*
 * An OkHttp interceptor that asks for Brotli or gzip and decodes the response itself, but only
 * when the request sets no Accept-Encoding. If a caller set that header, request and response pass
 * through unchanged, and decoding is left to the caller.
 */
package app.gzip

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.asResponseBody
import okhttp3.internal.http.promisesBody
import okio.buffer
import okio.source
import org.brotli.dec.BrotliInputStream

object EncodingInterceptor: Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // When the caller chose an encoding, it expects the raw bytes, so nothing is decompressed.
        val response: Response = if (chain.request().header("Accept-Encoding") == null) {
            val compressedRequest = chain.request()
                .newBuilder().header("Accept-Encoding", "br,gzip")
                .build()
            val originalResponse = chain.proceed(compressedRequest)
            decompress(originalResponse)
        } else {
            chain.proceed(chain.request())
        }
        return response
    }

    /**
     * Returns the response unchanged when it has no body, no Content-Encoding, or an encoding
     * other than br or gzip (matched case-insensitively).
     */
    fun decompress(response: Response) : Response {
        if (!response.promisesBody())
            return response
        val body: ResponseBody? = response.body
        if (body == null)
            return response
        val encoding = response.header("Content-Encoding") ?: return response
        val decompressedSource: okio.BufferedSource = when {
            encoding.equals("br", true) -> BrotliInputStream(body.source().inputStream()).source().buffer()
            encoding.equals("gzip", true) -> okio.GzipSource(body.source()).buffer()
            else -> { return response }
        }
        // Both headers describe the compressed bytes, so they are removed, and the new body has
        // length -1 (unknown).
        return response.newBuilder()
            .removeHeader("Content-Encoding")
            .removeHeader("Content-Length")
            .body(decompressedSource.asResponseBody(body.contentType(), -1))
            .build()
    }
}

/*
 * Builds multipart upload bodies and resolves a file's MIME type. buildMultipartBody fills two
 * parallel lists, one of part headers and one of part bodies: first one text part per form entry,
 * then the binary file part, then one text part per thumbnail size. The lists are handed together
 * to ProgressMultipartBody along with the request id and progress handler. The file's type always
 * comes from resolveMimeType, which opens a URL connection on the file and reads its content type.
 */
package app.core2

import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.URLConnectionInstrumentation
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.message.ThumbnailSize
import logging.Logger
import network.ProgressHandler
import network.ProgressMultipartBody
import okhttp3.Headers
import okhttp3.Headers.Companion.headersOf
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.io.IOException
import java.net.URLConnection

@Instrumented
object MultipartBodyBuilder {
    fun buildMultipartBody(
        file: File,
        form: Map<String, String>,
        fieldFilename: String,
        thumbnailSizes: List<ThumbnailSize>? = emptyList(),
        requestId: String? = null,
        progressHandler: ProgressHandler? = null,
    ): RequestBody {
        // headers[i] describes bodies[i], so every add to one list is paired with an add to the
        // other.
        val headers = ArrayList<Headers>()
        val bodies = ArrayList<RequestBody>()
        val mime = resolveMimeType(file, null)
        val textMedia = "text/plain".toMediaType()
        val fileMedia = mime.toMediaType()
        form.forEach { (key, value) ->
            headers.add(headersOf("Content-Disposition", "form-data; name=\"$key\""))
            bodies.add(value.toRequestBody(textMedia))
        }
        Logger.debug("File: $file")
        Logger.debug("Mime: $mime")
        headers.add(
            headersOf(
                "Content-Disposition",
                "form-data; name=\"$fieldFilename\"; filename=\"${file.name.urlEncode()}\"",
                "Content-Transfer-Encoding",
                "binary"
            )
        )
        bodies.add(file.asRequestBody(fileMedia))
        // Thumbnail parts are numbered from 1 and carry "maxWidth,maxHeight"; for example a second
        // size of 200 by 100 becomes part thumbnail2 with body "200,100". A null or empty list
        // adds no parts.
        thumbnailSizes?.forEachIndexed { index, thumbnailSize ->
            headers.add(headersOf("Content-Disposition", "form-data; name=\"thumbnail${index + 1}\""))
            val size = "${thumbnailSize.maxWidth},${thumbnailSize.maxHeight}"
            bodies.add(size.toRequestBody(textMedia))
        }
        return ProgressMultipartBody(headers, bodies, requestId, progressHandler)
    }

    fun resolveMimeType(file: File, mimeType: String?): String {
        var mime = mimeType.orEmpty()
        try {
            // A non-empty mimeType argument is returned unchanged without touching the file.
            if (mime.isEmpty()) {
                val connection = FirebasePerfUrlConnection.instrument(
                    URLConnectionInstrumentation.openConnection(file.toURI().toURL().openConnection())
                ) as URLConnection
                mime = connection.contentType
                connection.inputStream.close()
            }
        } catch (e: IOException) {
            // I/O failures are rethrown as SendbirdException with code 800220, while a
            // StringIndexOutOfBoundsException instead falls back to application/octet-stream.
            throw SendbirdException(e, 800220)
        } catch (e: StringIndexOutOfBoundsException) {
            mime = "application/octet-stream"
        }
        return mime
    }
}

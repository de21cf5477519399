/*
 * Downloads a WebVTT file over HTTP and turns each cue into a TimedThumbnail whose text line is
 * the thumbnail URI, keyed by start time in milliseconds. After checking the WEBVTT signature, it
 * scans lines for "start --> end" headers, parses both times, and takes the line after each header
 * as the URI. Any exception stops parsing and returns the cues read so far. The connection is
 * disconnected in every case.
 */
package app.media

import app.content2.TimedThumbnail
import com.newrelic.agent.android.instrumentation.Instrumented
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URI
import java.util.TreeMap
import java.util.regex.Pattern

@Instrumented
class WebVttParser : SubtitleParser {
    companion object {
        /**
         * Group 1 is the start time and group 2 the end time. Any cue settings after them are
         * matched but not used.
         */
        private val CUE_HEADER_PATTERN: Pattern =
            Pattern.compile("^(\\S+)\\s+-->\\s+(\\S+)(.*)?$")
    }

    /**
     * Accepts an optional hours part, then mm:ss.mmm, where minutes and seconds run from 00 to 59
     * and there are exactly three millisecond digits. For example, "01:02:03.456" folds to
     * ((1×60)+2)×60+3 = 3723 s, which gives 3723456 ms.
     */
    private fun parseTimestamp(timestamp: String): Long {
        if (!timestamp.matches("(\\d+:)?[0-5]\\d:[0-5]\\d\\.\\d{3}".toRegex())) {
            // Inside parse this exception ends reading, and the cues collected so far are kept.
            throw NumberFormatException("has invalid format")
        }

        val (timestampWithoutMs, ms) = timestamp.split("\\.".toRegex(), limit = 2)
        val value = timestampWithoutMs
            .split(":")
            .dropLastWhile(String::isEmpty)
            .map(String::toLong)
            .fold(0L) { ms, second -> ms * 60L + second }

        return value * 1000L + ms.toLong()
    }

    override fun parse(
        uri: String
    ): TreeMap<Long, TimedThumbnail> {
        val thumbnails = TreeMap<Long, TimedThumbnail>()
        var connection: HttpURLConnection? = null
        try {
            connection = URI(uri).toURL().openConnection() as HttpURLConnection
            val reader = InputStreamReader(connection.inputStream, "UTF-8")
            val bufferedReader = BufferedReader(reader)

            // parse signature
            val firstLine = bufferedReader.readLine()
            // A missing first line makes startsWith throw. That is caught below, so an empty
            // stream returns an empty map.
            if (!firstLine.startsWith("WEBVTT")) {
                throw IOException("Expected WEBVTT. Got $firstLine")
            }

            // parse cues
            while (true) {
                val cueHeader = bufferedReader.readLine() ?: break
                val cueHeaderMatcher = CUE_HEADER_PATTERN.matcher(cueHeader)
                // Lines that are not cue headers, such as blank lines or cue identifiers, are
                // skipped.
                if (cueHeaderMatcher.find()) {
                    val start = parseTimestamp(cueHeaderMatcher.group(1) ?: "")
                    val end = parseTimestamp(cueHeaderMatcher.group(2) ?: "")

                    // Only the single line after the header is used as the URI. A header at the
                    // end of the stream adds no cue.
                    val url = bufferedReader.readLine() ?: break
                    // A later cue with the same start time replaces the earlier one.
                    thumbnails[start] = TimedThumbnail(
                        startMs = start,
                        endMs = end,
                        thumbnailUri = url
                    )
                }
            }

            reader.close()
            bufferedReader.close()
        } catch (ignored: Exception) {
            // on failure the cues read so far are returned
        } finally {
            connection?.disconnect()
        }
        return thumbnails
    }
}

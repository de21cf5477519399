package app.core2

import java.io.ByteArrayInputStream
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.zip.GZIPInputStream

fun Collection<String>?.encodeAndJoin(): String? {
    if (this == null) return null
    // Elements that fail to encode are dropped, and commas inside values become %2C, so the
    // separator stays unambiguous.
    return mapNotNull { it.urlEncode() }
        .joinToString(separator = ",")
}

fun StringBuilder.appendIfNotNull(value: Any?, fullText: (Any) -> String) {
    value?.let { append(fullText(it)) }
}

/**
 * Decompresses gzip byte array to a UTF-8 string, or null on failure.
 */
fun ByteArray.gunzipToString(): String? {
    return try {
        // use closes the streams; corrupt or non-gzip input yields null instead of throwing.
        GZIPInputStream(ByteArrayInputStream(this)).bufferedReader(Charsets.UTF_8).use { it.readText() }
    } catch (e: Exception) {
        null
    }
}

/**
 * Returns true if this list contains at least one key of [SdkUtils.allowedLogPublishTypes].
 */
fun List<String>.hasKnownKeys(): Boolean = intersect(SdkUtils.allowedLogPublishTypes.keys).isNotEmpty()

/**
 * Converts a map of query parameters to "key=value&key2=value2" format.
 */
fun Map<String, String>.toQueryString(): String {
    // Keys and values are joined as given, without URL encoding; an empty map gives "".
    return entries.joinToString("&") { "${it.key}=${it.value}" }
}

/**
 * Returns the WebSocket URL or a default pattern-derived URL when null.
 */
fun String?.wsUrlOrDefault(appId: String): String {
    return this ?: "wss://ws-$appId.sendbird.com"
}

fun String?.urlEncode(): String? {
    if (this == null) return null
    return try {
        // URLEncoder writes spaces as "+", not "%20".
        URLEncoder.encode(this, "UTF-8")
    } catch (e: UnsupportedEncodingException) {
        null
    }
}

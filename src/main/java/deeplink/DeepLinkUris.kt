/*
 * Builds and classifies deep link URIs by scheme. Scheme checks are exact and case-sensitive. The
 * string variants return false on null or on any parse exception.
 */
package deeplink

import android.net.Uri

object DeepLinkUris {

    private fun buildUri(
        scheme: String,
        hostName: String,
        pairs: List<Pair<String, String>>
    ): String {
        val builder = Uri.Builder()
            .scheme(scheme)
            .authority(hostName)

        pairs.filter { !it.second.isNullOrEmpty() }
            .forEach { builder.appendQueryParameter(it.first, it.second) }

        return builder.toString()
    }

    fun buildCoupangUri(schemeHost: DeepLinkHost, vararg pairs: Pair<String, String>): String {
        return buildUri("coupang", schemeHost.hostName, pairs.toList())
    }

    fun isCoupangScheme(uri: Uri?): Boolean {
        return uri?.scheme?.let { "coupang" == it } ?: false
    }

    fun isPlayScheme(uri: Uri?): Boolean {
        return uri?.scheme?.let { "play" == it || "coupangplay" == it } ?: false
    }

    fun isCoupangUrl(uri: String?): Boolean {
        return uri?.let {
            try {
                isCoupangScheme(Uri.parse(uri))
            } catch (e: Exception) {
                false
            }
        } ?: false
    }

    fun isPlayUrl(uri: String?): Boolean {
        return uri?.let {
            try {
                isPlayScheme(Uri.parse(uri))
            } catch (e: Exception) {
                false
            }
        } ?: false
    }
}

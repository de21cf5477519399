/*
 * Form-encodes a string as UTF-8 through URLEncoder. Null or empty input is returned unchanged,
 * and null is returned if encoding fails.
 */
package app.bindingadapters

import com.telvilia.mobile.video.commons.helpers.ErrorLogger
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

object UrlUtils {

    fun encodeUrl(origin: String?): String? {
        var encode: String? = origin
        if (!origin.isNullOrEmpty()) {
            try {
                // Spaces become "+" and reserved characters are percent-escaped; for example, "a
                // b&c" becomes "a+b%26c".
                encode = URLEncoder.encode(origin, "UTF-8")
            } catch (e: UnsupportedEncodingException) {
                ErrorLogger.log(e)
                encode = null
            }
        }
        return encode
    }
}

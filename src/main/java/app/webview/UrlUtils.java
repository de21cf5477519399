/*
 * URL-encodes a string as UTF-8. Null or blank input comes back unchanged, and an encoding failure
 * gives null.
 */
package app.webview;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class UrlUtils {
    public static String urlEncode(String raw) {
        // Blank input is returned unchanged
        String encoded = raw;
        if (StringUtils2.isNotBlank(raw)) {
            try {
                encoded = URLEncoder.encode(raw, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                // Turns the checked exception into a null result for the caller.
                encoded = null;
            }
        }
        return encoded;
    }
}

/*
 * Null-tolerant string helpers. Null or empty input falls back to a default, and blankness is
 * tested after trimming.
 */
package app.webview;

class StringUtils2 {
    public static String trimOrDefault(String source, String def) {
        // Only null or "" take the default. Whitespace is trimmed, so trimOrDefault("  ", "x")
        // gives "" and trimOrDefault(" a ", "x") gives "a".
        if (source == null || "".equals(source)) {
            return def;
        } else {
            return source.trim();
        }
    }

    public static String trimToEmpty(String source) {
        return StringUtils2.trimOrDefault(source, "");
    }

    public static boolean isBlank(String target) {
        return target == null || target.trim().length() == 0;
    }

    public static boolean isNotBlank(String target) {
        return !isBlank(target);
    }
}

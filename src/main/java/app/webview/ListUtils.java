/*
 * Null-safe emptiness checks: each overload gives true only for a non-null collection or map
 * holding at least one entry.
 */
package app.webview;

import java.util.Collection;
import java.util.Map;

public final class ListUtils {
    private ListUtils() {
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }

    public static boolean isNotEmpty(Map<?, ?> map) {
        return map != null && !map.isEmpty();
    }
}

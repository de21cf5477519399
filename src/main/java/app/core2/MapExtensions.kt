package app.core2

/** Puts [value] under [key] unless [value] is null; a null value leaves the map as it is. */
fun <K, V> MutableMap<K, V>.putIfNotNull(key: K, value: V?) {
    if (value != null) put(key, value)
}

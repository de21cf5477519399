package util

/**
 * Runs [block] with [value] when the value is there; a null value runs nothing.
 */
inline fun <T : Any> ifPresent(value: T?, block: (T) -> Unit) {
    if (value != null) block(value)
}

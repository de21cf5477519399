package threaddump

/**
 * Yields an iterator of stack trace lines starting at the first "Caused by:" if one exists, otherwise
 * from the beginning.
 */
fun Iterable<String>.linesFromCause(): Iterator<String> = skipToCause()

fun String.isFrame(): Boolean = isFrameLine()

/**
 * Consumes lines through the first "Caused by:" line and returns the same iterator. If there is
 * none, a fresh iterator restarts from the top, so the receiver must be iterable twice.
 */
private fun Iterable<String>.skipToCause():Iterator<String> {
    val trace = iterator()
    while(trace.hasNext()) {
        if (trace.next().isCausedByLine()) {
            return trace
        }
    }
    return this.iterator()
}

private fun String.isCausedByLine(): Boolean {
    val index = indexOf("Caused by: ")
    if (index >= 0) {
        for (i in 0 until index) {
            if (!get(i).isWhitespace()) return false
        }
        return true
    }
    return false
}

private fun String.isFrameLine(): Boolean {
    val index = indexOf("at ")
    if (index >= 0) {
        for (i in 0 until index) {
            if (!get(i).isWhitespace()) return false
        }
        return true
    }
    return false
}

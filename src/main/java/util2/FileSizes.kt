package util2

/**
 * Format bytes as human-readable text.
 *
 * @return Formatted string with appended unit.
 */
fun Long.formatSize(): String {
    val TB = 1024L * 1024L * 1024L * 1024L
    val GB = 1024L * 1024L * 1024L
    val MB = 1024L * 1024L
    val KB = 1024L
    return when {
        // Integer division truncates: 1536 gives "1KB", 1.5 GiB gives "1GB". Negative values fall
        // through to bytes.
        this >= TB -> this.div(TB).toString() + "TB"
        this >= GB -> this.div(GB).toString() + "GB"
        this >= MB -> this.div(MB).toString() + "MB"
        this >= KB -> this.div(KB).toString() + "KB"
        else -> "${this}B"
    }
}

/**
 * Parse this human-readable byte string (such as "2MB", "4GB", etc) and return a [Long].
 *
 * @return Parsed [Long] value.
 */
fun String.parseSize(): Long = parseSize(this).asBytes

/**
 * Identity conversion. The value is already a byte count.
 */
val Long.asBytes get() = this

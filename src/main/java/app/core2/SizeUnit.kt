/*
 * Converts a size in this unit to bytes, kilobytes or megabytes in steps of 1024.
 */
package app.core2

/**
 * Byte, Kilobyte, and Megabyte conversions.
 */
enum class SizeUnit {
    BYTE,
    KILOBYTE,
    MEGABYTE;

    internal fun toByte(size: Long): Long {
        return when (this) {
            BYTE -> size
            KILOBYTE -> size * 1024
            MEGABYTE -> size * 1024 * 1024
        }
    }

    internal fun toKiloByte(size: Long): Long {
        return when (this) {
            // Integer division truncates, so BYTE.toKiloByte(1500) gives 1.
            BYTE -> size / 1024
            KILOBYTE -> size
            MEGABYTE -> size * 1024
        }
    }

    internal fun toMegaByte(size: Long): Long {
        return when (this) {
            // Divides by 1048576, so 3000000 bytes gives 2.
            BYTE -> size / (1024 * 1024)
            KILOBYTE -> size / 1024
            MEGABYTE -> size
        }
    }
}

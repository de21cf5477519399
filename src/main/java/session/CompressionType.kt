/*
 * Compression modes with integer codes: NONE is 0 and GZIP is 1.
 */
package session

internal enum class CompressionType(val code: Int) {
    NONE(0),
    GZIP(1)
}

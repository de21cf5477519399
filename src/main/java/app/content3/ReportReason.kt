/*
 * Report reasons, each carrying the lowercase string kept in type.
 */
package app.content3

enum class ReportReason(val type: String) {
    SUSPICIOUS("suspicious"),
    HARASSING("harassing"),
    INAPPROPRIATE("inappropriate"),
    SPAM("spam")
}

/*
 * Generates random strings of ASCII letters and digits, ten characters by default.
 */
package app.core2

object RandomStrings {
    fun randomAlphanumeric(length: Int = 10): String {
        val alphabet = ('a'..'z') + ('A'..'Z') + ('0'..'9')
        return generateSequence { alphabet.random() }
            .take(length)
            .joinToString("")
    }
}

package util2

import java.io.BufferedReader
import java.io.EOFException
import java.io.PushbackReader
import java.io.Reader

/**
 * A [PushbackReader] with token-based reading supports.
 */
open class TokenReader(reader: Reader, bufferSize: Int = 8192) : PushbackReader(
    if (reader is BufferedReader) reader else BufferedReader(reader, 8192),
    bufferSize
) {
    /**
     * Reads a wrapped string
     *
     * @param open Opening character.
     * @param close Closing character.
     * @param escapeWith If the string value contains [close] character, it should be escaped.
     * @return String value between the [open] [close] characters, or null if the next character is not [open].
     * @throws EOFException If the reader ends before the [close] character.
     */
    open fun readWrappedString(open: Int, close: Int = open, escapeWith: Int = if (open == close) open else -1): String? {
        // A first character that is not open is pushed back.
        var prevC = read()
        if (-1 == prevC || open != prevC) {
            if (-1 != prevC) {
                unread(prevC)
            }
            return null
        }
        val token = StringBuilder()
        while (true) {
            val i = read()
            if (-1 == i) {
                throw EOFException()
            }
            // A close preceded by escapeWith is kept, and the escape character stays in the result
            // too: "a\"b" yields a\"b with its backslash.
            if (close == i && prevC != escapeWith) {
                if (i != escapeWith) {
                    return token.toString()
                }
                // a doubled closing character is kept as an escaped one
                val next = read()
                if (next != i) {
                    if (next != -1) {
                        unread(next)
                    }
                    return token.toString()
                }
                unread(next)
            }
            token.append(i.toChar())
            prevC = i
        }
    }

    /**
     * Skip the following blank lines and push the next non-blank line back, so it is read again.
     */
    open fun unreadLine() {
        var line = readLine()
        // Skips empty and whitespace-only lines. This includes the empty line left after a CR of a
        // CRLF ending.
        while (line != null && line.length == 0 || line != null && line.trim().isEmpty()) {
            line = readLine()
        }
        if (line != null && line.length > 0) {
            // Pushback is last-in-first-out, so the newline goes first to come out after the line.
            // A line longer than bufferSize - 1 overflows the pushback buffer and throws
            // IOException.
            unread(10)
            unread(line.toCharArray())
        }
    }

    /**
     * Skip following whitespace characters.
     */
    open fun skipWhitespace() {
        var next = read()
        // Character.isWhitespace(-1) is false, so EOF ends the loop.
        while (Character.isWhitespace(next)) {
            next = read()
        }
        if (next != -1) {
            unread(next)
        }
    }

    /**
     * Check the next character without affecting the current read position.
     *
     * @return Int data of character or -1 if reaches EOF.
     */
    fun peek(): Int {
        val read = read()
        if (read != -1) {
            unread(read)
        }
        return read
    }

    /**
     * Reads the digits.
     *
     * @return String value of an integer, or null if not found.
     */
    open fun readDigits(): String? {
        val buf = StringBuilder(10)
        var nextChar = read()
        while (-1 != nextChar) {
            if (Character.isDigit(nextChar)) {
                buf.append(nextChar.toChar())
            } else {
                unread(nextChar)
                break
            }
            nextChar = read()
        }
        return if (buf.isNotEmpty()) buf.toString() else null
    }

    /**
     * Read the entire line from reader.
     *
     * @return String value of a line or null if reaches EOF.
     */
    open fun readLine(): String? {
        val buf = StringBuilder()
        var nextChar: Int
        while (true) {
            nextChar = read()
            // Stops at CR or LF and consumes only that one character, so "a\r\nb" reads "a", "",
            // "b".
            if (-1 != nextChar && 10 != nextChar && 13 != nextChar) {
                buf.append(nextChar.toChar())
                continue
            }
            break
        }
        // A last line without a terminator is still returned. Null means EOF with nothing read.
        return if (buf.isEmpty() && -1 == nextChar) {
            null
        } else buf.toString()
    }

    /**
     * Reads characters up to the next delimiter, which is pushed back.
     *
     * @return The token, or null if it is empty.
     */
    open fun readToken(delimiters: String = " \t\r\n\u000C"): String? {
        val delims = delimiters.toCharArray().map { it.code }.toIntArray()
        val buf = StringBuilder()
        var c: Int
        while (true) {
            c = read()
            if (c == -1) break
            if (delims.contains(c)) {
                // The delimiter stays unread, so an immediate second call returns null unless the
                // caller skips it.
                unread(c)
                break
            }
            buf.append(c.toChar())
        }
        return if (buf.isEmpty()) null else buf.toString()
    }

    private fun readQuoted(quote: Int) = readWrappedString(quote, quote, '\\'.code)

    /**
     * More digits than Int holds, e.g. "3000000000", throw NumberFormatException.
     */
    open fun readInteger() = readDigits()?.toInt()

    open fun readDoubleQuoted() = readQuoted('"'.code)

    open fun readSingleQuoted() = readQuoted('\''.code)

    companion object {}
}

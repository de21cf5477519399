package util2

import java.io.PrintWriter
import java.io.StringWriter

/**
 * Stacktrace of this throwable as a [String].
 */
val Throwable.stackTraceToString: String
    get() {
        val sw = StringWriter()
        val pw = PrintWriter(sw)
        printStackTrace(pw)
        // Flushes the PrintWriter so all printed output is in the StringWriter before it is read.
        pw.flush()
        return sw.toString()
    }

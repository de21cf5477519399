/*
 * Launches getprop as a child process for the given key and returns its first output line, logging
 * any exception before falling back.
 */
package app.core

import com.braze.support.BrazeLogger.Priority.E
import com.braze.support.BrazeLogger.brazelog

object SystemPropertyReader {
    // Reads an Android system property through getprop; returns "" on any failure.
    @JvmStatic
    fun getSystemProperty(key: String): String = try {
        val process = Runtime.getRuntime().exec(arrayOf("/system/bin/getprop", key))
        try {
            process.inputStream.bufferedReader().use { it.readLine() }
        } finally {
            // Runs even if reading throws, so the child process is always ended.
            process.destroy()
        }
    } catch (e: Exception) {
        brazelog(E, e) { "Caught exception while trying to read BrazeLogger tag from system properties." }
        ""
    }
}

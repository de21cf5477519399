package com.telvilia.mobile.infra.amp.crashhandler

import java.io.File

/**
 * Reads a tombstone the native crash handler wrote. Header lines "key: value" become entries as
 * they are; a line "name:" with nothing after the colon opens a section (e.g. "backtrace",
 * "java stacktrace") whose lines, up to the next blank line, become that entry, joined with '\n'.
 */
object TombstoneParser {
    @JvmStatic
    fun parse(path: String): Map<String, String> {
        val result = LinkedHashMap<String, String>()
        var section: String? = null
        val lines = StringBuilder()

        fun closeSection() {
            section?.let { result[it] = lines.toString().trimEnd('\n') }
            section = null
            lines.setLength(0)
        }

        File(path).forEachLine { line ->
            when {
                section != null && line.isBlank() -> closeSection()
                section != null -> lines.append(line.trim()).append('\n')
                line.endsWith(":") && !line.startsWith(" ") -> section = line.dropLast(1).trim()
                line.contains(": ") -> {
                    val key = line.substringBefore(": ").trim()
                    if (key.isNotEmpty() && key !in result) {
                        result[key] = line.substringAfter(": ").trim()
                    }
                }
            }
        }
        closeSection()
        return result
    }
}

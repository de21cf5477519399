package com.telvilia.mobile.infra.amp.crashhandler

import java.io.File

/**
 * File helpers for crash dumps.
 */
object CrashFileUtils {
    /**
     * Deletes the dump; a missing file or a null path is not an error.
     */
    @JvmStatic
    fun remove(path: String?): Boolean {
        if (path.isNullOrEmpty()) {
            return false
        }
        val file = File(path)
        return file.exists() && file.delete()
    }
}

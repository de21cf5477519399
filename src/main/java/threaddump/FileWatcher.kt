package threaddump

import android.app.Application
import android.os.FileObserver
import java.io.File

/**
 * Watches the directory the native ANR dumper writes thread dumps to (files/anr). Each dump, once
 * written and closed, is passed to the callback: onFileStart with the file, then onFileEnd when
 * onFileStart has returned.
 */
class FileWatcher(application: Application) {
    private val directory = File(application.filesDir, DIRECTORY)
    private var callback: FileCallback? = null
    private var observer: FileObserver? = null

    fun setCallback(callback: FileCallback?) {
        this.callback = callback
    }

    fun startWatching() {
        if (observer != null) {
            return
        }
        directory.mkdirs()
        observer = object : FileObserver(directory, CLOSE_WRITE or MOVED_TO) {
            override fun onEvent(event: Int, path: String?) {
                val name = path ?: return
                val file = File(directory, name)
                val current = callback ?: return
                current.onFileStart(file)
                current.onFileEnd(file)
            }
        }.also { it.startWatching() }
    }

    fun stopWatching() {
        observer?.stopWatching()
        observer = null
    }

    companion object {
        const val DIRECTORY = "anr"
    }
}

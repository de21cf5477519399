/*
 * Stores a map from Int keys to ServerOption objects in a private app file using Java object
 * serialization, and reads it back. load never returns null. A missing file, a read error or
 * content that is not a Map all give an empty LinkedHashMap. save writes the whole map as one
 * object and deletes the file when opening or writing fails, so the next load starts empty.
 */
package app.abtest2

import android.content.Context
import app.option.ServerOption
import java.io.FileInputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

object AbTestCache {
    private const val CACHE_FILE_NAME = "new_abtest_module_cache"

    fun load(context: Context): Map<Int, ServerOption> {
        var fileInput: FileInputStream? = null
        var input: ObjectInputStream? = null
        return try {
            val file = context.getFileStreamPath(CACHE_FILE_NAME)
            // The file is checked before any stream is opened, so an absent cache returns at once.
            if (file == null || !file.exists()) {
                return LinkedHashMap()
            }
            fileInput = context.openFileInput(CACHE_FILE_NAME)
            input = ObjectInputStream(fileInput)
            (input.readObject() as? Map<Int, ServerOption>) ?: LinkedHashMap()
        } catch (e: Exception) {
            LinkedHashMap()
        } finally {
            try {
                fileInput?.close()
                input?.close()
            } catch (ignored: Exception) {
                // no-op
            }
        }
    }

    fun save(context: Context, map: HashMap<Int, ServerOption>) {
        var output: ObjectOutputStream? = null
        try {
            output = ObjectOutputStream(
                context.openFileOutput(CACHE_FILE_NAME, Context.MODE_PRIVATE)
            )
            output.writeObject(map)
        } catch (e: Exception) {
            try {
                // Only failures while opening or writing delete the file; errors on close below
                // are ignored.
                context.deleteFile(CACHE_FILE_NAME)
            } catch (ignored: Exception) {
                // no-op
            }
        } finally {
            try {
                output?.close()
            } catch (ignored: Exception) {
                // no-op
            }
        }
    }
}

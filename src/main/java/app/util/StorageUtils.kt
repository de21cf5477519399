/*
 * Returns free bytes on the filesystem holding the given path.
 */
package app.util

import android.os.StatFs
import java.io.File

fun getAvailableSpace(rootFile: File): Long {
    return with(StatFs(rootFile.absolutePath)) { availableBlocksLong * blockSizeLong }
}

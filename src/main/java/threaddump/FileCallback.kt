/*
 * Callback pair with one hook when a file starts and one when it ends.
 */
package threaddump

import java.io.File

interface FileCallback {
  fun onFileStart(file: File)
  fun onFileEnd(file: File)
}

/*
 * Holds one parsed thread dump and lazily picks the thread whose code equals pid, then that
 * thread's primary frame. load reads a file and parses it into an instance.
 */
package threaddump

import java.io.File
import java.util.Date

internal class ThreadDump (

  val pid: Int ,

  private val date: Date ,

  val threads: List<Section> ,

) {

  // The thread whose id equals the process id
  val mainThread: Section by lazy {
    // Throws NoSuchElementException if no thread's code equals pid.
    threads.first { matchesPid(it) }
  }

  val mainStack: Frame by lazy {
    FrameSelector.selectPrimary(mainThread.stackTrace)
  }

  private fun matchesPid(thread: Section): Boolean {
    return pid == thread.code
  }

  companion object {

    fun load(file: File): ThreadDump {
      file.reader().use { reader ->
        val parser = BaseVideoActivity(reader)
        return parser.parse()
      }
    }

  }

}

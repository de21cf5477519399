/*
 * Callback contract reporting an Int progress value to its implementer.
 */
package playback.listeners

interface ProgressListener {
    fun onProgress(
        progress: Int
    )
}

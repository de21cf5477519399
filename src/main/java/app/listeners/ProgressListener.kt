/*
 * Reports progress as a single integer count.
 */
package app.listeners

interface ProgressListener {
    fun onProgress(count: Int)
}

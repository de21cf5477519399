/*
 * Callback contract with one no-argument method, fired on completion.
 */
package playback.listeners

interface CompletionListener {
    fun onComplete()
}

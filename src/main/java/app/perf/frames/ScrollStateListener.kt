/*
 * Callback through which scroll listeners report idle or scrolling transitions.
 */
package app.perf.frames

interface ScrollStateListener {

    fun onStateChanged(state: ScrollState)
}

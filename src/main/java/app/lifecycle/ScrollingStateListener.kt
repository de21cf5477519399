/*
 * Scroll-state callback whose default body does nothing, so overriding it is optional.
 */
package app.lifecycle

interface ScrollingStateListener {
    fun onScrollingChanged(scrolling: Boolean) {}
}

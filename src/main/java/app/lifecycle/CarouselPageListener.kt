/*
 * Callbacks for a carousel finishing loading and selecting a page position.
 */
package app.lifecycle

interface CarouselPageListener {
    fun onLoadComplete()
    fun onPageSelected(position: Int)
}

/*
 * Callback given the adapter position of a carousel row counted as exposed.
 */
package app.lifecycle

interface CarouselExposeListener {
    fun onItemExposed(position: Int)
}

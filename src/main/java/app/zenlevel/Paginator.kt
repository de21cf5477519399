package app.zenlevel

/**
 * Turns "the next limit items after position n" into one page request and back: the page asked for (1-based)
 * covers items 1..n+limit, and slice keeps the ones after the first n. For example position 3 with limit 2 asks
 * for page 1 of 5 and keeps the 4th and 5th items.
 */
class Paginator<T>(private val limit: Int) {

    fun pageOf(position: Int): Page<T> {
        val start = position.coerceAtLeast(0)
        return Page(page = 1, perPage = start + limit, offset = start, limit = limit)
    }

    class Page<T>(val page: Int, val perPage: Int, private val offset: Int, private val limit: Int) {
        fun slice(items: List<T>): List<T> = items.drop(offset).take(limit)
    }
}

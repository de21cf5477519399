/*
 * Notifies a listener which genre item was selected.
 */
package feed.onboarding

interface GenreListener {
    fun onGenreSelected(item: GenreListItem)
}

/*
 * Notifies a listener which feed item was clicked.
 */
package feed.onboarding

interface FeedItemListener {
    fun onFeedItemClicked(item: FeedListItem)
}

/*
 * Callbacks an episode list host implements to show a review and refresh.
 */
package app.contentdetail.episodes

import app.contentdetail2.ReviewHost
import review.Review

interface EpisodeListener : ReviewHost {
    fun showEpisode(review: Review)
    fun refresh()
}

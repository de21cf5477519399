/*
 * Callbacks a season list host implements to refresh and show a download item.
 */
package app.contentdetail.episodes

import app.contentdetail2.ReviewHost
import app.ticket2.DownloadItem

interface SeasonListener: ReviewHost {
    fun refresh()
    fun showSeason(downloadItem: DownloadItem)
}

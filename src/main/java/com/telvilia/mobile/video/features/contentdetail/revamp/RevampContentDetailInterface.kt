package com.telvilia.mobile.video.features.contentdetail.revamp

import app.model.Content
import app.ticket2.DownloadItem
import com.telvilia.mobile.video.commons.views.DownloadIcon

/**
 * What the content detail screen offers the tabs it hosts.
 */
interface RevampContentDetailInterface {
    /** True while the detail screen reloads its content; the tabs wait for it. */
    fun isReloading(): Boolean

    /** Locks the collapsing header in place, or releases it. */
    fun setHeaderLocked(locked: Boolean)

    /** The download button of [content] was clicked; [icon] shows the download's progress. */
    fun onDownloadClick(downloadItem: DownloadItem?, content: Content, icon: DownloadIcon?)

    /** The number of reviews the screen shows. */
    fun reviewCount(): Int

    /** An episode with this id is now listed in a tab. */
    fun updateEpisode(episodeId: String)
}

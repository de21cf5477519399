/*
 * Bundles the page's view model and row callbacks into one object the feed rows take, and maps
 * both collection-opening row actions onto a single onCollectionClick call of the collection
 * delegate. Both calls pass null in the third, eighth and ninth places and fill the rest from the
 * tapped row.
 */
package channel.page

import androidx.fragment.app.Fragment
import app.channel.epoxy.PageTokenView
import app.channel.epoxy.RailReloadView
import app.deeplink.DiscoverActionHandler
import app.deeplink.LinkClickListener
import app.feed.CollectionClickListener
import app.feed.rail.ContinueWatchFlowRailModel
import app.feed.rail.ContinueWatchRailModel2
import app.model.DataResponse
import app.model.FeedSection
import com.telvilia.mobile.video.features.channels.viewmodel.ChannelPageViewModel
import com.telvilia.mobile.video.features.discover.epoxy.views.HeroKidsBannerView

/**
 * Holds the callbacks the channel page hands to its feed rows. Row taps that open a collection
 * (a quick link row or a row's see-all) go to the page's collection delegate.
 */
class ChannelPageEventHandler(
    val fragment: Fragment,
    val channelPageEventProcessor: ChannelPageViewModel,
    val pageTokenListener: PageTokenView.PageTokenCallback,
    val retryListener: RailReloadView.RetryListener,
    val linkClickListener: LinkClickListener,
    val continueWatchReminderStatusDelegate: ContinueWatchRailModel2.ReminderStatusDelegate,
    val continueWatchRefreshListener: ContinueWatchFlowRailModel.ContinueWatchRefreshListener,
    val heroKidsBannerCallback: HeroKidsBannerView.BannerCallback,
    val quickLinkCollectionDelegate: CollectionClickListener,
) : DiscoverActionHandler {

    override fun onItemAction(dataResponse: DataResponse, packageIdentifier: String, type: String) {
        // A quick link row sends its row name twice, as the title and in the seventh place, with
        // the tap's type ahead of the row's own type.
        quickLinkCollectionDelegate.onCollectionClick(
            packageIdentifier,
            dataResponse.rowName,
            null,
            type,
            dataResponse.type,
            dataResponse.rowId,
            dataResponse.rowName,
            null,
            null
        )
    }

    override fun onSeeAllClicked(
        campaignId: String,
        title: String,
        landingUrl: String?,
        sourceType: String,
        rowType: String?,
        extraLabel: String?,
        extraLabel2: String?,
        logType: String?,
        feedSection: FeedSection?
    ) {
        // Only campaignId, title, sourceType, rowType and the feed section's row id and name go
        // on; landingUrl, the extra labels and logType are dropped. A null rowType becomes an
        // empty string, and a null feedSection sends a null row id and name.
        quickLinkCollectionDelegate.onCollectionClick(
            campaignId,
            title,
            null,
            sourceType,
            rowType.orEmpty(),
            feedSection?.rowId,
            feedSection?.rowName,
            null,
            null
        )
    }
}

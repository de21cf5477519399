/*
 * Builds the Epoxy group for a row of upcoming titles using the continue-watching group layout: a
 * revamp header and a carousel of landscape title cards. Construction runs buildModels. Only for a
 * non-empty row, it builds the header, calls buildCollectionModels for the cards and wraps them in
 * a carousel with a FeedRowExposureTracker. buildCollectionModels first asks the delegate for the
 * reminder status of every card. Each card then gets the same reminder-status Flow and the same
 * delegate, which serves as its reminder setter.
 */
package app.feed.rail

import app.content3.ItemClickListener
import app.deeplink.DiscoverActionHandler
import app.expose.ExposureListener
import app.lifecycle.FeedRowExposureTracker
import app.lifecycle.LifecycleListenerRegister
import app.model.Content
import app.model.ContinueWatchingRow
import app.poster.UpcomingLandscapeTitleViewModel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelGroup
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.features.discover.epoxy.views.FeedCarouselViewModel
import com.telvilia.mobile.video.features.discover.epoxy.views.FeedRevampHeaderViewModel
import kotlinx.coroutines.flow.Flow
import subscription.state.FeatureStatus

class ContinueWatchRailModel2(
    feedRow: ContinueWatchingRow,
    feedCallback: DiscoverActionHandler,
    contentCallback: ItemClickListener,
    rowIndex: Int,
    exposeListener: ExposureListener?,
    lifeCycleListenerRegister: LifecycleListenerRegister?,
    feedType: String,
    reminderStatus: Flow<Map<String, FeatureStatus>>,
    reminderStatusRequestDelegate: ReminderStatusDelegate
) : EpoxyModelGroup(
    R.layout.layout_feed_group_continue_watch_rail,
    buildModels(
        rowIndex,
        feedRow,
        contentCallback,
        feedCallback,
        exposeListener,
        lifeCycleListenerRegister,
        feedType,
        reminderStatus,
        reminderStatusRequestDelegate
    )
) {

    companion object {

        private fun buildModels(
            rowIndex: Int,
            feedData: ContinueWatchingRow,
            contentCallback: ItemClickListener,
            feedCallback: DiscoverActionHandler,
            exposeListener: ExposureListener?,
            lifeCycleListenerRegister: LifecycleListenerRegister?,
            feedType: String,
            reminderStatus: Flow<Map<String, FeatureStatus>>,
            reminderStatusRequestDelegate: ReminderStatusDelegate
        ): List<EpoxyModel<*>> {
            val models = ArrayList<EpoxyModel<*>>()

            // An empty row yields an empty model list, so the group has no header or carousel and
            // no reminder request is sent.
            if (feedData.data.isNotEmpty()) {
                val headerViewId = "row_header_${feedData.rowId}_0"
                val feedPageSourceType = "${feedData.feedType}:${feedData.rowId}"

                models.add(
                    FeedRevampHeaderViewModel()
                        .setSourceType(feedPageSourceType)
                        .setTitleTextResId(R.string.coupleclubv2_home_body_filter_upcoming)
                        .id(headerViewId)
                )

                // This runs during construction, so every new instance of this group sends one
                // reminder-status request.
                val collectionModels = buildCollectionModels(
                    feedData,
                    contentCallback,
                    feedType,
                    reminderStatus,
                    reminderStatusRequestDelegate
                )

                models.add(
                    FeedCarouselViewModel()
                        .setModels(collectionModels)
                        .setFeedCallback(feedCallback)
                        .setExtraTopMarginResId(R.dimen.spacing_sm_minus)
                        .setExtraLeftMarginResId(R.dimen.spacing_s)
                        .setContentFeedRow(feedData)
                        .setDisableHorizontalOffset(true)
                        .setScrollListener(
                            FeedRowExposureTracker(
                                feedData,
                                exposeListener,
                                lifeCycleListenerRegister,
                                feedType
                            )
                        )
                        .id("continue_watch_${feedData.rowId}")
                        .setBoundListener { _, view, _ ->
                            view?.scrollListener?.setPosition(rowIndex)
                        }
                )
            }

            return models
        }

        private fun buildCollectionModels(
            feedData: ContinueWatchingRow,
            contentCallback: ItemClickListener,
            feedType: String,
            reminderStatus: Flow<Map<String, FeatureStatus>>,
            reminderStatusRequestDelegate: ReminderStatusDelegate
        ): ArrayList<EpoxyModel<*>> {
            val models = ArrayList<EpoxyModel<*>>()
            val contentList = feedData.data
            // The source type uses the row id, while the page source uses the feedType argument.
            // For example, row feedType "UPCOMING", rowId "12" and argument "ALL" give
            // "UPCOMING:12" and "UPCOMING:ALL".
            val feedCollectionPageSourceType = "${feedData.feedType}:${feedData.rowId}"
            val pageSource = "${feedData.feedType}:$feedType"
            val feedId = feedData.rowId
            // One batched request per build, sent before any card is bound: backgroundIds "a", "b"
            // and "c" go out as "a,b,c" under this row id.
            reminderStatusRequestDelegate.requestReminderStatus(feedId, contentList.map { it.backgroundId }.joinToString(separator = ","))
            for (content in contentList) {
                val contentId = content.backgroundId
                // Ids are unique within the row only if backgroundIds are, so two contents sharing
                // one would get the same Epoxy id.
                val collectionItemViewId = "collection_${feedData.rowId}_$contentId"

                models.add(
                    UpcomingLandscapeTitleViewModel()
                        .setContinueWatch(true)
                        .setRowId(feedData.rowId)
                        .setSourceType(feedCollectionPageSourceType)
                        .setPageSource(pageSource)
                        .setData(content)
                        .setReminderSetterDelegate(reminderStatusRequestDelegate)
                        .setReminderStatusFlow(reminderStatus)
                        .setContentCallback(contentCallback)
                        .id(collectionItemViewId)
                )
            }

            return models
        }
    }

    /**
     * Callbacks the host implements. The rail calls requestReminderStatus while building and
     * passes this same object to every card as its reminder setter.
     */
    interface ReminderStatusDelegate {
        fun onReminderSet(rowId: String, backgroundId: Content)
        fun onReminderCleared(rowId: String, backgroundId: Content)
        fun requestReminderStatus(rowId: String, backgroundIds: String)
        fun onContentClick(content: Content)
        fun onContentLongClick(content: Content)
    }
}

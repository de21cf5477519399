/*
 * Turns a list of feed sections into an Epoxy list for one channel: a top spacer, one model per
 * section, then a bottom channel entry. The model for each section is chosen by its type and UI
 * type, and sections with no data or an unknown type become empty placeholders. Continue-watching
 * rails are bound to a shared state flow, which updateContinueModel later fills with title models,
 * so that rail can change without a full rebuild. Callers set feedType before calling
 * updateContinueModel, because it goes into each title's page source.
 */
package com.telvilia.mobile.video.features.discover.epoxy

import app.config.ProfileSettings
import app.content3.ItemClickListener
import app.deeplink.DiscoverActionHandler
import app.expose.ExposureListener
import app.feed.rail.ContinueWatchFlowRailModel
import app.feed.rail.ContinueWatchRailModel2
import app.feed.rail.MultiRailModel
import app.lifecycle.LifecycleListenerRegister
import app.poster.RevampLandscapeTitleViewModel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.TypedEpoxyController
import com.telvilia.mobile.play.R
import app.model.Content
import app.model.ContinueWatchingRow
import app.model.DataHolder
import app.model.FeedSection
import com.telvilia.mobile.video.features.abtest.ABTestViewModel
import com.telvilia.mobile.video.features.discover.epoxy.views.ChannelCDPBottomEntryViewModel
import com.telvilia.mobile.video.features.discover.epoxy.views.EmptyRailViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import subscription.state.FeatureStatus

class ChannelFeedController(
    private val channelName: String,
    private val contentCallback: ItemClickListener,
    private val feedCallback: DiscoverActionHandler,
    private val exposeListener: ExposureListener? = null,
    private val lifeCycleListenerRegister: LifecycleListenerRegister? = null,
    private val abTestViewModel: ABTestViewModel,
    private val settingsManager: ProfileSettings,
    private val streamlineNavigationEnabled: Boolean,
    private val onChannelEntryClicked: (() -> Unit)? = null,
    private val upcomingItemActionDelegate: ContinueWatchRailModel2.ReminderStatusDelegate,
    private val channelUpcomingRailReminderStateFlow: Flow<Map<String, FeatureStatus>>,
    private val continueWatchGroupRequestCallback: ContinueWatchFlowRailModel.ContinueWatchRefreshListener,
) : TypedEpoxyController<List<FeedSection>>() {

    /**
     * A single flow shared by every continue-watching rail this controller builds. It stays empty
     * until updateContinueModel publishes to it.
     */
    private val continueWatchFlow: MutableStateFlow<List<EpoxyModel<*>>> by lazy { MutableStateFlow(emptyList()) }
    /**
     * Read only in updateContinueModel. If it is still null there, the page source ends in "null".
     */
    var feedType: String? = null

    init {
        // With this set, Epoxy drops a model whose id repeats an earlier one instead of failing.
        // Placeholders can repeat ids, since a null rowId gives "empty_row_null".
        setFilterDuplicates(true)
    }

    private fun buildItemModel(currentPosition: Int, item: FeedSection?): EpoxyModel<*> {
        // True only for a DataHolder with non-empty data. A null item or any other type gives
        // false, so such rows become placeholders.
        val hasData = (item as? DataHolder<*>)?.data?.isNotEmpty() == true
        // A null item has a null type, so it falls to the else branch.
        return when(item?.type) {
            "Continue-Watching" -> {
                if (!hasData) {
                    return EmptyRailViewModel().id("empty_row_" + item?.rowId)
                } else {
                    // Runs on every build that has a non-empty continue-watching row, before its
                    // rail model is created.
                    continueWatchGroupRequestCallback.onRefresh()
                    ContinueWatchFlowRailModel(
                        item as ContinueWatchingRow,
                        feedCallback,
                        currentPosition,
                        abTestViewModel.isFeedRailRevampEnabled(),
                        continueWatchFlow
                    )
                }
            }

            "Personalized", "Reco-Feed", "Title-Rails-Curation" -> {
                if (!hasData) {
                    return EmptyRailViewModel().id("empty_row_" + item?.rowId)
                } else {
                    // An UPCOMING row gets the reminder-aware rail, fed by the reminder state flow
                    // and the delegate. Every other row with data gets the portrait multi-title
                    // rail.
                    if (item?.meta?.uiType == "UPCOMING") {
                        ContinueWatchRailModel2(
                            item as ContinueWatchingRow,
                            feedCallback,
                            contentCallback,
                            currentPosition,
                            exposeListener,
                            lifeCycleListenerRegister,
                            (item as ContinueWatchingRow).type,
                            channelUpcomingRailReminderStateFlow,
                            upcomingItemActionDelegate,
                        )
                    } else {
                        // Needs both the flag and a non-empty objId. For example, showSeeAllButton
                        // true with objId "" gives false.
                        val withSeeMoreCard = item?.meta?.showSeeAllButton == true && item?.objId.isNullOrEmpty() == false
                        // The feedType parameter keeps its default "ALL" here, not the class
                        // property.
                        feedMultiTitleManual(
                            currentPosition,
                            item as ContinueWatchingRow,
                            withSeeMoreCard,
                            "Portrait", abTestViewModel = abTestViewModel
                        )
                    }
                }
            }

            else -> {
                EmptyRailViewModel().id("empty_row_" + item?.rowId)
            }
        }
    }

    /**
     * When data is null, only the top spacer and the bottom entry are added.
     */
    override fun buildModels(data: List<FeedSection>?) {
        // top spacing row
        EmptyRailViewModel()
            .id("empty_row_channel_feed_top_spacing")
            .setViewHeightRes(R.dimen.spacing).addTo(this)
        data?.forEachIndexed { index, value ->
            run {
                // Positions start at 0 and follow the list order, placeholders included.
                buildItemModel(index, value).addTo(this)
            }
        }
        ChannelCDPBottomEntryViewModel()
            .id(ID_CHANNEL_CDP_BOTTOM_ENTRY_VIEW)
            .setChannelName(channelName)
            .setOnChannelEntryClicked(onChannelEntryClicked)
            .addTo(this)
    }

    private fun feedMultiTitleManual(
        rowIndex: Int,
        titlesData: ContinueWatchingRow,
        withSeeMoreCard: Boolean = false,
        orientation: String? = null,
        feedType: String = "ALL",
        abTestViewModel: ABTestViewModel
    ): EpoxyModel<*> {
        // The rail gets rowIndex + 1, so the section at index 0 is reported as 1. Blur is always
        // off here.
        return MultiRailModel(
            titlesData,
            feedCallback,
            contentCallback,
            rowIndex + 1,
            withSeeMoreCard,
            exposeListener,
            lifeCycleListenerRegister,
            orientation,
            feedType,
            settingsManager,
            streamlineNavigationEnabled,
            newFeedRailExperienceEnabled = abTestViewModel.isFeedRailRevampEnabled(),
            isBlurCovered = false,
        )
    }

    /**
     * Each call replaces the whole published list, and an empty list clears the rail.
     */
    fun updateContinueModel(contents: List<Content>) {
        // publish one landscape title model per content to the continue-watching rail
        continueWatchFlow.value = (contents.map {
            // The id comes from backgroundId, so two contents with the same backgroundId share an
            // id.
            val key = "collection_continue_watch_${it.backgroundId}"
            val sourceType = "${it.kind}_continue_watch"
            // For example, kind "episode" with feedType "ALL" gives "episode:ALL".
            val sourceId = "${it.kind}:${feedType}"
            RevampLandscapeTitleViewModel().setContinueWatch(true)
                .setSourceType(sourceType)
                .setPageSource(sourceId)
                .setData(it)
                .setContentCallback(contentCallback)
                .id(key)
        })
    }

    companion object {
        /**
         * A fixed id, so the bottom entry keeps its identity across rebuilds.
         */
        private const val ID_CHANNEL_CDP_BOTTOM_ENTRY_VIEW = "channel_cdp_bottom_entry_view"
    }
}

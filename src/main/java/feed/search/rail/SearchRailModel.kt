/*
 * Builds one horizontal search-result row as an Epoxy model group: a header model followed by a
 * carousel of item models. The companion factory builds every child model before the superclass
 * constructor runs, because EpoxyModelGroup takes its models as a constructor argument and no
 * instance exists yet. buildModels picks the header style from newFeedRailExperienceEnabled and
 * gets the carousel's items from buildGroupItems: eligible contents plus an optional see-more
 * card. It wires the carousel's bound listener to onCollectionBound so the row index reaches the
 * carousel's scroll listener.
 */
package feed.search.rail

import app.bindingadapters.ContentEligibility
import app.content3.ClickEvent
import app.content3.ItemClickListener
import app.content5.SearchGroup
import app.expose.ExposureListener
import app.listener.StringListener
import app.lifecycle.LifecycleListenerRegister
import app.poster.HorizontalSeeMoreCardModel
import app.search.ClipHighlightSearchItemModel
import app.search.FeedRevampedClipHighlightSearchItemModel
import app.search.SearchGroupHeaderModel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelGroup
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.features.discover.epoxy.views.FeedRevampHeaderViewModel
import com.telvilia.mobile.video.features.search.view.SearchRowScrollListener
import com.telvilia.mobile.video.features.search.view.SearchCarouselViewModel
import com.telvilia.mobile.video.features.search.view.SearchRowCarousel
import logging.Logger

class SearchRailModel(
    contentCallback: ItemClickListener,
    seeMoreCallback: StringListener,
    searchGroup: SearchGroup,
    rowIndex: Int,
    withSeeMoreCard: Boolean,
    exposeListener: ExposureListener?,
    lifeCycleListenerRegister: LifecycleListenerRegister?,
    val scrollListener: SearchRowScrollListener,
    newFeedRailExperienceEnabled: Boolean,
    searchRevampEnabled : Boolean
)
    : EpoxyModelGroup(
    R.layout.layout_search_group_horizontal,
    RailModelFactory.buildModels(
        rowIndex = rowIndex,
        searchGroup = searchGroup,
        contentCallback = contentCallback,
        seeMoreCallback = seeMoreCallback,
        hasSeeMoreCard = withSeeMoreCard,
        exposeListener = exposeListener,
        lifeCycleRegister = lifeCycleListenerRegister,
        scrollListener = scrollListener,
        newFeedRailExperienceEnabled = newFeedRailExperienceEnabled,
        searchRevampEnabled = searchRevampEnabled
    )
) {
    companion object RailModelFactory {

        private fun buildModels(
            rowIndex: Int,
            searchGroup: SearchGroup,
            contentCallback: ItemClickListener,
            seeMoreCallback: StringListener,
            hasSeeMoreCard: Boolean,
            exposeListener: ExposureListener?,
            lifeCycleRegister: LifecycleListenerRegister?,
            scrollListener: SearchRowScrollListener,
            newFeedRailExperienceEnabled: Boolean,
            searchRevampEnabled: Boolean
        ): List<EpoxyModel<*>> {

            val models = mutableListOf<EpoxyModel<*>>()

            // A null or empty contents list yields no models at all, so no header or carousel;
            // isNotEmpty is nullable, so only an explicit true gets past this check.
            val isNotEmpty = searchGroup.contents?.isNotEmpty()
            if (isNotEmpty != true) return models

            // Item models are built before the header, and ineligible items are dropped there. So
            // a row whose contents are all ineligible still gets a header, plus a carousel holding
            // at most the see-more card.
            val groupItemModels = buildGroupItems(
                rowIndex = rowIndex,
                searchGroup = searchGroup,
                contentCallback = contentCallback,
                seeMoreCallback = seeMoreCallback,
                hasSeeMoreCard = hasSeeMoreCard,
                newFeedRailExperienceEnabled = newFeedRailExperienceEnabled,
                searchRevampEnabled = searchRevampEnabled,
            )

            val sourceType = searchGroup.groupType
            // The revamped header sends its own click to seeMoreCallback with groupType, while the
            // legacy header receives the callback and the whole group. Both use the id
            // row_header_<groupType>_0, which stays distinct only while each row's groupType
            // differs.
            val headerModelToSet = if (newFeedRailExperienceEnabled) FeedRevampHeaderViewModel()
                .setSourceType(sourceType)
                .setTitleText(searchGroup.rowTitle)
                .setNotificationCount(searchGroup.totalCount)
                .setShowSeeAllChevron(true)
                .setHideNumberWhenCountZero(searchRevampEnabled)
                .setHorizontalMargin(R.dimen.spacing_xs)
                .setHideBottomMargin(true)
                .setHeaderTextSizeResId(R.dimen.text_body1)
                .setExtraTopMarginResId(if (searchRevampEnabled) R.dimen.spacing_2md else null)
                .id("row_header_${searchGroup.groupType}_0")
                .setHeaderClicked { seeMoreCallback.onResult(searchGroup.groupType) }
            else SearchGroupHeaderModel()
                .setSourceType(sourceType)
                .setData(searchGroup)
                .setSeeMoreCallback(seeMoreCallback)
                .id("row_header_${searchGroup.groupType}_0")
            models.add(headerModelToSet)

            // The carousel id is keyed on rowTitle while the header id is keyed on groupType; the
            // extra horizontal margin is set only when searchRevampEnabled is true, and is null
            // otherwise.
            val collectionModel = SearchCarouselViewModel()
                .setSearchRowGroup(searchGroup)
                .setModels(groupItemModels)
                .setExtraHorizontalMarginDimenResId(if (searchRevampEnabled) R.dimen.spacing_xs else null)
                .id("collection_${searchGroup.rowTitle}")
                .setScrollListener(scrollListener)
                .setBoundListener { carouselModel, carouselObject, index ->
                    onCollectionBound(rowIndex, carouselModel, carouselObject, index)
                }

            models.add(collectionModel)
            return models
        }

        // Hands the row position to the carousel's scroll listener and refreshes its visible range.
        private fun onCollectionBound(
            groupPosition: Int,
            carouselModel: SearchCarouselViewModel,
            carouselObject: SearchRowCarousel?,
            index: Int
        ) {
            // Nothing to update when the bound carousel object is absent.
            val searchRowCarousel = carouselObject ?: return
            searchRowCarousel.scrollListener?.setPosition(groupPosition)
            // The cast requires the carousel's listener to be a SearchRowScrollListener;
            // setPosition is called first, then refreshRange.
            val scrollListener = searchRowCarousel.scrollListener as SearchRowScrollListener
            scrollListener.refreshRange()
        }

        private fun buildGroupItems(
            rowIndex: Int, searchGroup: SearchGroup,
            contentCallback: ItemClickListener,
            seeMoreCallback: StringListener,
            hasSeeMoreCard: Boolean,
            newFeedRailExperienceEnabled: Boolean,
            searchRevampEnabled: Boolean
        ): ArrayList<EpoxyModel<*>>{
            val models = arrayListOf<EpoxyModel<*>>()
            Logger.log("FeedType: ${searchGroup.groupType}, name; ${searchGroup.rowTitle}")
            // horizontalOrder uses the original content index, so skipped items leave gaps. With
            // contents a, b, c and b ineligible, a gets 1 and c gets 3. verticalOrder is rowIndex
            // + 1, so row 0 reports 1.
            searchGroup.contents.forEachIndexed { index, data ->
                if (ContentEligibility.isEligible(data) == false) return@forEachIndexed
                // Ids combine rowTitle and content id, so within a row they are unique only if the
                // content ids are.
                val modelId = "search_${searchGroup.rowTitle}_${data.id}"
                // Both item variants get the same source type, title click event and content
                // callback; only the legacy model receives searchRevampEnabled.
                val model = if (newFeedRailExperienceEnabled)
                    FeedRevampedClipHighlightSearchItemModel()
                        .id(modelId)
                        .setSourceType("page_search:all")
                        .setData(data)
                        .setTitleClickEvent(
                            ClickEvent.FeedTitleClickEvent(
                                "",
                                feedRowType = searchGroup.groupType,
                                rowName = searchGroup.rowTitle,
                                horizontalOrder = index + 1,
                                verticalOrder = rowIndex + 1)
                        )
                        .setContentCallback(contentCallback)
                else ClipHighlightSearchItemModel()
                    .id(modelId)
                    .setSourceType("page_search:all")
                    .setSearchRevampEnabled(searchRevampEnabled)
                    .setData(data)
                    .setTitleClickEvent(
                        ClickEvent.FeedTitleClickEvent(
                            "",
                            feedRowType = searchGroup.groupType,
                            rowName = searchGroup.rowTitle,
                            horizontalOrder = index + 1,
                            verticalOrder = rowIndex + 1)
                    )
                    .setContentCallback(contentCallback)

                models.add(model)
            }
            // The see-more card always comes last, after every content item, and its id follows
            // the same rowTitle scheme with a see_more suffix.
            if (hasSeeMoreCard) {
                val seeMoreModel = HorizontalSeeMoreCardModel()
                    .setSeeMoreCallback(seeMoreCallback)
                    .setSearchRowGroup(searchGroup)
                    .id("search_${searchGroup.rowTitle}_see_more")
                models.add(seeMoreModel)
            }
            return models
        }
    }
}

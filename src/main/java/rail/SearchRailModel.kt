/*
 * Builds one horizontal search result row as an Epoxy model group: a header model followed by a
 * carousel that holds the row's cards. The child models are computed in the companion before the
 * group exists, because they are passed to the superclass constructor. buildRowModels picks the
 * header style from newFeedRailExperienceEnabled, and chooseRowModels picks one of two card types
 * from showSearchCard. Both card builders keep only eligible items and tag each card with a click
 * event that carries its row and column position. Both can also append a see-more card. A group
 * whose contents are null or empty produces no child models.
 */
package rail

import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelGroup
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.features.discover.epoxy.views.FeedRevampHeaderViewModel
import com.telvilia.mobile.video.features.search.view.SearchRowScrollListener
import com.telvilia.mobile.video.features.search.view.SearchCarouselViewModel
import com.telvilia.mobile.video.features.search.view.SearchRowCarousel
import com.telvilia.mobile.video.features.search.view.SearchSeeMoreCardViewModel
import com.telvilia.mobile.video.features.search.view.SearchTvodItemViewModel
import app.content3.ClickEvent
import app.content3.ItemClickListener
import app.search.SearchGroupHeaderModel
import app.config.ProfileSettings
import app.bindingadapters.ContentEligibility
import app.poster.TvodCardViewModel
import app.content5.ContentItem
import app.content5.SearchGroup
import app.listener.StringListener
import logging.Logger

/**
 * Most constructor arguments serve only to build the child models. scrollListener is also kept in
 * a field.
 */
class SearchRailModel(
    contentCallback: ItemClickListener,
    seeMoreCallback: StringListener,
    searchGroup: SearchGroup,
    rowIndex: Int,
    withSeeMoreCard: Boolean,
    scrollListener: SearchRowScrollListener,
    showSearchCard: Boolean,
    minRatingThreshold: Double,
    minUserRatingThreshold: Int,
    settingsManager: ProfileSettings,
    newFeedRailExperienceEnabled: Boolean,
    searchRevampEnabled: Boolean
) : EpoxyModelGroup(
    R.layout.layout_search_group_horizontal,
    buildRowModels(
        rowIndex,
        searchGroup,
        contentCallback,
        seeMoreCallback,
        withSeeMoreCard,
        scrollListener,
        showSearchCard,
        minRatingThreshold,
        minUserRatingThreshold,
        settingsManager,
        newFeedRailExperienceEnabled,
        searchRevampEnabled
    )
) {
    private val scrollListener: SearchRowScrollListener

    init {
        this.scrollListener = scrollListener
    }

    companion object {
        /**
         * Returns either an empty list or exactly two models, the header first and then the
         * carousel.
         */
        private fun buildRowModels(
            rowIndex: Int,
            feedData: SearchGroup,
            contentCallback: ItemClickListener,
            seeMoreCallback: StringListener,
            withSeeMoreCard: Boolean,
            scrollListener: SearchRowScrollListener,
            showSearchCard: Boolean,
            minRatingThreshold: Double,
            minUserRatingThreshold: Int,
            settingsManager: ProfileSettings,
            newFeedRailExperienceEnabled: Boolean,
            searchRevampEnabled: Boolean
        ): List<EpoxyModel<*>> {

            val rowModels = ArrayList<EpoxyModel<*>>()
            // The card models are built first because the carousel needs them. A row with no
            // contents gets no header either.
            if (!feedData.contents.isNullOrEmpty()) {
                val rowChosenModels = chooseRowModels(
                    rowIndex,
                    feedData,
                    contentCallback,
                    seeMoreCallback,
                    withSeeMoreCard,
                    showSearchCard,
                    minRatingThreshold,
                    minUserRatingThreshold,
                    settingsManager
                )
                val sourceType = feedData.groupType

                rowModels.add(
                    if (newFeedRailExperienceEnabled) {
                        FeedRevampHeaderViewModel()
                            .setSourceType(sourceType)
                            .setTitleText(feedData.rowTitle)
                            .setNotificationCount(feedData.totalCount)
                            .setShowSeeAllChevron(true)
                            .setHideBottomMargin(true)
                            .setHideNumberWhenCountZero(searchRevampEnabled)
                            .setHeaderTextSizeResId(R.dimen.text_body1)
                            .setHorizontalMargin(R.dimen.spacing_xs)
                            .setExtraTopMarginResId(if (searchRevampEnabled) R.dimen.spacing_2md else null)
                            .id("row_header_" + sourceType + "_" + "0")
                            .setHeaderClicked {
                                // Tapping the header hands the group type to the see-more
                                // callback.
                                seeMoreCallback.onResult(feedData.groupType)
                            } as EpoxyModel<*>
                    } else {
                        // The older header is given the whole group and the see-more callback,
                        // instead of separate title and count values.
                        val headerModel = SearchGroupHeaderModel()
                            .setSourceType(sourceType)
                            .setData(feedData)
                            .setSeeMoreCallback(seeMoreCallback)
                            .id("row_header_" + sourceType + "_" + "0") as EpoxyModel<*>
                        headerModel
                    }
                )
                // The carousel ID comes from the row title, for example collection_Movies, while
                // the header ID comes from the group type.
                rowModels.add(
                    SearchCarouselViewModel()
                        .setSearchRowGroup(feedData)
                    .setModels(rowChosenModels)
                        .setExtraHorizontalMarginDimenResId(if (searchRevampEnabled) R.dimen.spacing_xs else null)
                        .id("collection_" + feedData.rowTitle)
                        .setScrollListener(scrollListener)
                        .setBoundListener { model, view, position ->
                            bindScrollListener(rowIndex, model, view, position)
                        }
                )

            }
            return rowModels
        }

        private fun bindScrollListener(
            rowIndex: Int,
            model: SearchCarouselViewModel?,
            view: SearchRowCarousel?,
            position: Int
        ) {
            // A null view is skipped. The position is set before the range is refreshed, and the
            // cast expects the view's listener to be a SearchRowScrollListener.
            if (view != null) {
                view.scrollListener?.setPosition(rowIndex)
                (view.scrollListener as SearchRowScrollListener).refreshRange()
            }
        }

        private fun chooseRowModels(
            rowIndex: Int,
            searchGroup: SearchGroup,
            contentCallback: ItemClickListener,
            seeMoreCallback: StringListener,
            withSeeMoreCard: Boolean,
            showSearchCard: Boolean,
            minRatingThreshold: Double,
            minUserRatingThreshold: Int,
            settingsManager: ProfileSettings
        ): ArrayList<EpoxyModel<*>> {
            val titleList = searchGroup.contents
            // If showSearchCard is true, the row uses SearchTvodItemViewModel cards with the two
            // rating thresholds. Otherwise it uses TvodCardViewModel cards, and the thresholds are
            // not passed on.
            return if (showSearchCard) {
                buildTvodRows(
                    rowIndex,
                    titleList,
                    searchGroup,
                    withSeeMoreCard,
                    contentCallback,
                    seeMoreCallback,
                    minRatingThreshold,
                    minUserRatingThreshold
                )
            } else {
                buildCardRows(
                    rowIndex,
                    titleList,
                    searchGroup,
                    withSeeMoreCard,
                    contentCallback,
                    seeMoreCallback,
                    settingsManager
                )
            }
        }

        private fun buildTvodRows(
            rowIndex: Int,
            titleList: List<ContentItem>,
            searchGroup: SearchGroup,
            withSeeMoreCard: Boolean,
            contentCallback: ItemClickListener,
            seeMoreCallback: StringListener,
            minRatingThreshold: Double,
            minUserRatingThreshold: Int
        ): ArrayList<EpoxyModel<*>> {
            val chosenModels = arrayListOf<EpoxyModel<*>>()
            // With a see-more card, only the first 30 items are considered; without one, every
            // item is. For example, 45 items give at most 30 cards plus see-more, or at most 45
            // cards.
            val sublist = if (withSeeMoreCard) {
                30
            } else titleList.size
            Logger.log("FeedType: ${searchGroup.groupType}, name; ${searchGroup.rowTitle}")
            // Both positions are 1-based, so the third item in the second row gets horizontalOrder
            // 3 and verticalOrder 2. The index also counts ineligible items that are skipped, so
            // the numbering can have gaps.
            titleList.take(sublist).forEachIndexed { idx, model ->
                val thumbIdx = idx + 1
                if(ContentEligibility.isEligible(model)) {
                    // Card IDs join the row title and the item ID, so the same item in two rows
                    // gets two different IDs, for example search_Movies_42 and search_Drama_42.
                    val cardId = "search_" + searchGroup.rowTitle + "_" + model.id
                    val titleClickEvent = ClickEvent.FeedTitleClickEvent(
                        "",
                        rowName = searchGroup.rowTitle,
                        feedRowType = searchGroup.groupType,
                        horizontalOrder = thumbIdx,
                        verticalOrder = rowIndex + 1
                    )
                    val cardModel = SearchTvodItemViewModel()
                        .id(cardId)
                        .setSourceType("page_search:all")
                        .setData(model)
                        .setMinRatingThreshold(minRatingThreshold)
                        .setMinUserRatingThreshold(minUserRatingThreshold)
                        .setTitleClickEvent(titleClickEvent)
                        .setContentCallback(contentCallback)
                    chosenModels.add(cardModel as EpoxyModel<*>)
                }
            }

            // see more card
            if (withSeeMoreCard) {
                val cardId = "search_" + searchGroup.rowTitle + "_see_more"
                chosenModels.add(
                    SearchSeeMoreCardViewModel()
                        .setSeeMoreCallback(seeMoreCallback)
                        .setSearchRowGroup(searchGroup)
                        .id(cardId) as EpoxyModel<*>
                )
            }

            return chosenModels
        }

        private fun buildCardRows(
            rowIndex: Int,
            titleList: List<ContentItem>,
            searchGroup: SearchGroup,
            withSeeMoreCard: Boolean,
            contentCallback: ItemClickListener,
            seeMoreCallback: StringListener,
            settingsManager: ProfileSettings
        ): ArrayList<EpoxyModel<*>> {
            val chosenModels = arrayListOf<EpoxyModel<*>>()

            Logger.log("FeedType: ${searchGroup.groupType}, name; ${searchGroup.rowTitle}")
            // Unlike buildTvodRows, this path caps the row at the first 30 items whether or not a
            // see-more card follows.
            titleList.take(30).forEachIndexed { idx, model ->
                val thumbIdx = idx + 1
                if(ContentEligibility.isEligible(model)) {
                    val cardId = "search_" + searchGroup.rowTitle + "_" + model.id
                    val titleClickEvent = ClickEvent.FeedTitleClickEvent(
                        "",
                        rowName = searchGroup.rowTitle,
                        feedRowType = searchGroup.groupType,
                        horizontalOrder = thumbIdx,
                        verticalOrder = rowIndex + 1
                    )

                    // These cards use the same fixed source type, page_search:all, and the same
                    // click event as the cards in buildTvodRows, but they carry no rating
                    // thresholds.
                    val cardModel = TvodCardViewModel()
                        .id(cardId)
                        .sourceType("page_search:all")
                        .playContent(model)
                        .titleClickEvent(titleClickEvent)
                        .contentCallback(contentCallback)
                        .searchView(true)

                    chosenModels.add(cardModel as EpoxyModel<*>)
                }
            }

            // see more card
            if (withSeeMoreCard) {
                // The see-more card has the same ID pattern as in buildTvodRows, for example
                // search_Movies_see_more.
                val cardId = "search_" + searchGroup.rowTitle + "_see_more"
                chosenModels.add(
                    SearchSeeMoreCardViewModel()
                        .setSeeMoreCallback(seeMoreCallback)
                        .setSearchRowGroup(searchGroup)
                        .id(cardId) as EpoxyModel<*>
                )
            }

            return chosenModels
        }
    }
}

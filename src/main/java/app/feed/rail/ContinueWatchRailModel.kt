/*
 * Builds the Epoxy model group for a continue-watching row: a header model followed by a
 * horizontal carousel of item models, or no models at all when the row has no items. The
 * constructor hands its arguments straight to createModels, which builds the header, gets the item
 * models from buildCollectionModels and wires the carousel with an exposure tracker and a bind
 * listener. The revamp flag chooses between two header types and two item types. Model ids are
 * built from rowId, and item ids also use backgroundId.
 */
package app.feed.rail

import app.content3.ItemClickListener
import app.deeplink.DiscoverActionHandler
import app.expose.ExposureListener
import app.lifecycle.FeedRowExposureTracker
import app.lifecycle.LifecycleListenerRegister
import app.model.ContinueWatchingRow
import app.poster.CollectionItemModel
import app.poster.RevampLandscapeTitleViewModel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelGroup
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.features.discover.epoxy.views.FeedCarouselView
import com.telvilia.mobile.video.features.discover.epoxy.views.FeedCarouselViewModel
import com.telvilia.mobile.video.features.discover.epoxy.views.FeedRevampHeaderViewModel
import com.telvilia.mobile.video.features.discover.epoxy.views.FeedTextHeaderViewModel

class ContinueWatchRailModel(
  feedRow: ContinueWatchingRow,
  feedCallback: DiscoverActionHandler,
  contentCallback: ItemClickListener,
  rowIndex: Int,
  exposeListener: ExposureListener?,
  lifeCycleListenerRegister: LifecycleListenerRegister?,
  feedType: String,
  isFeedRailRevampEnabled: Boolean,
) : EpoxyModelGroup(
  R.layout.layout_feed_group_continue_watch_rail,
  createModels(
    rowIndex,
    feedRow,
    contentCallback,
    feedCallback,
    exposeListener,
    lifeCycleListenerRegister,
    feedType,
    isFeedRailRevampEnabled
  )
) {
  /**
   * The builders live in the companion because they run inside the superclass constructor call,
   * before any instance exists.
   */
  companion object FACTORY {
    private fun createModels(
      rowIndex: Int,
      feedData: ContinueWatchingRow,
      contentCallback: ItemClickListener,
      feedCallback: DiscoverActionHandler,
      exposeListener: ExposureListener?,
      lifeCycleListenerRegister: LifecycleListenerRegister?,
      feedType: String,
      isFeedRailRevampEnabled: Boolean,
    ): List<EpoxyModel<*>> {
      val models = mutableListOf<EpoxyModel<*>>()
      // An empty row returns an empty list, so the group shows neither header nor carousel.
      if (feedData.data.isNotEmpty()) {
        // For example, rowId 7 gives "row_header_7_0".
        val headerId = "row_header_${feedData.rowId}_0"
        // For example, feedId "home" and rowId 7 give "home:7". The same value is rebuilt in
        // buildCollectionModels for the items.
        val sourceType = "${feedData.feedId}:${feedData.rowId}"
        // The revamp header gets only the source type and title. The legacy header also receives
        // the row data and feedCallback.
        val headerModel = if (isFeedRailRevampEnabled) {
          FeedRevampHeaderViewModel()
            .setSourceType(sourceType)
            .setTitleTextResId(R.string.continue_watching)
            .id(headerId)
        } else {
          FeedTextHeaderViewModel()
            .setSourceType(sourceType)
            .setData(feedData)
            .setTitleTextRes(R.string.continue_watching)
            .setFeedCallback(feedCallback)
            .id(headerId)
        }
        // The header is added first, so it comes before the carousel in the group.
        models.add(headerModel)

        val collectionModels = buildCollectionModels(
          feedData,
          contentCallback,
          feedCallback,
          feedType,
          isFeedRailRevampEnabled
        )
        val carouselModel = FeedCarouselViewModel()
        carouselModel
          .setContentFeedRow(feedData)
          .setModels(collectionModels)
          .setFeedCallback(feedCallback)
          .setScrollListener(
            FeedRowExposureTracker(
              feedRow = feedData,
              exposeListener = exposeListener,
              lifeCycleListenerRegister = lifeCycleListenerRegister,
              feedType = feedType
            )
          )
        // With rowId 7 this id is "continue_watch_7".
        carouselModel.id("continue_watch_${feedData.rowId}")
        // Runs on each bind of the carousel and passes along the rowIndex captured here.
        carouselModel.setBoundListener { model, view, position ->
          restoreScrollPosition(rowIndex, model, view, position)
        }

        models += carouselModel
      }
      return models
    }

    private fun buildCollectionModels(
      feedData: ContinueWatchingRow,
      contentCallback: ItemClickListener,
      feedCallback: DiscoverActionHandler,
      feedType: String,
      isFeedRailRevampEnabled: Boolean,
    ): ArrayList<EpoxyModel<*>> {
      val models = arrayListOf<EpoxyModel<*>>()
      val contents = feedData.data
      val sourceType = "${feedData.feedId}:${feedData.rowId}"
      // Unlike sourceType, this uses feedType instead of rowId, e.g. "home:main".
      val pageSource = "${feedData.feedId}:$feedType"
      contents.forEach {
        // Item ids stay distinct only while the backgroundIds within one row differ.
        val collectionId = "collection_${feedData.rowId}_${it.backgroundId}"
        // Both item types get the same setters, with continue-watch mode switched on.
        val collectionModel = if (isFeedRailRevampEnabled) {
          RevampLandscapeTitleViewModel()
            .setContinueWatch(true)
            .setSourceType(sourceType)
            .setPageSource(pageSource)
            .setData(it)
            .setContentCallback(contentCallback)
            .id(collectionId)
        } else {
          CollectionItemModel()
            .setContinueWatch(true)
            .setSourceType(sourceType)
            .setPageSource(pageSource)
            .setData(it)
            .setContentCallback(contentCallback)
            .id(collectionId)
        }
        models.add(collectionModel)
      }
      return models
    }

    /**
     * 바인딩된 [FeedCarouselView]의 스크롤 리스너에 행 인덱스를 전달
     */
    private fun restoreScrollPosition(
      rowIndex: Int,
      model: FeedCarouselViewModel,
      view: FeedCarouselView?,
      position: Int,
    ) {
      // If the view or its scroll listener is null, nothing happens.
      view?.scrollListener?.setPosition(rowIndex)
    }
  }
}

/*
 * Builds one feed row as an Epoxy model group: a snapping spotlight carousel of hero cards, plus
 * an optional kids banner row below it. The constructor passes every setting to buildModels.
 * buildModels lets buildHeroItems fill two parallel lists, the hero card models and the Content
 * they show. Both lists then feed the carousel model, which also gets an exposure tracker and a
 * bind hook that reports the row position. All models are built once, when the group is
 * constructed.
 */
package app.feed.rail

import android.app.Activity
import app.channel.epoxy.ChannelHeroItemViewModel
import app.config.ProfileSettings
import app.content3.ClickEvent
import app.content3.HeroListener
import app.content3.ItemClickListener
import app.content3.ViewEventListener
import app.expose.ExposureListener
import app.lifecycle.FeedRowExposureTracker
import app.lifecycle.LifecycleListenerRegister
import app.model.Content
import app.model.ContinueWatchingRow
import app.model.FeedSection
import app.model.asTitleItem
import app.util.getDimensionPixelSizeCompat
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelGroup
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.features.discover.epoxy.views.HeroKidsBannerView
import com.telvilia.mobile.video.features.discover.epoxy.views.HeroKidsBannerViewModel
import com.telvilia.mobile.video.features.discover.epoxy.views.SpotLightCarouselSnappingPlayerView
import com.telvilia.mobile.video.features.discover.epoxy.views.SpotlightCarouselModel
import java.util.Locale
import kotlin.random.Random

/**
 * The child models are computed inside the superclass constructor call, so the builders live in
 * the companion object; instance members cannot be used before the superclass is initialised.
 */
class FeedGroupSpotlightModel(
    feedRow: FeedSection,
    feedType: String,
    isTablet: Boolean,
    contentCallback: ItemClickListener,
    heroKidsBannerCallback: HeroKidsBannerView.BannerCallback,
    rowIndex: Int = 0,
    exposeListener: ExposureListener?,
    lifeCycleListenerRegister: LifecycleListenerRegister?,
    settingsManager: ProfileSettings,
    activity: Activity,
    heroHeight: Int,
    heroWidth: Int,
    showKidsBanner: Boolean = false,
    heroCallback: HeroListener,
    spotlightsHighlightIndex: Int = -1,
    manualRefresh: Boolean = false,
    imageViewCrashFixEnabled: Boolean = false,
    showRatingAndMetadata: Boolean = false,
    heroImpressionCallback: ViewEventListener? = null,
    minRatingThreshold: Double = 0.0
) : EpoxyModelGroup(
    R.layout.layout_feed_group_spotlight_snapping_new_hero,
    buildModels(
        rowIndex, feedRow, feedType, isTablet, contentCallback, heroKidsBannerCallback, exposeListener,
        lifeCycleListenerRegister, settingsManager, activity, heroHeight, heroWidth, showKidsBanner,
        heroCallback, spotlightsHighlightIndex, manualRefresh, imageViewCrashFixEnabled, showRatingAndMetadata,
        heroImpressionCallback, minRatingThreshold
    )
) {

    companion object {

        /**
         * Returns the carousel model first, then the kids banner model when one is added, so the
         * banner shows below the carousel within the group layout.
         */
        private fun buildModels(
            rowIndex: Int,
            feedRow: FeedSection,
            feedType: String,
            isTablet: Boolean,
            contentCallback: ItemClickListener,
            heroKidsBannerCallback: HeroKidsBannerView.BannerCallback,
            exposeListener: ExposureListener?,
            lifeCycleListenerRegister: LifecycleListenerRegister?,
            settingsManager: ProfileSettings,
            activity: Activity,
            heroHeight: Int,
            heroWidth: Int,
            showKidsBanner: Boolean,
            heroCallback: HeroListener,
            spotlightsHighlightIndex: Int,
            manualRefresh: Boolean,
            imageViewCrashFixEnabled: Boolean,
            showRatingAndMetadata: Boolean,
            heroImpressionCallback: ViewEventListener?,
            minRatingThreshold: Double
        ): List<EpoxyModel<*>> {
            val items = ArrayList<EpoxyModel<*>>()
            val modelList = ArrayList<EpoxyModel<*>>()
            // Row keys are lowercased with the default locale, e.g. type "Hero" and rowId "R1"
            // give "hero:r1"; pageSource uses the category in place of the rowId.
            val sourceType = (feedRow.type + ":" + feedRow.rowId).lowercase(Locale.getDefault())
            val pageSource = (feedRow.type + ":" + feedRow.category).lowercase(Locale.getDefault())
            val isShowKidsBanner = (feedType == "KIDS" && showKidsBanner && isTablet)

            val contentList = ArrayList<Content>()

            // The random suffix changes on every build but only affects hero ids when
            // manualRefresh is true. New ids make Epoxy treat the cards as new models instead of
            // diffing them against the old ones.
            buildHeroItems(
                rowIndex, feedRow, modelList, contentList, sourceType, pageSource, feedType,
                "addtional_hash_" + Random.nextInt(Int.MAX_VALUE), contentCallback, heroKidsBannerCallback,
                heroCallback, true, showRatingAndMetadata, isShowKidsBanner, manualRefresh,
                imageViewCrashFixEnabled, heroImpressionCallback, minRatingThreshold,
                settingsManager, activity, heroHeight, heroWidth
            )

            // The carousel id depends only on rowId, so the carousel keeps its identity across
            // rebuilds even when its hero ids change.
            val carouselId = "spotlight_carousel_" + feedRow.rowId
            // Values of 1.125 (tablet) and 1.1 (phone) size each card so that one card fits fully
            // and a slice of the next card shows. The Padding arguments are left, top, right and
            // bottom, all 0, and then the spacing between items.
            val view = SpotlightCarouselModel()
                .setNumViewsToShowOnScreen(if (isTablet) 1.125f else 1.1f)
                .setModels(modelList)
                .setPageSource(pageSource)
                .setFeedType(feedType)
                .setNewHeroExperience(true)
                .setContentList(contentList.map { it.asTitleItem() })
                .setInitialFocusIndex(spotlightsHighlightIndex)
                .setScrollListener(FeedRowExposureTracker(feedRow, exposeListener, lifeCycleListenerRegister, feedType))
                .setPadding(Carousel.Padding(0, 0, 0, 0, activity.getDimensionPixelSizeCompat(R.dimen.spacing_sm)))
                .id(carouselId)
            // The hook runs each time the carousel view binds and only acts on the snapping player
            // view type. It gives the view's scroll listener, when that listener is non-null, the
            // row index, then registers the view as a position observer keyed by its hashCode.
            view.setOnBindListener { _, obj, _ ->
                if (obj is SpotLightCarouselSnappingPlayerView) {
                    obj.scrollListener?.setPosition(rowIndex)
                    lifeCycleListenerRegister?.registerPositionObserver(obj.hashCode(), obj)
                }
            }
            items.add(view)

            if (feedType == "KIDS" && showKidsBanner && !isTablet) {
                items.add(
                    HeroKidsBannerViewModel()
                        .id("row_kids_banner_" + feedRow.rowId)
                        .callback(heroKidsBannerCallback)
                )
            }
            return items
        }

        /**
         * Appends to the caller's items and contentList in place and returns nothing. Only
         * ContinueWatchingRow data produces cards; for any other row type both lists stay empty
         * and the carousel has no cards.
         */
        private fun buildHeroItems(
            rowIndex: Int,
            feedRow: FeedSection,
            items: ArrayList<EpoxyModel<*>>,
            contentList: MutableList<Content>,
            sourceType: String,
            pageSource: String,
            feedType: String,
            additionalHashId: String,
            itemClickListener: ItemClickListener?,
            bannerCallback: HeroKidsBannerView.BannerCallback?,
            heroListener: HeroListener,
            shouldShowCTA: Boolean,
            showRatingAndMetadata: Boolean,
            showKidsBanner: Boolean,
            manualRefresh: Boolean,
            imageViewCrashFixEnabled: Boolean,
            heroImpressionCallback: ViewEventListener?,
            minRatingThreshold: Double,
            settingsManager: ProfileSettings,
            activity: Activity,
            heroHeight: Int,
            heroWidth: Int
        ) {
            if (feedRow is ContinueWatchingRow) {
                val data = feedRow.data
                val filtered = ArrayList<Content>()
                for (element in data) {
                    // Entries with an empty kind are dropped before indexing, e.g. kinds ["movie",
                    // "", "show"] give two cards with indices 0 and 1.
                    if (element.kind.length > 0) {
                        filtered.add(element)
                    }
                }
                // The index counts filtered entries, so it matches each card's position in the
                // carousel. It is used both in the hero id and in the click event.
                var index = 0
                for (content in filtered) {
                    // With manual refresh the id also carries a random per-build suffix
                    val heroId = if (manualRefresh) {
                        "ChannelHero_" + feedRow.rowId + "_" + content.backgroundId + "_" + index + "_" + additionalHashId.hashCode()
                    } else {
                        "ChannelHero_" + feedRow.rowId + "_" + content.backgroundId + "_" + index
                    }
                    // Each card gets its own click event that carries its position within the row
                    // and the row's index within the feed.
                    val titleClickEvent = buildExposeParams(feedRow, rowIndex, index)
                    val model = ChannelHeroItemViewModel()
                        .id(heroId)
                        .setSourceType(sourceType)
                        .setPageSource(pageSource)
                        .setFeedType(feedType)
                        .setTitleClickEvent(titleClickEvent)
                        .setContentCallback(itemClickListener)
                        .setHeroCallback(heroListener)
                        .setImageViewCrashFixEnabled(imageViewCrashFixEnabled)
                        .setActivity(activity)
                        .setHeroHeight(heroHeight)
                        .setHeroWidth(heroWidth)
                        .setHeroKidsBannerCallback(bannerCallback)
                        .setData(content)
                        .setShowCtaButton(shouldShowCTA)
                        .setShowRatingAndMetadata(showRatingAndMetadata)
                        .setShowKidsBanner(showKidsBanner)
                        .setHeroImpressionCallback(heroImpressionCallback)
                        .setMinRatingThreshold(minRatingThreshold)
                        .setSettingsManager(settingsManager)
                    if (model != null) {
                        items.add(model)
                    }
                    // contentList is filled in the same order as the card models, and the carousel
                    // receives it as its title list.
                    contentList.add(content)
                    index++
                }
            }
        }

        /**
         * Builds the title click event from the row's feedId, rowId and type, the card index and
         * the row index; the second and fourth arguments are passed as null.
         */
        private fun buildExposeParams(feedRow: FeedSection, rowIndex: Int, contentIndex: Int): ClickEvent.FeedTitleClickEvent {
            return ClickEvent.FeedTitleClickEvent(
                feedRow.feedId, null, feedRow.rowId, null, feedRow.type, contentIndex, rowIndex
            )
        }
    }
}

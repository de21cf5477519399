/*
 * Builds the child models for a spotlight hero carousel row as a single Epoxy model group. The
 * group's layout is picked from newHeroExperience and whether the activity is a tablet. The list
 * of children is made in the companion before the superclass constructor runs.
 * buildSpotlightModels turns each kept item of a recommendation row into a title, player or event
 * hero model. It then wraps those models in a snapping carousel and, on KIDS phone feeds with
 * showKidsBanner set, adds a kids banner model after it. Bind callbacks report title views and the
 * carousel view to the optional LifecycleListenerRegister so they can be tracked as they appear.
 */
package app.feed.rail

import android.app.Activity
import app.analytics6.PlaybackTelemetry
import app.config.ProfileSettings
import app.content3.ClickEvent
import app.content3.HeroListener
import app.content3.ItemClickListener
import app.content3.LiveItemListener
import app.content3.PageName
import app.content3.ViewEventListener
import app.expose.ExposureListener
import app.lifecycle.FeedRowExposureTracker
import app.lifecycle.LifecycleListenerRegister
import app.model.ContentV2
import app.model.Content
import app.model.FeedSection
import app.model.LiveContent
import app.model.RecommendationRow
import app.model.SportsVote
import app.prevmatch.LiveHeroPlayerItemViewV3Model
import app.prevmatch.SportsHeroViewModel
import analytics4.AnalyticsEventDispatcher
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelGroup
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.features.discover.epoxy.views.GarneRelHeroView
import com.telvilia.mobile.video.features.discover.epoxy.views.GarneRelHeroViewModel
import com.telvilia.mobile.video.features.discover.epoxy.views.HeroKidsBannerView
import com.telvilia.mobile.video.features.discover.epoxy.views.HeroKidsBannerViewModel
import com.telvilia.mobile.video.features.discover.epoxy.views.SpotLightCarouselSnappingPlayerView
import com.telvilia.mobile.video.features.discover.epoxy.views.SpotlightCarouselModel as SpotLightCarouselSnappingPlayerViewModel
import com.telvilia.mobile.video.features.discover.epoxy.views.SpotlightPlayerItemViewV2Model
import video.support.isTablet
import java.util.Locale
import kotlin.random.Random

/**
 * An [EpoxyModelGroup] for the spotLight carousel row.
 *
 * The group holds the carousel of title and event hero models and, for kids feeds
 * on phones, a kids banner below it.
 */
class SpotlightCarouselModel(
      feedRow: FeedSection,
      feedType: String,
      isTablet: Boolean,
      contentCallback: ItemClickListener,
      liveItemCallback: LiveItemListener,
      heroKidsBannerCallback: HeroKidsBannerView.BannerCallback,
      rowIndex: Int = 0,
      exposeListener: ExposureListener?,
      lifeCycleListenerRegister: LifecycleListenerRegister?,
      playbackAnalytic: AnalyticsEventDispatcher,
      settingsManager: ProfileSettings,
      newrelicTracker: PlaybackTelemetry,
      activity: Activity,
      heroHeight: Int,
      heroWidth: Int,
      showKidsBanner: Boolean = false,
      heroCallback: HeroListener,
      showCtaButton: Boolean = false,
      showPromotionEventBanner: Boolean = false,
      spotlightsHighlightIndex: Int = -1,
      manualRefresh:Boolean=false,
      showRatingAndMetadata: Boolean = false,
      heroImpressionCallback: ViewEventListener? = null,
      minRatingThreshold:Double = 0.0,
      minUserRatingCountThreshold:Int = 10,
      sportHeroLivePlayerEnabled:Boolean,
      voteContainer : Map<String, SportsVote>,
      firebaseHeroRefreshInterval: Long? = null,
      newHeroExperience : Boolean
) : EpoxyModelGroup(
        if(newHeroExperience && !activity.isTablet())  R.layout.layout_feed_group_spotlight_snapping_new_hero else R.layout.layout_feed_group_spotlight_snapping,
        buildSpotlightModels(
                rowIndex, feedRow, feedType,
                isTablet, contentCallback, liveItemCallback, heroKidsBannerCallback,
                exposeListener, lifeCycleListenerRegister, playbackAnalytic, settingsManager,
                newrelicTracker, activity, heroHeight, heroWidth, showKidsBanner, heroCallback,
                showCtaButton, showPromotionEventBanner, spotlightsHighlightIndex, manualRefresh, showRatingAndMetadata,
                heroImpressionCallback=heroImpressionCallback,
                minRatingThreshold=minRatingThreshold,
                minUserRatingCountThresold = minUserRatingCountThreshold,
                sportsHeroLivePlayerEnabled = sportHeroLivePlayerEnabled,
                voteContainer= voteContainer,
                firebaseHeroRefreshInterval = firebaseHeroRefreshInterval,
                newHeroExperience = newHeroExperience
        )

) {

    // These builders live in the companion because buildSpotlightModels is called inside the
    // superclass constructor argument, before any instance exists, so it cannot use instance
    // members.
    companion object {



        /**
         * Returns the hero model for a TITLE item whose isGarneRel flag is set. Unlike the player
         * model, it takes no heroImpressionCallback, playback analytics or activity, and it is the
         * only hero that receives firebaseHeroRefreshInterval.
         */
        private fun createTitleModel(
                modelId: String,
                titleContent: Content,
                sourceType: String,
                pageSource: String,
                feedType: String,
                feedItemClickEvent: ClickEvent?,
                contentCallback: ItemClickListener,
                heroCallback: HeroListener,
                showKidsBannerHero: Boolean,
                heroKidsBannerCallback: HeroKidsBannerView.BannerCallback,
                showCtaButton: Boolean,
                showPromotionEventBanner:Boolean,
                showAgeRatingAtMetaData:Boolean,
                minRatingThreshold: Double,
                minUserRatingCountThreshold: Int,
                settingsManager: ProfileSettings,
                heroHeight: Int,
                heroWidth: Int,
                lifeCycleListenerRegister: LifecycleListenerRegister?,
                firebaseHeroRefreshInterval:Long?
        ): EpoxyModel<GarneRelHeroView> {
            // The model id comes from the caller, so Epoxy diffing keys this hero on the row,
            // background and index (and on the refresh hash when manualRefresh is set).
            val titleModel = GarneRelHeroViewModel()
                    .sourceType(sourceType)
                    .pageSource(pageSource)
                    .feedType(feedType)
                    .titleClickEvent(feedItemClickEvent)
                    .contentCallback(contentCallback)
                    .heroCallback(heroCallback)
                    .heroKidsBannerCallback(heroKidsBannerCallback)
                    .data(titleContent)
                    .showCtaButton(showCtaButton)
                    .showPromotionBanner(showPromotionEventBanner)
                    .showKidsBanner(showKidsBannerHero)
                    .showAgeRatingAtMetaData(showAgeRatingAtMetaData)
                    .minRatingThreshold(minRatingThreshold)
                    .minUserRatingThreshold(minUserRatingCountThreshold)
                    .settingsManager(settingsManager)
                    .heroHeight(heroHeight)
                    .heroWidth(heroWidth)
                    .firebaseHeroRefreshInterval(firebaseHeroRefreshInterval)
                    .id(modelId)

            // Each bind reports the view to the lifecycle register under the same modelId, so a
            // refreshed id is registered as a new observer.
            titleModel.onBind { model, itemView, position ->
               onTitleBound(lifeCycleListenerRegister, modelId,model,itemView,position)
            }
            // The onBind listener is attached before the model is returned, so it is in place for
            // the first bind.
            return titleModel
        }

        /**
         * Called from the onBind listener each time Epoxy binds the title hero view.
         */
        private fun onTitleBound(lifeCycleListenerRegister: LifecycleListenerRegister?, modelId: String, model: GarneRelHeroViewModel?,itemView:GarneRelHeroView?,position:Int) {
            // Nothing is registered when Epoxy passes no view or when no register was supplied;
            // both cases are silent no-ops.
            itemView?.let{
                // The observer is keyed by the string model id, which differs from the carousel,
                // whose observer is keyed by its view's hashCode.
                lifeCycleListenerRegister?.registerFeedObserver( modelId,itemView)
            }
        }

        /**
         * Chooses between two live hero models for an EVENT item. The sports model receives
         * playbackAnalytic and newrelicTracker but not showPromotionEventBanner. The V3 model is
         * the reverse: it receives showPromotionEventBanner but neither of the two telemetry
         * objects. Both get the vote cache, sizes, activity and the same id.
         */
        private fun createEventModel(
                modelId: String,
                item: LiveContent,
                sourceType: String,
                pageSource: String,
                feedType: String,
                feedRow: FeedSection,
                feedItemClickEvent: ClickEvent?,
                eventItemCallback: LiveItemListener,
                heroCallback: HeroListener,
                showPromotionEventBanner: Boolean,
                sportHeroLivePlayerEnabled: Boolean,
                voteCache : Map<String, SportsVote>,
                settingsManager: ProfileSettings,
                playbackAnalytic: AnalyticsEventDispatcher,
                newrelicTracker: PlaybackTelemetry,
                activity: Activity,
                heroHeight: Int,
                heroWidth: Int,
                newHeroExperience: Boolean
        ): EpoxyModel<out Any> {
            // The switch is made per item, so within one row every EVENT item uses the same model
            // type, chosen by sportHeroLivePlayerEnabled.
            return if(sportHeroLivePlayerEnabled){
                 // The sports hero is configured with fluent calls without the set prefix, while
                 // the V3 branch uses set-prefixed calls.
                 val sportsHeroViewModel =  SportsHeroViewModel()
                        .sourceType(sourceType)
                        .pageSource(pageSource)
                        .feedType(feedType)
                        .feedRow(feedRow)
                        .liveClickEvent(feedItemClickEvent)
                        .liveItemCallback(eventItemCallback)
                        .playbackAnalytic(playbackAnalytic)
                        .newrelicTracker(newrelicTracker)
                        .voteCache(voteCache)
                        .heroCallback(heroCallback)
                        .newHeroExperience(newHeroExperience)
                        .data(item)
                        .activity(activity)
                        .heroHeight(heroHeight)
                        .heroWidth(heroWidth)
                        .settingsManager(settingsManager)
                        .id(modelId)
                // The configured sports model is the result of the if branch.
                sportsHeroViewModel
            }else{
                // The vote map reaches this model through setVoteCacheForOnBind rather than a
                // plain voteCache setter.
                LiveHeroPlayerItemViewV3Model()
                        .setSourceType(sourceType).setPageSource(pageSource).setFeedType(feedType)
                        .setFeedRow(feedRow).setLiveClickEvent(feedItemClickEvent).setLiveItemCallback(eventItemCallback)
                        .setVoteCacheForOnBind(voteCache)
                        .setHeroCallback(heroCallback).setData(item).setActivity(activity)
                        .setHeroHeight(heroHeight).setHeroWidth(heroWidth).setShowPromotionBanner(showPromotionEventBanner)
                        .setSettingsManager(settingsManager)
                        .setNewHeroExperience(newHeroExperience)
                        .id(modelId)
            }

        }

        /**
         * Walks a row's items in order and appends one hero model per supported kind to models,
         * and every kept item to contentList. Rows that are not a RecommendationRow add nothing,
         * so the carousel gets empty lists. The position argument is the row index and only feeds
         * the click events.
         */
        private fun addTitleAndContentModels(
                position: Int,
                feedRow: FeedSection,
                models: MutableList<EpoxyModel<out Any>>,
                contentList: MutableList<ContentV2>,
                sourceType: String,
                pageSource: String,
                feedType: String,
                additionalHashKey: String,
                lifeCycleListenerRegister: LifecycleListenerRegister?,
                contentCallback: ItemClickListener,
                heroKidsBannerCallback: HeroKidsBannerView.BannerCallback,
                liveItemCallback: LiveItemListener,
                heroCallback: HeroListener,

                showCtaButton: Boolean,
                showPromotionEventBanner: Boolean,
                showMetadata: Boolean,
                showKidsBannerHero: Boolean,
                manualRefresh: Boolean,
                heroImpressionCallback: ViewEventListener?,
                minRatingThreshold: Double,
                minUserRatingCountThreshold: Int,
                sportsHeroLivePlayerEnabled:Boolean,
                voteContainer : Map<String, SportsVote>,
                settingsManager: ProfileSettings,
                playbackAnalytic: AnalyticsEventDispatcher,
                newrelicTracker: PlaybackTelemetry,
                activity: Activity,
                heroHeight: Int,
                heroWidth: Int,
                firebaseHeroRefreshInterval: Long?,
                newHeroExperience: Boolean
        ) {
            // Only RecommendationRow exposes the data list used here; any other FeedSection type
            // falls through untouched.
            if (feedRow is RecommendationRow) {
                // Items with an empty kind are dropped before indexing. For data kinds ["TITLE",
                // "", "EVENT"], the EVENT item gets index 1, not 2.
                val filteredData = feedRow.data.filter { data -> data.kind.isNotEmpty() }
                // The index is the position within the filtered list. It drives both the model id
                // and the click event's horizontalOrder.
                filteredData.forEachIndexed { index, content ->
                    var feedTitleModel: EpoxyModel<out Any>? = null
                    // Without manualRefresh the id is stable across rebuilds. For example, rowId
                    // "R1", backgroundId "b7" and index 0 give "SpotLight_R1_b7_0", so Epoxy can
                    // diff it against the previous build. With manualRefresh the hash of the
                    // per-build random key is appended, so every rebuild yields new ids and Epoxy
                    // treats all heroes as new models.
                    val modelId:String = if(manualRefresh) "SpotLight_" + feedRow.rowId + "_" + content.backgroundId + "_" + index + "_"+ additionalHashKey.hashCode() else "SpotLight_" + feedRow.rowId + "_" + content.backgroundId + "_" + index
                    // One click event is built per item, including items whose kind yields no
                    // model.
                    val feedItemClickEvent = createClickEvent(feedRow,position,index)
                    // Only "TITLE" and "EVENT" are matched, case-sensitively. Any other non-empty
                    // kind leaves feedTitleModel null.
                    when (content.kind) {
                        "TITLE" -> {
                            // The isGarneRel flag on the item picks the static hero view.
                            // Otherwise the player hero view is used.
                            if(content.isGarneRel) {
                                // The age rating in the metadata is turned on for KIDS feeds only,
                                // in both title branches.
                                feedTitleModel = createTitleModel(
                                        modelId = modelId,
                                        titleContent = content.toContent(),
                                        sourceType = sourceType,
                                        pageSource = pageSource,
                                        feedType = feedType,
                                        feedItemClickEvent = feedItemClickEvent,
                                        contentCallback = contentCallback,
                                        heroCallback = heroCallback,
                                        showKidsBannerHero = showKidsBannerHero,
                                        heroKidsBannerCallback = heroKidsBannerCallback,
                                        showCtaButton = showCtaButton,
                                        showPromotionEventBanner = showPromotionEventBanner,
                                        showAgeRatingAtMetaData = feedType == "KIDS",
                                        minRatingThreshold = minRatingThreshold,
                                        minUserRatingCountThreshold = minUserRatingCountThreshold,
                                        settingsManager = settingsManager,
                                        heroHeight = heroHeight,
                                        heroWidth = heroWidth,
                                        lifeCycleListenerRegister = lifeCycleListenerRegister,
                                        firebaseHeroRefreshInterval = firebaseHeroRefreshInterval)
                            }else{
                                // Only this branch receives showMetadata and
                                // heroImpressionCallback, and it receives no lifecycle register or
                                // refresh interval.
                                feedTitleModel = createPlayerItemModel(
                                        modelId = modelId,
                                        titleContent = content.toContent(),
                                        sourceType = sourceType,
                                        pageSource = pageSource,
                                        feedType = feedType,
                                        feedItemClickEvent = feedItemClickEvent,
                                        contentCallback = contentCallback,
                                        heroCallback = heroCallback,
                                        showKidsBannerHero = showKidsBannerHero,
                                        heroKidsBannerCallback = heroKidsBannerCallback,
                                        showCtaButton = showCtaButton,
                                        showRatingAndMetadata = showMetadata,
                                        showAgeRatingAtMetaData = feedType == "KIDS",
                                        heroImpressionCallback = heroImpressionCallback,
                                        minRatingThreshold = minRatingThreshold,
                                        minUserRatingCountThreshold = minUserRatingCountThreshold,
                                        settingsManager = settingsManager,
                                        playbackAnalytic = playbackAnalytic,
                                        newrelicTracker = newrelicTracker,
                                        activity = activity,
                                        heroHeight = heroHeight,
                                        heroWidth = heroWidth,
                                        newHeroExperience = newHeroExperience
                                )
                            }

                        }
                        "EVENT" -> {
                            // Event heroes use a source key built from the discover page name, the
                            // row type and the feed type. This differs from the lowercased
                            // "type:rowId" sourceType that title heroes get, and it keeps the
                            // original case.
                            feedTitleModel = createEventModel(
                                    modelId = modelId,
                                    item = content.toContentV1(),
                                    sourceType = buildSourceKey(
                                            PageName.DISCOVER.pageName,
                                            feedRow.type,
                                            feedType
                                    ),
                                    pageSource = pageSource,
                                    feedType = feedType,
                                    feedRow = feedRow,
                                    feedItemClickEvent = feedItemClickEvent,
                                    eventItemCallback = liveItemCallback,
                                    heroCallback = heroCallback,
                                    showPromotionEventBanner = showPromotionEventBanner,
                                    sportHeroLivePlayerEnabled = sportsHeroLivePlayerEnabled,
                                    voteCache = voteContainer,
                                    settingsManager = settingsManager,
                                    playbackAnalytic = playbackAnalytic,
                                    newrelicTracker = newrelicTracker,
                                    activity = activity,
                                    heroHeight = heroHeight,
                                    heroWidth = heroWidth,
                                    newHeroExperience = newHeroExperience
                            )
                        }
                    }
                    // A null model, from an unmatched kind, is skipped rather than added.
                    feedTitleModel?.also { models.add(it) }
                    // Every filtered item is added, even when no model was made for it. With an
                    // unmatched kind, contentList is therefore longer than models and indexes can
                    // stop lining up.
                    contentList.add(content)

                }
            }
        }


        /**
         * Returns the player hero model for a TITLE item without the isGarneRel flag. It forwards
         * playback telemetry, the activity and newHeroExperience, and it is the only title path
         * that receives showRatingAndMetadata and heroImpressionCallback.
         */
        private fun createPlayerItemModel(modelId: String,
                                          titleContent: Content,
                                          sourceType: String,
                                          pageSource: String,
                                          feedType: String,
                                          feedItemClickEvent: ClickEvent?,
                                          contentCallback: ItemClickListener,
                                          heroCallback: HeroListener,
                                          showKidsBannerHero: Boolean,
                                          heroKidsBannerCallback: HeroKidsBannerView.BannerCallback,
                                          showCtaButton: Boolean,
                                          showRatingAndMetadata: Boolean,
                                          showAgeRatingAtMetaData:Boolean,
                                          heroImpressionCallback: ViewEventListener?,
                                          minRatingThreshold: Double,
                                          minUserRatingCountThreshold: Int,
                                          settingsManager: ProfileSettings,
                                          playbackAnalytic: AnalyticsEventDispatcher,
                                          newrelicTracker: PlaybackTelemetry,
                                          activity: Activity,
                                          heroHeight: Int,
                                          heroWidth: Int,
                                          newHeroExperience: Boolean
        ): EpoxyModel<out Any> {

            // A fresh model is built on every call. The only link to the previous build is the id
            // given in modelId.
            return SpotlightPlayerItemViewV2Model()
                    .setSourceType(sourceType)
                    .setPageSource(pageSource)
                    .setFeedType(feedType)
                    .setTitleClickEvent(feedItemClickEvent)
                    .setContentCallback(contentCallback)
                    .setHeroCallback(heroCallback)
                    .setPlaybackAnalytic(playbackAnalytic)
                    .setNewrelicTracker(newrelicTracker)
                    .setActivity(activity)
                    .setHeroHeight(heroHeight)
                    .setHeroWidth(heroWidth)
                    .setHeroKidsBannerCallback(heroKidsBannerCallback)
                    .setData(titleContent)
                    .setShowCtaButton(showCtaButton)
                    .setShowRatingAndMetadata(showRatingAndMetadata)
                    .setShowKidsBanner(showKidsBannerHero)
                    .setShowAgeRatingAtMetaData(showAgeRatingAtMetaData)
                    .setHeroImpressionCallback(heroImpressionCallback)
                    .setMinRatingThreshold(minRatingThreshold)
                    .setMinUserRatingThreshold(minUserRatingCountThreshold)
                    .setSettingsManager(settingsManager)
                    .setNewHeroExperience(newHeroExperience)
                    .id(modelId)
        }

        /**
         * horizontalOrder is the index among the filtered items and verticalOrder is the row
         * position, e.g. the third kept hero in row 4 gives horizontalOrder 2 and verticalOrder 4.
         */
        private fun createClickEvent(feedSection: FeedSection,position:Int,index:Int): ClickEvent.FeedTitleClickEvent {
            // feedId, rowId and the row type are copied from the section, so every hero in a row
            // shares them and differs only in horizontalOrder.
            return ClickEvent.FeedTitleClickEvent(
                    feedId = feedSection.feedId,
                    rowId = feedSection.rowId,
                    feedRowType = feedSection.type,
                    horizontalOrder = index,
                    verticalOrder = position
                    )
        }

        // Joins the page with the module and tab, skipping blank parts.
        private fun buildSourceKey(sourcePage: String, sourceModule: String, sourceTab: String): String {
            // For example, page "p", an empty module and tab "KIDS" give "p:KIDS". Blank means
            // empty or whitespace only, and a blank page is kept as is.
            return sourcePage + (if (sourceModule.isNotBlank()) ":" + sourceModule else "") +
                    (if (sourceTab.isNotBlank()) ":" + sourceTab else "")
        }

            /**
             * Produces the group's children in order: the carousel model first, then the kids
             * banner when it applies. position is the constructor's rowIndex. isTablet is the
             * caller's flag, which may differ from activity.isTablet() used for the group layout.
             */
            private  fun buildSpotlightModels(
                    position: Int,
                    feedRow: FeedSection,
                    feedType: String,
                    isTablet: Boolean,
                    contentCallback: ItemClickListener,
                    liveItemCallback: LiveItemListener,
                    heroKidsBannerCallback: HeroKidsBannerView.BannerCallback,
                    exposeListener: ExposureListener?,
                    lifeCycleListenerRegister: LifecycleListenerRegister?,
                    playbackAnalytic: AnalyticsEventDispatcher,
                    settingsManager: ProfileSettings,
                    newrelicTracker: PlaybackTelemetry,
                    activity: Activity,
                    heroHeight: Int,
                    heroWidth: Int,
                    showKidsBanner: Boolean,
                    heroCallback: HeroListener,
                    showCtaButton: Boolean,
                    showPromotionEventBanner: Boolean,
                    spotlightsHighlightIndex: Int,
                    manualRefresh: Boolean,
                    showRatingAndMetadata: Boolean,
                    heroImpressionCallback: ViewEventListener?,
                    minRatingThreshold: Double,
                    minUserRatingCountThresold: Int,
                    sportsHeroLivePlayerEnabled: Boolean,
                    voteContainer: Map<String, SportsVote>,
                    firebaseHeroRefreshInterval: Long?,
                    newHeroExperience: Boolean
            ): List<EpoxyModel<out Any>> {
                // This list holds the group's children, the carousel and optional banner, and is
                // what the superclass receives.
                val models = ArrayList<EpoxyModel<out Any>>()

                // The hero models go into this list, which becomes the carousel's inner models
                // rather than children of the group.
                val titleModels = ArrayList<EpoxyModel<out Any>>()
                // Both keys use Locale.ENGLISH, so a Turkish device locale does not turn "I" into a
                // dotless "ı". For example type "HERO" and rowId "R1" give "hero:r1".
                val sourceType = (feedRow.type + ":" + feedRow.rowId).lowercase(Locale.ENGLISH)
                // This key uses the category instead of the rowId. For example, type "HERO" and
                // category "Kids" give "hero:kids".
                val pageSource = (feedRow.type + ":" + feedRow.category).lowercase(Locale.ENGLISH)

                // On KIDS tablets with showKidsBanner set, the banner is drawn inside each title
                // hero. The phone case is handled by the separate banner model added below, so the
                // two never both apply.
                val isKidsBannerHero = feedType == "KIDS" && showKidsBanner && isTablet
                // A new seed from 0 to Int.MAX_VALUE - 1 is drawn on every build, which is what
                // makes refreshed ids change each time.
                val seed:Int = Random.nextInt(Int.MAX_VALUE)
                // This key is hashed into model ids only when manualRefresh is set. Otherwise it
                // is passed along unused.
                val cacheKeyCallback:String  = "addtional_hash_" + seed
                // Filled alongside titleModels and handed to the carousel through setContentList.
                val carouselContentList = ArrayList<ContentV2>()
                // The row index is passed as position for click events. isKidsBannerHero is passed
                // in place of the raw showKidsBanner flag.
                addTitleAndContentModels(position, feedRow, titleModels, carouselContentList, sourceType, pageSource,feedType,cacheKeyCallback,lifeCycleListenerRegister,
                        contentCallback, heroKidsBannerCallback, liveItemCallback, heroCallback, showCtaButton,showPromotionEventBanner,showRatingAndMetadata,
                        isKidsBannerHero,manualRefresh,heroImpressionCallback,  minRatingThreshold, minUserRatingCountThresold, sportsHeroLivePlayerEnabled,
                        voteContainer, settingsManager, playbackAnalytic, newrelicTracker, activity, heroHeight, heroWidth,firebaseHeroRefreshInterval,newHeroExperience)

                // A fractional count lets the next card peek in, e.g. 1.15 shows one full card and
                // 15% of the next. The tablet choice here comes from the isTablet parameter, while
                // the group layout is chosen from activity.isTablet().
                models.add(
                        SpotLightCarouselSnappingPlayerViewModel()
                                .setNumViewsToShowOnScreen(
                                        if(isTablet)
                                            if(newHeroExperience) 1.125f else 1.439f
                                        else
                                            if(newHeroExperience) 1.10f else 1.15f
                                )
                                .setModels(titleModels)
                                .setPageSource(pageSource)
                                .setFeedType(feedType)
                                .setContentList(carouselContentList)
                                .setNewHeroExperience(newHeroExperience)
                                .setInitialFocusIndex(spotlightsHighlightIndex)
                                .setScrollListener(FeedRowExposureTracker(feedRow = feedRow,exposeListener, lifeCycleListenerRegister,feedType))
                                .setPadding(Carousel.Padding(0, 0, 0, 0, 0))
                                .id("spotlight_carousel_" + feedRow.rowId)
                                .setOnBindListener { model, carouselView, bindPosition ->
                                    onCarouselBind(position, lifeCycleListenerRegister, model, carouselView, bindPosition)
                                }
                )

                feedRow.meta?.ctaButtonsEnabled.orEmpty()
                // Kids banner below the carousel on phones
                if (feedType == "KIDS" && showKidsBanner && !isTablet) {
                    // The banner's id depends only on the rowId, so it stays stable across
                    // rebuilds even under manualRefresh.
                    models.add(
                            HeroKidsBannerViewModel()
                                    .id("row_kids_banner_" + feedRow.rowId)
                                    .callback(heroKidsBannerCallback)
                    )
                }
                // The list has one entry, or two when the phone kids banner is added.
                return models
            }

        /**
         * Runs on each bind of the carousel view. The position used is the row index captured when
         * the models were built, not the bind position Epoxy passes in.
         */
        private fun onCarouselBind(
                position: Int,
                lifeCycleListenerRegister: LifecycleListenerRegister?,
                model: SpotLightCarouselSnappingPlayerViewModel,
                carouselView: SpotLightCarouselSnappingPlayerView?,
                carouselPosition: Int
        ) {
             // A null view makes the bind a no-op.
             carouselView?.let {
                 // The view's scroll listener, if it has one, is given the row index so its
                 // reports carry the row's vertical position.
                 it.scrollListener?.setPosition(position)
                 // The carousel view is registered under its hashCode, so a new view instance is
                 // registered as a separate observer while a rebound instance reuses the same key.
                 lifeCycleListenerRegister?.registerPositionObserver(carouselView.hashCode(),it)

             }

        }

    }
}

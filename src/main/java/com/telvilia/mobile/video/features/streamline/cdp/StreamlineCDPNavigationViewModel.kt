/*
 * Drives a paged list of streamline items for a content detail screen and turns user taps into
 * one-off content actions. Items come from a paging data source that the nested factory builds,
 * and the factory also stores that source back into the view model so it can be invalidated later.
 * For each item, coupon, price and personalization data are reduced to a single action type that
 * the list shows. Play taps are routed to live, on-demand or rental flows. Results reach the UI
 * through the state LiveData and the actions event stream.
 */
package com.telvilia.mobile.video.features.streamline.cdp

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.api2.BackendService
import app.auth.ContentRepository
import app.auth.ContentService
import app.config.AccountManager
import app.config.ExpirableCache
import app.content.action.ContentAction
import app.content.action.FacetResult
import app.content3.ActionType
import app.content3.StreamableState
import app.coupon2.PromotionType
import app.coupon2.TitleCoupon
import app.coupon2.isAvailable
import app.zenlevel.Result
import event.LiveEvent
import app.model.Content
import app.model.MediaItem2
import app.model.TVODSkuDetail
import app.model.isAccessible
import app.model.isTvod
import app.model.isWithinSalePeriod
import app.streamline.pagination.StreamlineCdpNavigationDataSource
import app.util.daysSinceNow
import com.telvilia.mobile.video.commons.helpers.ErrorLogger
import com.telvilia.mobile.video.features.tvod.CouponMatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import streamline.StreamlineItemViewEntity
import java.util.Date

class StreamlineCDPNavigationViewModel(
    private val discoverRepository: ContentService,
    private val contentRepository: ContentRepository,
    private val tvodRepository: BackendService,
    private val accountManager: AccountManager,
    private val savedStateHandle: SavedStateHandle,
    private val expirableCache: ExpirableCache
) : ViewModel(){
    /**
     * Built once by loadStreamlineItems and returned again on every later call, so the paging
     * setup survives repeated observers.
     */
    private var streamlineCDPItemsLiveData: LiveData<PagedList<StreamlineItemViewEntity>>? = null
    /**
     * Always the most recent source built by the factory, or null before the first load;
     * invalidateDataSource acts on this instance.
     */
    private var dataSource: StreamlineCdpNavigationDataSource? = null
    var currentContent: MediaItem2? = null
    var contents: List<Content>? = null

    /**
     * Shared with every data source the factory builds, which write their loading progress into
     * it.
     */
    val state = MutableLiveData<FacetResult>(FacetResult.LoadingFacets)
    val actions = LiveEvent<ContentAction>()

    init {
        // Replaces the LoadingFacets start value at once, so observers first see RefreshingFacets.
        state.value = FacetResult.RefreshingFacets
    }

    /**
     * Falls back to 0.0 when the cache has no entry or holds a value of another type; the result
     * is passed into each new data source.
     */
    fun getDoubleRemoteConfig(): Double {
        return expirableCache.get(14) as? Double ?: 0.0
    }

    /**
     * Falls back to 10 when the entry is missing or is not an Int.
     */
    fun getIntRemoteConfig(): Int {
        return expirableCache.get(15) as? Int ?: 10
    }

    /**
     * Checks if the popup should be shown based on entitlement expiry, content availability.
     * @return True if popup should be shown, false otherwise.
     */
    private suspend fun shouldShowWowGiftPopup(contentId: String): Boolean {
        // A null availability makes the result true. If a showing date is present, days counts
        // from it; a missing date counts as 0 days, so the result is false.
        val content = tvodRepository.getContentAvailability(contentId)
        val finalContentExpiry = content?.showingAt
        val days = finalContentExpiry?.daysSinceNow() ?: 0
        // From 7 days on, the title is added to the watchlist as a side effect. Exactly 7 days
        // adds it but returns false, because the return needs more than 7.
        if (days >= 7) {
            tvodRepository.addToWatchlist(contentId)
        }
        return content == null || days > 7
    }

    /**
     * Prefers the rounded final price when it is positive and otherwise uses the sale price; null
     * or non-positive values give 0. For example, 0 and 4.5 give 4.5.
     */
    private fun discountAmount(sku: TVODSkuDetail?): Float {
        val finalPrice = sku?.finalRoundingPrice
        val salePrice = sku?.finalSalesPrice
        return when {
            finalPrice?.let { it > 0 } ?: false -> finalPrice!!
            salePrice?.let { it > 0 } ?: false -> salePrice!!
            else -> 0f
        }
    }

    private fun findApplicableCoupon(
        content: Content?,
        couponList: List<TitleCoupon>
    ): Triple<TitleCoupon?, TVODSkuDetail?, Boolean> {
        val skuList = content?.tvodDetail?.skus
        // With no content or no SKU list, no match is tried, so the coupon and the SKU both stay
        // null.
        val matchedPair = if (content != null && skuList != null) {
            CouponMatcher.findBestMatch(skuList, couponList)
        } else {
            null
        }
        val matchingSku = matchedPair?.first
        val coupon = matchedPair?.second
        val couponValue = coupon?.promoValue ?: 0
        var finalContentDiscountPrice = discountAmount(matchingSku)
        // Subtracts the coupon's promo value from the SKU price. A price of 5.0 with a promo value
        // of 5 leaves 0, which meets the price condition below.
        finalContentDiscountPrice -= couponValue
        val couponType = PromotionType.fromType(coupon?.type.orEmpty())
        // The start must be at or before now and the end at or after now. A missing coupon or a
        // missing date makes the check false.
        val isCouponStartDateValidated = coupon?.startAt?.time?.compareTo(Date().time)
            ?.let { it <= 0 } ?: false
        val isCouponEndDateValidated = coupon?.endAt?.time?.compareTo(Date().time)
            ?.let { it >= 0 } ?: false

        // All five conditions must hold. An empty coupon list or a non-cinema promotion type rules
        // it out even when the price reaches zero.
        val isCinemaCouponAvailable =
            finalContentDiscountPrice <= 0 &&
                    couponList.isNotEmpty() &&
                    isCouponStartDateValidated &&
                    isCouponEndDateValidated &&
                    couponType == PromotionType.CINEMA_PROMOTION

        return Triple(coupon, matchingSku, isCinemaCouponAvailable)
    }

    private fun applyCouponAction(
        item: StreamlineItemViewEntity,
        cinemaCoupon: TitleCoupon?,
        couponList: List<TitleCoupon>?
    ) {
        val content = item.content
        // The cinema coupon, or null, is cached on the content before any flag is computed,
        // including when the catch branch runs later.
        content?.cachedWowTitleCoupon = cinemaCoupon
        val personalizedAction = content?.personalizeData?.computedPersonalizedData?.mainCta.orEmpty()

        val (coupon, matchingSku, isCinemaCouponAvailable) =
            findApplicableCoupon(content as? Content, couponList.orEmpty())

        // When a cinema coupon applies, the item is disabled unless the content is live. Otherwise
        // it is disabled only if the price after the coupon is at most zero, no coupon matched or
        // the list is empty, and the SKU's own discount price is also at most zero. With no
        // matching SKU and an empty list, every value is 0, so the item is disabled.
        val isDisabled = if (isCinemaCouponAvailable) {
            content == null || !content.isLive
        } else {
            var discountPrice = discountAmount(matchingSku)
            val couponValue = coupon?.promoValue ?: 0
            discountPrice -= couponValue
            if (discountPrice <= 0 && (couponList.isNullOrEmpty() || coupon == null)) {
                val discountPriceAsInt = matchingSku?.discountPrice ?: 0
                discountPriceAsInt <= 0
            } else {
                false
            }
        }
        try {
            val actionType = ActionType.fromType(personalizedAction)
            val endOfMovie = content?.personalizeData?.endOfMovie ?: false
            //Determine flags
            val isOwned = endOfMovie
            val isPurchasable =
                content != null && content.isWithinSalePeriod() && cinemaCoupon != null && cinemaCoupon.isAvailable()

            // Any action type other than PURCHASE lets the TVOD personalize data be read; PURCHASE
            // forces it to null.
            val canWatch = actionType != ActionType.PURCHASE
            val tvodPersonalizeData = if (canWatch) {
                content?.personalizeData?.tvodPersonalizeData
            } else null

            // Returns early, so isDisabled is not applied: a gift can show even on an item that
            // the checks above would disable.
            if (tvodPersonalizeData == null && isPurchasable) {
                item.action = StreamlineItemViewEntity.ActionType.RECEIVE_GIFT
                return
            }

            applyActionType(item, actionType, isOwned, isDisabled)
        } catch (exception: Exception) {
            // Any exception above falls back to PURCHASE with isDisabled set to true, which
            // applyActionType turns into DISABLED.
            applyActionType(item, ActionType.PURCHASE, false, true)
        }
    }

    private fun applyActionType(
        item: StreamlineItemViewEntity,
        actionType: ActionType,
        isOwned: Boolean,
        isDisabled: Boolean
    ) {
        // isDisabled wins over every action type. PLAY maps to WATCH_NOW, and CONTINUE_WATCHING
        // becomes WATCH_NOW once the title is owned. Every other type, PURCHASE included, maps to
        // BUY_OR_RENT.
        item.action = when {
            isDisabled -> StreamlineItemViewEntity.ActionType.DISABLED
            else -> when (actionType) {
                ActionType.PLAY -> StreamlineItemViewEntity.ActionType.WATCH_NOW
                ActionType.CONTINUE_WATCHING -> if (!isOwned)
                    StreamlineItemViewEntity.ActionType.CONTINUE_WATCHING
                else
                    StreamlineItemViewEntity.ActionType.WATCH_NOW
                else -> StreamlineItemViewEntity.ActionType.BUY_OR_RENT
            }
        }
    }


    fun onPlayClicked(
        content: Content,
        playActionType: StreamableState
    ) {
        // A live tap with no raw stream type emits no action. Live playback is checked before
        // TVOD, so a live TVOD title skips the payment flow.
        if (playActionType === StreamableState.NOW_LIVE) {
            val streamType = content.streamTypeRaw
            if (streamType != null) {
                actions.value = ContentAction.ContentIdentifier.LiveContent(streamType, "EPISODE")
            }
        } else if (content.isTvod) {
            handleTVOD(content)
        } else {
            actions.value = ContentAction.ContentIdentifier.VodContent(content.backgroundId, content.kind)
        }
    }

    fun loadStreamlineItems(
        isBestReviewsEnabled: Boolean
    ): LiveData<PagedList<StreamlineItemViewEntity>> {
        val items = streamlineCDPItemsLiveData
       return if (items != null) {
            items
        } else {
            // Page size, initial load hint and prefetch distance are all 50, and placeholders are
            // off, so the list grows only as pages arrive.
            val config = PagedList.Config.Builder().setPageSize(50).setInitialLoadSizeHint(50)
                .setPrefetchDistance(50).setEnablePlaceholders(false).build()

            // Arguments are read from the saved state only on the first call. isBestReviewsEnabled
            // from later calls is ignored, because the cached LiveData is returned instead.
            val liveData = LivePagedListBuilder(
                StreamlineDataSourceFactory(
                    savedStateHandle["collection_id"],
                    this,
                    savedStateHandle["KEY_TARGET_CONTENT_ID"],
                    savedStateHandle["collection_feed_type"],
                    savedStateHandle["is_collection_not_supported"] ?: false,
                    isBestReviewsEnabled
                ), config
            ).build()
            streamlineCDPItemsLiveData = liveData
            liveData
        }
    }

    /**
     * Finds a cinema promotion coupon and applies the corresponding UI/action logic.
     *
     * @param item The StreamlineItemViewEntity to modify.
     * @param couponList The list of available coupons.
     */
    fun handleCinemaPromotion(
        item: StreamlineItemViewEntity,
        couponList: List<TitleCoupon>? = null
    ) {
        // Only the first cinema-promotion coupon is used. The full list is still passed on, so
        // findApplicableCoupon can choose a different best match.
        val coupon = couponList?.firstOrNull {
            PromotionType.fromType(it.type.orEmpty()) == PromotionType.CINEMA_PROMOTION
        }
        if (coupon != null) {
            // The copy is stamped with the current time as cachedAt and is stored on the content
            // by applyCouponAction.
            val copy = coupon.copy(cachedAt = Date())
            applyCouponAction(item, copy, couponList)
        } else {
            applyCouponAction(item, null, couponList)
        }
    }

     fun getPersonalizedDataFromItem(
        content: MediaItem2,
    ): Job {
        return viewModelScope.launch {
            // The season number, as text, is used as the second id when present; otherwise the
            // background id is used again. The same id is sent back in UpdatePersonalizeData.
            val id = content.season?.toString() ?: content.backgroundId
            val response = contentRepository.getPersonalizedData(
                content.backgroundId,
                id,
                content.kind,
                content.isTvod,
            )
            // Success emits an update action for the UI; errors are only reported and emit
            // nothing.
            when (response) {
                is Result.Success -> {
                    actions.setValue(
                        ContentAction.UpdatePersonalizeData(
                            content.backgroundId,
                            id,
                            response.data
                        )
                    )
                }

                is Result.Error -> ErrorLogger.report(response.errorInfo)
            }
        }
    }

    private fun handleTVOD(content: Content): Job {
        return viewModelScope.launch {
            val isDateValid = content.isWithinSalePeriod()
            val needRentOrBuy = content.isAccessible()
            // Suspends on the availability lookup, which may add the title to the watchlist,
            // before any action is chosen.
            val contentAvailableOnCatalog = shouldShowWowGiftPopup(content.backgroundId)
            // The branches are checked in order. For example, a title that is accessible and
            // within its sale period with metadata asks for payment confirmation; without metadata
            // it opens the detail screen. Accessible titles outside the sale period get the
            // pull-up information.
            val action = when {
                needRentOrBuy && isDateValid ->
                    content.metadata?.let {
                        ContentAction.ShowPaymentConfirmation(
                            content,
                            it,
                            contentAvailableOnCatalog,
                        )
                    } ?: ContentAction.OpenCDPScreen(content)

                needRentOrBuy -> ContentAction.ShowTvodPullUpInformation(content)
                isDateValid && contentAvailableOnCatalog ->
                    ContentAction.OpenCDPScreen(content, content.metadata)

                else -> ContentAction.ContentIdentifier.VodContent(
                    content.backgroundId,
                    content.kind
                )
            }
            // Set on the main dispatcher used by viewModelScope, after the suspend call has
            // returned.
            actions.value = action
        }
    }
    
    fun invalidateDataSource() {
        dataSource?.invalidate()
    }

    /**
     * Each call to create, first load or after invalidation, builds a new source from the view
     * model's current contents, kid mode and cached config values.
     */
    class StreamlineDataSourceFactory(
        private val collectionId: String?,
        private val model: StreamlineCDPNavigationViewModel,
        private val targetContentId: String?,
        private val feedType: String?,
        private val isCollectionNotSupported: Boolean,
        private val isBestReviewsEnabled: Boolean,
    ) : DataSource.Factory<Int, StreamlineItemViewEntity>() {
        override fun create(): DataSource<Int, StreamlineItemViewEntity> {
            return StreamlineCdpNavigationDataSource(
                collectionId ?: "",
                if (model.dataSource == null) targetContentId else null,
                feedType.orEmpty(),
                model.discoverRepository,
                model.viewModelScope,
                model.state,
                true,
                isCollectionNotSupported,
                model.contents,
                isBestReviewsEnabled,
                model.accountManager.isKidMode,
                model.getDoubleRemoteConfig(),
                model.getIntRemoteConfig()
            ).apply {
               // Registers the new source so that invalidateDataSource and the next create call
               // see it.
               model.dataSource = this
            }
        }
    }
}

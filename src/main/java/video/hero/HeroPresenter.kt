/*
 * Keeps hero banner call-to-action buttons in step with personalize and coupon data from two
 * observed streams. Registered HeroViewContent entries live in heroContents and are matched by
 * content backgroundId. refreshContentState asks DiscoverViewModel for personalize data. The
 * result reaches onHeroStateChanged, which chooses a CTA, pushes the content to its view, and may
 * request a title coupon. That coupon arrives in onTvodContentChanged, which binds it and
 * recomputes the CTA through updateHero. Observers are registered in init against lifecycleOwner,
 * so callbacks only match views added through upsertContent before the data arrives.
 */
package video.hero

import androidx.lifecycle.LifecycleOwner
import app.coupon2.PromotionType
import app.coupon2.TitleCoupon
import app.coupon2.isAvailable
import app.config.ProfileSettings
import app.content3.ActionType
import app.deeplink.DiscoverViewModel
import app.deeplink.HeroState
import app.model.MediaItem2
import app.model.hasEntries
import app.model.isPurchaseRequired
import app.model.isPurchased
import app.model.isWithinSalePeriod
import app.model.shouldRefreshCoupon
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.features.discover.epoxy.views.TvodButtonView
import com.telvilia.mobile.video.features.tvod.CouponListState3
import com.telvilia.mobile.video.features.tvod.TVODContentViewModel
import java.util.Date

class HeroPresenter(
    val viewModel: DiscoverViewModel,
    val tvodContentViewModel: TVODContentViewModel,
    val isChannelEnabled: Boolean,
    val settingsManager: ProfileSettings,
    lifecycleOwner: LifecycleOwner,
) {

    /**
     * Holds at most one entry per backgroundId, because upsertContent replaces an existing match.
     */
    private val heroContents: MutableList<HeroViewContent> = mutableListOf()
    /**
     * Last value given to refreshContentState and read by the next personalize callback; nothing
     * resets it, so it carries over to later callbacks.
     */
    private var forceRefresh: Boolean = false

    init {
        viewModel.personalizeState.observe(lifecycleOwner) { onHeroStateChanged(it) }
        tvodContentViewModel.titleCouponState.observe(lifecycleOwner) { onTvodContentChanged(it) }
    }

    /**
     * The result comes from isWithinSalePeriod on the registered content, and it is false when the
     * id isn't registered. The call in onHeroStateChanged that passes a content object resolves to
     * the imported app.model function instead.
     */
    private fun isPurchased(id: String): Boolean {
        val heroViewContent = heroContents.firstOrNull { it.content.backgroundId == id }
        return heroViewContent?.content?.let { isWithinSalePeriod(it) } ?: false
    }

    /**
     * A replaced entry moves to the end. For example, [A, B] upserting a new A gives [B, A].
     */
    fun upsertContent(item: HeroViewContent) {
        val existingView = heroContents.firstOrNull {
            it.content.backgroundId == item.content.backgroundId
        }
        if (null == existingView) heroContents.add(item)
        else {
            heroContents.remove(existingView)
            heroContents.add(item)
        }
    }

    private fun onTvodContentChanged(state: CouponListState3) {
        if (state is CouponListState3.CouponListLoaded) {
            // Only the first cinema-promotion coupon is used; with none, or with an unregistered
            // contentId, the update is dropped.
            val coupon = state.couponList.find { PromotionType.fromType(it.type.orEmpty()) == PromotionType.CINEMA_PROMOTION } ?: return
            val existingView = heroContents.find { it.content.backgroundId == state.contentId } ?: return
            // Stamps the copy with the current time; the coupon is bound before updateHero
            // recomputes the CTA from it.
            val titleCoupon = coupon.copy(cachedAt = Date())
            showHeroContent(existingView.heroView, state.contentId, titleCoupon)
            updateHero(existingView, titleCoupon)
        }
    }

    fun refreshContentState(contentId: String, forceRefresh: Boolean = false) {
        heroContents.find { it.content.backgroundId == contentId }?.also {
            // The lookup uses the given id, but the request is made for it only on movies. Other
            // content asks for its season, falling back to backgroundId when season is null.
            val contentId = if (it.content.isMovie) contentId else it.content.season ?: it.content.backgroundId
            viewModel.updatePersonalizeData(contentId,
                it.heroView,
                hasEntries(it.content),
                it.content.isSeries
            )
            this.forceRefresh = forceRefresh
        }

    }

    /**
     * Because && binds tighter than ||, the PURCHASE branch is taken when any one of three cases
     * holds. These are: no entries and no TVOD data; entries, purchase required and purchased; or
     * entries and no channel data. A null content falls to the else branch, where a missing
     * mainCta is passed to ActionType.fromType as an empty string.
     */
    private fun onHeroStateChanged(state: HeroState) {
        if (state is HeroState.PersonalizeDataLoaded) {
            val content = state.content
            if (content != null && (!hasEntries(content) && content.personalizeData?.tvodPersonalizeData == null
                        || hasEntries(content) && isPurchaseRequired(content) && isPurchased(content)
                        || hasEntries(content) && content.personalizeData?.channelPersonalizeData == null)
            ) {
                val isChannelEnabled = content.personalizeData?.channelPersonalizeData?.isEnabled ?: false
                // The channel-enabled flag is passed in the hasFreeTrial position.
                applyCtaState(state.heroView, ActionType.PURCHASE, false, hasEntries(content), isChannelEnabled, content)
            } else {
                val ctaState = ActionType.fromType(content?.personalizeData?.computedPersonalizedData?.mainCta.orEmpty())
                val endOfMovie = content?.personalizeData?.endOfMovie ?: false
                applyCtaState(state.heroView, ctaState, endOfMovie, false, false, content)
            }
            // Registered views get the new content, and a coupon load starts only when
            // shouldRefreshCoupon agrees, given forceRefresh.
            state.content?.also { content ->
                notifyContentUpdated(content)
                if (shouldRefreshCoupon(content, forceRefresh)) tvodContentViewModel.loadTitleCoupon(content.backgroundId)
            }
        }
    }

    /**
     * If the main CTA isn't PURCHASE and TVOD data exists, that CTA is applied. Otherwise the
     * coupon-applied state is shown when the content is in its sale period and the coupon is
     * available. Any exception from these steps falls back to the PURCHASE CTA.
     */
    private fun updateHero(existingView: HeroViewContent, coupon: TitleCoupon) {
        val c = existingView.content
        try {
            val ctaState = ActionType.fromType(c.personalizeData?.computedPersonalizedData?.mainCta.orEmpty())
            val endOfMovie = c.personalizeData?.endOfMovie ?: false
            val shouldShowPlayCta = hasEntries(c)
            val isChannelEnabled = c.personalizeData?.channelPersonalizeData?.isEnabled ?: false
            if (ctaState != ActionType.PURCHASE && c.personalizeData?.tvodPersonalizeData != null) {
                applyCtaState(existingView.heroView, ctaState, endOfMovie, shouldShowPlayCta, isChannelEnabled, c)
            } else {
                if (isPurchased(c.backgroundId) && coupon.isAvailable()) {
                    existingView.heroView.showCouponApplied()
                } else applyCtaState(existingView.heroView, ctaState, endOfMovie, shouldShowPlayCta, isChannelEnabled, c)
            }
        } catch (e: Exception) {
            val isChannelEnabled = c.personalizeData?.channelPersonalizeData?.isEnabled ?: false
            applyCtaState(existingView.heroView, ActionType.PURCHASE, false, hasEntries(c), isChannelEnabled, c)

        }
    }

    /**
     * A null heroView does nothing. PURCHASE and any other unlisted action show the purchase CTA
     * when channel entries and isChannelEnabled both hold, using text from the first episode,
     * which is null with no episodes. Otherwise they show the default CTA.
     */
    private fun applyCtaState(
        heroView: TvodButtonView?,
        actionType: ActionType,
        isEndOfMovie: Boolean,
        hasChannelEntries: Boolean,
        hasFreeTrial: Boolean,
        content: MediaItem2?
    ) {
        heroView?.apply {
            when (actionType) {
                ActionType.PLAY -> showPlayCta()
                // At the end of a movie, resume is replaced by play.
                ActionType.CONTINUE_WATCHING -> if (!isEndOfMovie) showResumeCta() else showPlayCta()
                ActionType.REFUND_REQUESTED -> showRefundRequestedCta()
                else -> {
                    if (hasChannelEntries && isChannelEnabled) {
                        showPurchaseCta(
                            hasFreeTrial,
                            content?.episodes?.firstOrNull()?.getCtaText(
                                heroView.viewContext,
                                hasFreeTrial,
                                settingsManager.deviceId,
                                R.string.channel_CTA_freetrial,
                                R.string.channel_CTA_no_freetrial
                            )
                        )
                    } else showDefaultCta()
                }
            }
        }
    }

    private fun notifyContentUpdated(content: MediaItem2) {
        // Content without personalize data, or without a registered view, leaves the views
        // unchanged.
        if (content.personalizeData == null) return

        heroContents.find { it.content.backgroundId == content.backgroundId }?.heroView?.run {
            updateContent(content)
        }
    }

    private fun showHeroContent(heroView: TvodButtonView, contentId: String, coupon: TitleCoupon) {
        heroView.bindTitleCoupon(contentId, coupon)
    }

    /**
     * After clearing, callbacks for earlier content find no entry and return without touching any
     * view.
     */
    fun clear() {
        heroContents.clear()
    }
}

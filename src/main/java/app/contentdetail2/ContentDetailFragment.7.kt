package app.contentdetail2

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.activity.ActivityStackRecorder
import app.banner.AppBannerType
import app.banner.TabletBannerType
import app.banner2.BannerAdsInfo
import app.bindingadapters.ShareLinks
import app.bindingadapters.buildPlayStoreIntent
import app.flags.SlowFrameFlags
import app.model.Content
import app.model.PersonalizeData
import app.model.getDisplayTitle
import app.model.hasLinkedContent
import review2.ReviewNudgeSheet
import app.tornetro.dialog.ConfirmDialog
import app.tornetro.dialog.WowGiftDialog
import app.util.formatInt
import app.util.hide
import app.util.isPast
import app.util.show
import com.telvilia.mobile.video.commons.helpers.ErrorLogger
import com.telvilia.mobile.video.commons.helpers.ShareHelper
import com.telvilia.mobile.video.commons.views.LiveIndicatorButton
import com.telvilia.mobile.video.commons.widget.SmoothAppBarWithRecyclerViewBehavior
import com.telvilia.mobile.video.core.errors.ErrorInfo
import com.telvilia.mobile.video.features.download.DownloadActionHandler
import com.telvilia.mobile.video.features.live.helpers.LiveStatusObserver
import com.telvilia.mobile.video.features.tvod.CouponListState2
import com.telvilia.mobile.video.features.web.views.WebViewActivity
import com.google.android.material.tabs.TabLayout
import java.util.Locale
import java.util.concurrent.TimeUnit

import com.jakewharton.rxbinding.view.RxView
class ContentDetailFragment : BaseContentDetailFragment(),
    FragmentManager.OnBackStackChangedListener,
    LiveStatusObserver.StatusCallback,
    ReviewSectionView {

    private var autoPlayPending: Boolean = false
    private var contentTab: TabLayout.Tab? = null
    private var downloadController: DownloadActionHandler? = null
    private var liveObserver: ConfirmDialog? = null
    private var exposureHelper: ConfirmDialog? = null
    private var analyticsTracker: WowGiftDialog? = null

    private lateinit var purchaseLauncher: ActivityResultLauncher<Intent>

    private var appBarBehavior: SmoothAppBarWithRecyclerViewBehavior? = null

    private var adsHelper: ReviewNudgeSheet? = null

    private enum class AppBarState { EXPANDED, COLLAPSED, IDLE }

    // <editor-fold desc="Private">

    private fun disableLiveButtons() {
        // The inline and floating CTA buttons are disabled with the same colors, so both look
        // inactive together.
        getBinding().detailContainer.tvodCtaButton.run {
            isEnabled = false
            setTextColor(ContextCompat.getColor(requireContext(), com.telvilia.mobile.play.R.color.overlay_light_35))
            setTopButtonBackgroudColor(ContextCompat.getColor(requireContext(), com.telvilia.mobile.play.R.color.overlay_light_10))
        }
        getBinding().floatingCtaButton.run {
            isEnabled = false
            setTextColor(ContextCompat.getColor(requireContext(), com.telvilia.mobile.play.R.color.overlay_light_35))
            setTopButtonBackgroudColor(ContextCompat.getColor(requireContext(), com.telvilia.mobile.play.R.color.overlay_light_10))
        }
    }

    /**
     * When isVisible is true, only the inline ctaText is updated. Otherwise, the inline banner
     * button and the floating banner button get the same text, color and icon.
     */
    private fun updateBannerCta(text: String, isVisible: Boolean) {
        // requireNotNull throws if the clock drawable cannot be loaded.
        val ctaDrawable = requireNotNull(
            ContextCompat.getDrawable(requireContext(), com.telvilia.mobile.play.R.drawable.ic_watch_clock)
        )
        DrawableCompat.setTint(
            DrawableCompat.wrap(ctaDrawable),
            ContextCompat.getColor(requireContext(), com.telvilia.mobile.play.R.color.revamp_cdp_tvod_cta_text_color)
        )

        if (isVisible) {
            getBinding().detailContainer.ctaText.apply {
                this.text = text
                setTextColor(ContextCompat.getColor(requireContext(), com.telvilia.mobile.play.R.color.revamp_cdp_tvod_cta_text_color))
                setCompoundDrawablesWithIntrinsicBounds(ctaDrawable, null, null, null)
            }
        } else {
            getBinding().detailContainer.tvodCtaButton.apply {
                setTextStyle(false)
                setBannerText(text)
                setBannerTextColor(com.telvilia.mobile.play.R.color.revamp_cdp_tvod_cta_text_color)
                setBannerIcon(ctaDrawable)
            }

            getBinding().floatingCtaButton.apply {
                setTextStyle(false)
                setBannerText(text)
                setBannerTextColor(com.telvilia.mobile.play.R.color.revamp_cdp_tvod_cta_text_color)
                setBannerIcon(ctaDrawable)
            }
        }
    }

    private fun resolveBannerType(content: Content): BannerAdsInfo {
        return when {
            // The description check runs before the kind check, so a TVSHOW whose description is
            // "EDUCATION" (in any case) gets the EDU banner.
            content.description.equals("EDUCATION", ignoreCase = true) -> {
                if (adsViewModel.isTablet()) TabletBannerType.BANNER_CDP_EDU.value else AppBannerType.BANNER_CDP_EDU.value
            }

            content.kind == "TVSHOW" -> {
                if (adsViewModel.isTablet()) TabletBannerType.BANNER_CDP_TVSHOW.value else AppBannerType.BANNER_CDP_TVSHOW.value
            }

            else -> {
                if (adsViewModel.isTablet()) TabletBannerType.BANNER_CDP_MOVIE.value else AppBannerType.BANNER_CDP_MOVIE.value
            }
        }
    }

    private fun buildContinueText(content: Content, data: PersonalizeData): String? {
        var seasonNumber = data.season
        var episodeNumber = data.episode

        val seasonFormat = content.stringFormats?.season?.oneBrief
        val episodeFormat = content.stringFormats?.episode?.oneBrief

        // If either saved number is 0, both are taken from the content, so the saved season is
        // dropped too. For example, saved season 2 and episode 0 use content.seasonNumber and
        // content.episodeNumber. If either of those is null, no text is built.
        if (seasonNumber == 0 || episodeNumber == 0) {
            seasonNumber = content.seasonNumber ?: return null
            episodeNumber = content.episodeNumber ?: return null
        }

        // Both format strings are required. Missing either one gives null even when the numbers
        // are known.
        return if (seasonFormat != null && episodeFormat != null) {
            // The numbers are formatted with the device locale, so their digits follow that locale
            // rather than a fixed one.
            val formattedSeason = String.format(Locale.getDefault(), seasonFormat, seasonNumber)
            val formattedEpisode = String.format(Locale.getDefault(), episodeFormat, episodeNumber)
            getString(
                com.telvilia.mobile.play.R.string.button_custom_episode_continue,
                formattedSeason,
                formattedEpisode
            )
        } else {
            null
        }
    }

    private fun shareContent() {
        revampViewModel.currentContent()?.also { content ->
            trackViewModel.trackTitleView(
                trackSourceType = getTrackSourceType(),
                sourceType = "title",
                destinationId = content.backgroundId
            )
            val poster = content.player
            // The thumbnail is the poster, or the story art if there is no poster, or an empty
            // string if neither exists.
            val thumbnailUrl = poster?.poster?.url ?: poster?.storyArt?.url ?: ""
            // The slug is preferred for the chooser title and the link builder. If there is no
            // slug, backgroundIdValue is used. The web URL always uses backgroundId.
            val slugOrId = content.slug ?: content.backgroundIdValue
            val baseUrl =
                if (environmentViewModel.isProduction()) "https://www.streaming.example" else "https://dev.streaming.example"
            val shareUrl = "$baseUrl/titles/${content.backgroundId}"

            // A link-building failure is passed to postError with its code turned into a string,
            // and no share sheet opens.
            ShareLinks.shareTitle(
                activity = requireActivity(),
                titleId = content.backgroundId,
                slugOrId = slugOrId,
                title = getDisplayTitle(content, SlowFrameFlags.idleSlow).orEmpty(),
                titleLink = content.link,
                titleThumbnailUrl = thumbnailUrl,
                titleUrl = shareUrl,
                onSuccess = { text ->
                    ShareHelper.shareWithUri(
                        context = requireContext(),
                        text = getString(com.telvilia.mobile.play.R.string.sharing_text_message_A) + " $text",
                        chooseTitle = slugOrId,
                        imageUri = Uri.parse(thumbnailUrl)
                    )
                },
                onError = { error ->
                    postError(ErrorInfo(error.code().toString(), error.message()))
                }
            )
        }
    }

    private fun openStoreLink(storeLink: String) {
        try {
            // ActivityNotFoundException means no app on the device handles the store intent. The
            // same package is then opened as a store web page inside the app, after the exception
            // is logged.
            startActivity(buildPlayStoreIntent(storeLink))
        } catch (e: ActivityNotFoundException) {
            ErrorLogger.log(e)
            WebViewActivity.builder()
                .url("https://play.google.com/store/apps/details?id=${storeLink}")
                .open(context)
        }
    }

    private fun observeViewModels() {
        // launchWhenStarted suspends this collection while the fragment is below STARTED, so stack
        // updates are not handled in the background.
        lifecycleScope.launchWhenStarted {
            ActivityStackRecorder.stackFlow.collect(
                ActivityStackCollector(this@ContentDetailFragment)
            )
        }

        // Each observer below drops null emissions before calling its handler.
        playerViewModel.playerEffects().observe(this, Observer { if (it != null) handlePlayerEffect(it) })
        livePlayerViewModel.livePlayerEffects()
            .observe(this, Observer { if (it != null) handleLivePlayerEffect(it) })
        downloadViewModel.downloadItems().observe(this, Observer { if (it != null) handleBannerEvent(it) })
        downloadViewModel.downloadEvents().observe(this, Observer { if (it != null) onDownloadStateChanged(it) })
        reviewViewModel.reviewStates().observe(this, Observer { if (it != null) onReviewChanged(it) })
        reviewViewModel.reviewSubmissions().observe(this, Observer { if (it != null) onReviewSubmitted(it) })
        tvodViewModel.kidsBanners().observe(this, Observer { if (it != null) handlePlaybackEvent(it) })
        tvodViewModel.couponListStates().observe(this, Observer { if (it != null) updateCouponCta(it) })
        tvodViewModel.couponLoadStates().observe(this, Observer { if (it != null) handleTvodState(it) })
        reminderViewModel.reminderStates().observe(this, Observer { if (it != null) handleAlertEvent(it) })
        notificationViewModel.notificationStates()
            .observe(this, Observer { if (it != null) handleSubscriptionEvent(it) })

        revampViewModel.detailStates()
            .observe(this, Observer { state ->
                if (state == null) {
                    return@Observer
                }
                // This runs for every non-null state, so a Loaded or Error state clears the empty
                // view.
                this.setEmptyState(state is DetailState.Empty)
                if (state is DetailState.Loaded) {
                    if (state.isContentDetailRefreshNeed) {
                        this.refreshContentDetail(state)
                    }

                    if (state.isChannelMetadataRefreshNeed) {
                        val detail = state.contentDetail
                        // Returning here ends this emission. The bottom-tab refresh below then
                        // does not run for a state without detail or with linked content.
                        if (detail == null || hasLinkedContent(detail)) {
                            return@Observer
                        }

                        this.onPlaybackDetails(detail, state)
                    }

                    if (state.isBottomTabRefreshNeed) {
                        this.handleTabSelected(
                            state.contentDetail, state.bottomTabState
                        )
                    }
                } else if (state is DetailState.Error) {
                    // Every error state shows the same fixed message, whatever caused the error.
                    val errorMessage = this.getString(com.telvilia.mobile.play.R.string.error_msg_7010)
                    this.showErrorMessage(errorMessage, false)
                }
            })

        // A null event or any other action type matches none of the branches and is ignored.
        revampViewModel.detailEvents()
            .observe(this, Observer { event ->
                if (event is DetailAction.ShowErrorToast) {
                    this.postError(event.errorInfo)
                } else if (event is DetailAction.PlayAction) {
                    this.handlePlayAction(event)
                } else if (event is DetailAction.TvodAction) {
                    this.handleTvodEvent(event)
                } else if (event is DetailAction.PersonalizedTitleAction.UpdatePersonalizedTitle) {
                    this.updatePersonalizedTitle(
                        event.isLastWatchedEpisodeLive,
                        event.personalize,
                        event.shouldScrollToTop,
                        event.isRefreshReview
                    )
                } else if (event is DetailAction.ReportAction) {
                    this.handleReportAction(event)
                } else if (event is DetailAction.ChannelAction) {
                    this.handleChannelAction(event)
                }
            })

        mainViewModel.fragmentEvent.observe(this, Observer { state ->
            if (state != null && state.fragment == this && state.refresh) {
                revampViewModel.reset()
                mainViewModel.showFragment(this, false)
                if (!revampViewModel.isLoaded) {
                    updateReviewSection(revampViewModel.currentContent(), false, true)
                }
            }
        })

        mainViewModel.eventShowEvents.observe(this, Observer { if (it != null) handleMainEvent(it) })
        adsViewModel.banners().observe(this, Observer { if (it != null) handleExternalEvent(it) })

        bindViewModels(playerViewModel, downloadViewModel, livePlayerViewModel)
    }

    private fun updateCouponCta(couponState: CouponListState2) {
        when (couponState) {
            is CouponListState2.CouponListLoaded -> {
                // The coupon path only runs when the feature flag is on and the selection is not
                // locked. Otherwise, both coupon entry points are hidden.
                if (featureFlags.isCouponEnabled() && !revampViewModel.isSelectionLocked()) {
                    // first coupon whose end date is set and not yet past
                    val coupon =
                        couponState.couponList.firstOrNull { coupon ->
                            coupon.endAt?.let(::isPast) == false
                        } ?: return

                    // The coupon is recorded as selected before any text or views are updated.
                    revampViewModel.setSelectedCoupon(coupon)

                    val discountPrice = coupon.promoValue?.let(::formatInt)
                    // isRent is tested before isBuy, so a coupon flagged as both shows the rent
                    // text.
                    val couponText = when {
                        coupon.isRent -> {
                            val couponsText = getString(com.telvilia.mobile.play.R.string.coupon_cdp_rent)
                            couponsText.format(discountPrice)
                        }

                        coupon.isBuy -> {
                            val couponsText = getString(com.telvilia.mobile.play.R.string.coupon_cdp_buy)
                            couponsText.format(discountPrice)
                        }

                        else -> {
                            val couponsText = getString(com.telvilia.mobile.play.R.string.coupon_cdp_all)
                            couponsText.format(discountPrice)
                        }
                    }

                    if (featureFlags.isCouponEnabled()) {
                        getBinding().couponContainer?.show()
                        val view = getBinding().clCtaContainer
                        // The regular CTA container is hidden while the coupon container is shown,
                        // so only one of them is visible.
                        view.hide()
                        getBinding().couponText?.text = couponText
                        getBinding().collectCouponText?.text =
                            getString(com.telvilia.mobile.play.R.string.coupon_cdp_collect)
                        getBinding().collectCouponText?.show()

                        getBinding().collectCouponText?.let { collectCouponText ->
                            RxView.clicks(collectCouponText)
                                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                                .subscribe {
                                    redeemCoupon()
                                }
                        }
                    } else {
                        // An unknown purchase availability (null) is treated as not available.
                        val isPurchaseAvailable = revampViewModel.isPurchaseAvailable() ?: false
                        updateWatchNowButtons(isPurchaseAvailable)

                        RxView.clicks(getBinding().detailContainer.redemtionCouponButton)
                            .throttleFirst(500L, TimeUnit.MILLISECONDS)
                            .subscribe {
                                redeemCoupon()
                            }
                    }
                } else {
                    getBinding().couponContainer?.hide()
                    getBinding().detailContainer.redemtionCouponButton.hide()
                }
            }

            is CouponListState2.CouponListError -> {
                // On a load error, both coupon entry points are hidden, whatever the feature flag
                // says.
                getBinding().couponContainer?.hide()
                getBinding().detailContainer.redemtionCouponButton.hide()
            }
        }
    }

    // </editor-fold>
}

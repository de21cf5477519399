package app.contentdetail2

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.CountDownTimer
import android.text.SpannableString
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.banner2.CmgAdBanner
import app.bindingadapters.ContentRightsChecker
import app.bindingadapters.StrikeThroughStyler
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.CastHelper
import com.telvilia.mobile.video.commons.widget.SmoothAppBarWithRecyclerViewBehavior
import com.telvilia.mobile.video.core.exposurenotifier.ViewExposureNotifier
import com.telvilia.mobile.video.features.live.helpers.LiveStatusObserver
import com.telvilia.mobile.video.features.main.MainActivity
import com.telvilia.mobile.video.features.promotion.PromotionNavigator
import com.telvilia.mobile.video.features.review.ReviewListController
import com.telvilia.mobile.video.features.review.ReviewState
import com.telvilia.mobile.video.features.tvod.CouponListState3
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.content3.ActionType
import app.content3.BannerKind
import app.coupon2.TitleCoupon
import app.coupon2.TitleCouponAndSku
import app.tornetro.dialog.ConfirmDialog
import app.tornetro.dialog.TvodConfirmationDialog
import exposure.ExposureListener
import exposure.ExposureTracker
import app.model.Deeplink
import app.model.Environment
import app.model.LuckyDrawDetails
import app.model.hasEntries
import app.model.hasLinkedContent
import app.model.isComingSoon
import app.model.isPurchaseRequired
import app.review.card.ReviewContent
import review2.ReviewNudgeSheet
import app.tracking.PushSourceType
import app.tracking.TitleBadgeType
import coupon.details.PullUpInformationDialogFragment
import app.util.formatFloat
import app.util.formatInt
import app.util.isPast
import util.mapCategoryTypes

class ContentDetailFragment : BaseContentDetailFragment(), FragmentManager.OnBackStackChangedListener,
        LiveStatusObserver.LiveStatusListener, AttachmentState {

    private var tabLayoutMediator: TabLayoutMediator? = null

    // AppBarLayout 을 Collapse / 해제하는데 사용하는 behavior
    private var appBarBehavior: SmoothAppBarWithRecyclerViewBehavior? = null

    private var contentTab: TabLayout.Tab? = null

    private lateinit var reviewUIHelper: ReviewListController
    private var promotionUIHelper: PromotionNavigator? = null

    private var liveStatusObserver: LiveStatusObserver? = null
    private var countDownTimer: CountDownTimer? = null

    private var analyticsTracker: ConfirmDialog? = null

    private var bottomSheet: PullUpInformationDialogFragment? = null
    private var detailTracker: TvodConfirmationDialog? = null

    // Review nudge 노출이 보류되었는지 여부
    private var hasLoadedContext = false
    private var adsHelper: ReviewNudgeSheet? = null

    private val environmentViewModel: EnvironmentViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[EnvironmentViewModel::class.java]
    }

    // Toast 를 처리하기 위해 사용
    private fun showSnackbarMessage(message: String, isShowIcon: Boolean,
                                    @DrawableRes iconResId: Int?, titleText: String?,
                                    onClickAction: () -> Unit) {
        // An empty message is dropped without showing anything.
        if (message.isEmpty()) {
            return
        }
        // Snackbars appear only when the host is MainActivity. In any other host the message is
        // dropped.
        if (activity is MainActivity) {
            (activity as MainActivity).showSnackbar(message, isShowIcon, iconResId, titleText, onClickAction)
        }
    }

    private fun handleReviewState(reviewState: ReviewState) {
        // Only ShowReviewNudge states are handled. Every other state is ignored.
        reviewState as? ReviewState.ShowReviewNudge ?: return
        // The nudge is shown only while the fragment is resumed. Otherwise it is only marked as
        // deferred.
        showReviewNudge(reviewState.reviewId, reviewState.reviewContent, isResumed)
    }

    private fun updateWatchNowButton(listState: CouponListState3) {
        // Idle hides the button. A loaded list is stored before the button is shown, and an error
        // still shows the button. Any other state leaves the button as it is.
        if (listState == CouponListState3.CouponListIdle) {
            binding.detailContainer.watchNowButton.setVisibility(View.GONE)
        } else if (listState is CouponListState3.CouponListLoaded) {
            val tvodList = listState.couponList

            tvodViewModel.updateCoupons(tvodList)
            updateWatchNowButtons(true)
            binding.detailContainer.watchNowButton.setVisibility(View.VISIBLE)
        } else if (listState is CouponListState3.CouponListError) {
            binding.detailContainer.watchNowButton.setVisibility(View.VISIBLE)
        }
    }

    private fun showReviewNudge(reviewID: String?, reviewContent: ReviewContent?, shouldRender: Boolean) {
        if (reviewID == null || reviewContent == null) {
            return
        }
        // When the fragment is not resumed, the nudge is recorded as deferred and not created.
        if (!shouldRender) {
            hasLoadedContext = true
            return
        }
        // Only one nudge sheet exists at a time. The reference is cleared only by the dismiss
        // listener.
        if (adsHelper != null) {
            return
        }

        // 최종적으로 Review nudge 를 노출 할 수 있는 상태 (Page 가 활성화 되어 있고, 현재 노출 되고 있는 Review Nudge 가 없는 상태)
        adsHelper = ReviewNudgeSheet.newInstance(reviewID, reviewContent)
        adsHelper?.setDismissListener(object : ReviewNudgeSheet.DismissListener {
            override fun onDismiss() {
                // Clearing the nudge in the view model and dropping the reference lets a later
                // ShowReviewNudge state show a new sheet.
                reviewViewModel.clearReviewNudge()
                adsHelper = null
            }

            override fun onSheetAttached() {
            }
        })
        adsHelper?.setRatingListener(reviewUIHelper)
        if (!isAdded || isDetached) {
            return
        }
        if (!adsHelper!!.isAttached) {
            adsHelper?.show(requireActivity().supportFragmentManager, "ReviewNudgeDialogFragment")
            // The deferred flag is cleared only once the sheet has actually been shown.
            hasLoadedContext = false
        }
    }

    private val resultCallback = ActivityResultCallback { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            showPromotionSnackbar()
        }
        // Playback is stopped whatever the result code is. The snackbar appears only on RESULT_OK.
        stopPlayback()
    }

    internal fun applyPromotionIconAndTrack(detail: LuckyDrawDetails?, titleId: String?, eventId: String?, fromPush: Boolean, sourceType: String?) {
        val iconSkuId = if (sourceType == "coldplay_live_concert") {
            TitleBadgeType.ICON_CONCERT.trackId
        } else if (sourceType == "marketing_event_submission") {
            TitleBadgeType.ICON_TICKETING.trackId
        } else {
            ""
        }
        val iconStatus = if (sourceType == "coldplay_live_concert") {
            TitleBadgeType.ICON_CONCERT.status
        } else if (sourceType == "marketing_event_submission") {
            TitleBadgeType.ICON_TICKETING.status
        } else {
            ""
        }

        // Only these two source types are tracked or open anything. Any other value, including
        // null, makes this method do nothing.
        if (sourceType == "coldplay_live_concert" || sourceType == "marketing_event_submission") {
            val sourceTypeValue = if (fromPush) PushSourceType.PUSH.value else PushSourceType.CDP.value
            trackViewModel.logTitleIcon(titleId, iconSkuId, iconStatus, sourceTypeValue)
            if (detail != null) {
                // With lucky-draw details at hand the draw opens directly. Otherwise the promotion
                // URL is fetched, and the linked-content flag is false when there is no content
                // detail.
                mainViewModel.openLuckyDraw(detail, eventId, iconSkuId, sourceType, sourceTypeValue)
            } else {
                promotionViewModel.title = iconSkuId
                promotionViewModel.fetchPromotionWebUrl(eventId, sourceType, sourceTypeValue,
                        revampViewModel.getContentDetail()?.let { hasLinkedContent(it) } == true)
            }
        }
    }

    private fun trackCdpEvent() {
        val ids: MutableMap<String, String> = HashMap()
        // Pairs are collected into a HashMap, so a repeated key keeps the last value.
        mapCategoryTypes(revampViewModel.categoryTypes()) { key: String, value: String -> ids[key] = value }
        revampViewModel.trackEvent(Deeplink("cdp", ids, categoryTypeCats))
    }

    private fun showTvodConfirmationDialog(action: TvodAction.ShowTvodConfirmation) {
        // The reference guards against stacking a second confirmation. Both buttons clear it so
        // the dialog can be shown again.
        if (detailTracker != null) {
            return
        }
        if (!isAdded || isDetached) {
            return
        }

        val title = getString(R.string.tvod_pip_active_dialog_title)
        val message = getString(R.string.tvod_pip_active_dialog_msg)
        val positiveButton = getString(R.string.tvod_pip_active_dialog_cta_positive)
        val negativeButton = getString(R.string.tvod_pip_active_dialog_cta_negative)

        val positiveAction: () -> Unit = {
            detailTracker = null
            CastHelper.stopActiveSession(requireActivity())
            playTrailerIfAutoPlayUseable(action.isAutoPlayTrailerEnabled)
            handleTabCallback(action.reportTvodActionEvent)
        }
        val negativeAction: () -> Unit = {
            detailTracker = null
        }
        detailTracker = TvodConfirmationDialog(title, message, positiveButton, negativeButton, positiveAction, negativeAction)
        detailTracker?.show(requireActivity().supportFragmentManager, "TVOD_CONFIRMATION")
    }

    // Purchase 관련 CTA 텍스트를 만드는 메소드
    private fun buildPurchaseCtaText(tvodList: List<TitleCoupon>): CharSequence {
        val titleLite = revampViewModel.getContentDetail()

        // The default CTA is the content's sourceId. It uses episode_unavailable when there is no
        // content detail or the sourceId is null or empty.
        var couponCode = if (titleLite != null) titleLite.sourceId ?: "" else ""
        if (couponCode.isEmpty()) {
            couponCode = getString(R.string.episode_unavailable)
        }

        var ctaText: CharSequence = SpannableString.valueOf(couponCode)

        hideProgressViews()
        val intactCoupon = revampViewModel.pickCoupon(tvodList)
        val titleCoupon = intactCoupon.first
        val skuObject = intactCoupon.second
        val isFlashCoupon = intactCoupon.third
        if (isFlashCoupon) {
            if (titleCoupon !== null && skuObject !== null) {
                tvodViewModel.selectCoupon(TitleCouponAndSku(titleCoupon, skuObject))
            }
            showPromotionMessage(titleCoupon)
            // An ended flash coupon still gets the error dialog, then continues into the countdown
            // and button setup.
            if (titleCoupon?.endAt?.let { it.isPast() } == true) {
                showTvodErrorDialog()
            }
            bindCountdown(titleCoupon)
            // The expiry banner and dialog run once per view model state. The flag is set before
            // they run, so later rebuilds of the CTA skip them.
            if (!revampViewModel.isExpiryHandled()) {
                revampViewModel.setExpiryHandled(true)
                updateExpiryBanner(false, true)
                if (isTvodAvailable(titleLite)) {
                    if (titleCoupon !== null && skuObject !== null) {
                        showWowDialog(titleLite, titleCoupon)
                    }
                } else if (titleLite != null) {
                    setWatchNowEnabled(true)
                }
            }
            if (titleLite != null && titleLite.isLive) {
                binding.detailContainer.watchNowButton.setTextStyle(false)
                binding.bottomWatchNowButton.setTextStyle(false)
                ctaText = getString(R.string.weekly_promotion_cdp_watch_cta)
            } else {
                disableLiveButtons()
                setWatchNowEnabled(false)
                binding.detailContainer.watchNowButton.setTextStyle(false)
                binding.detailContainer.watchNowButton.refreshStyle()
                binding.bottomWatchNowButton.setTextStyle(false)
                binding.bottomWatchNowButton.refreshStyle()
            }
        } else {
            // The currency label falls back from currencyUnitName to currency, then to an empty
            // string, so the format arguments are never null.
            var currencyName = if (skuObject !== null) skuObject.currencyUnitName else null
            if (currencyName == null) {
                currencyName = if (skuObject !== null) skuObject.currency else null
                if (currencyName == null) {
                    currencyName = ""
                }
            }
            var actualPrice = revampViewModel.getActualPrice(skuObject)
            val displayPrice = revampViewModel.getDisplayPrice(skuObject)
            if (titleCoupon != null) {
                val promoValue = titleCoupon.promoValue ?: 0
                // The coupon's promoValue is subtracted from the SKU's actual price, so 5000 with
                // a promo of 1000 shows 4000. A null promoValue subtracts nothing.
                actualPrice -= promoValue.toFloat()
            }
            resetWatchButtons()
            setWatchNowEnabled(false)
            // Coupon 이 적용된 최종 가격을 가지고 있는지 여부 판단
            if (actualPrice > 0) {
                binding.detailContainer.watchNowButton.setEnabled(true)
                binding.bottomWatchNowButton.setEnabled(true)
                // Operator precedence makes this "(coupons exist and one was picked) or the SKU
                // has a positive discount"; either case gets the strike-through CTA.
                if (!tvodList.isEmpty() && titleCoupon != null || (skuObject?.discountPrice ?: 0) > 0) {
                    binding.detailContainer.watchNowButton.setTextStyle(true)
                    binding.bottomWatchNowButton.setTextStyle(true)
                    ctaText = StrikeThroughStyler.applyStrikeTagStyle(String.format(
                            getString(R.string.tvod_beforepurchase_cta_strikethrough),
                            formatFloat(actualPrice), currencyName, displayPrice.toInt().formatInt(), currencyName))
                } else {
                    binding.detailContainer.watchNowButton.setTextStyle(false)
                    binding.bottomWatchNowButton.setTextStyle(false)
                    ctaText = SpannableString.valueOf(String.format(
                            getString(R.string.tvod_beforepurchase_cta_nostrikethrough),
                            actualPrice.formatFloat(), currencyName))
                }
            } else {
                if (tvodList.isEmpty() || titleCoupon == null) {
                    // There is no coupon and no SKU discount, so ctaText keeps the sourceId or
                    // episode_unavailable text set above.
                    if ((skuObject?.discountPrice ?: 0) <= 0) {
                        disableLiveButtons()
                        binding.detailContainer.watchNowButton.setTextStyle(false)
                        binding.bottomWatchNowButton.setTextStyle(false)
                    } else {
                        binding.detailContainer.watchNowButton.setTextStyle(true)
                        binding.bottomWatchNowButton.setTextStyle(true)
                        ctaText = StrikeThroughStyler.applyStrikeTagStyle(String.format(
                                getString(R.string.tvod_beforepurchase_cta_strikethrough),
                                0, currencyName, displayPrice.toInt().formatInt(), currencyName))
                    }
                } else {
                    binding.detailContainer.watchNowButton.setTextStyle(true)
                    binding.bottomWatchNowButton.setTextStyle(true)
                    ctaText = StrikeThroughStyler.applyStrikeTagStyle(String.format(
                            getString(R.string.tvod_beforepurchase_cta_strikethrough),
                            0, currencyName, displayPrice.toInt().formatInt(), currencyName))
                }
            }
        }
        return ctaText
    }

    // 광고 배너의 노출 이벤트를 전송한다.
    private fun bindBannerAd(banner: CmgAdBanner) {
        val imageView = binding.detailContainer.adBannerImage
        // set impression API request
        val impressionUrl = banner.impressionUrl
        if (impressionUrl != null) {
            // The impression request is sent as soon as the banner is bound, whether or not it is
            // visible.
            adsViewModel.requestImpression(impressionUrl)
        }
        // handle view exposure
        val viewImpressionUrl = banner.viewImpressionUrl
        if (viewImpressionUrl != null) {
            val exposureTracker = ExposureTracker()

            val exposureListener: ExposureListener = object : ExposureListener {
                override fun onExposed(data: Any?) {
                    // The data is the viewImpressionUrl passed to setData below, so the String
                    // cast holds.
                    adsViewModel.requestViewImpression(data as String)
                    trackViewModel.logBannerCtaImpression(BannerKind.ADS_BANNER, banner.adId)
                }
            }

            val viewExposureNotifier = ViewExposureNotifier(
                    viewLifecycleOwner, imageView, exposureTracker, exposureListener)

            viewExposureNotifier.setData(viewImpressionUrl)
            // The view impression fires at most once per notifier. The notifier is tied to
            // viewLifecycleOwner, so it stops with the view.
            viewExposureNotifier.setRepeatable(false)
            viewExposureNotifier.start()
        }
    }

    private fun showTvodInformationSheet(playIfWatchable: Boolean) {
        // Only one information sheet is shown at a time. The reference is released only in
        // onDismiss.
        if (bottomSheet != null) {
            return
        }
        val couponEnabled = purchaseOptions().isCouponEnabled()
        val codeInputEnabled = purchaseOptions().isCodeInputEnabled()

        val sheet = PullUpInformationDialogFragment.newInstance(couponEnabled, codeInputEnabled)
        sheet.setListener(object : PullUpInformationDialogFragment.PullUpListener {
            override fun onAttached() {
                sendPromotionLifeCycle("entry")
                if (playIfWatchable) {
                    enterTryAndBuy()
                }
            }

            override fun onLongClicked() {
                // 길게 클릭시 구매 링크를 클립보드에 복사
                val url = when (environmentViewModel.currentEnvironment()) {
                    Environment.DEVELOPMENT -> "https://dev.streaming.example/buy"
                    Environment.STAGING -> "https://stag.streaming.example/buy"
                    Environment.PRODUCTION -> "https://streaming.example/buy"
                    Environment.LOCAL -> Environment.localUrl("/buy")
                }

                val clipboard = sheet.requireActivity().getSystemService(
                        Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("text", url)
                clipboard.setPrimaryClip(clip)
            }

            override fun onClicked() {
                val url = when (environmentViewModel.currentEnvironment()) {
                    Environment.DEVELOPMENT -> "https://dev.streaming.example/buy"
                    Environment.STAGING -> "https://stag.streaming.example/buy"
                    Environment.PRODUCTION -> "https://streaming.example/buy"
                    Environment.LOCAL -> Environment.localUrl("/buy")
                }
                openUrl(url)
            }

            override fun onDismiss() {
                sendPromotionLifeCycle("exit")
                // Try-and-buy restarts on dismiss only when it was requested, PTV is available and
                // no cast session is running.
                if (playIfWatchable && isPTVAvailable && !CastHelper.isSessionActive()) {
                    startTryAndBuy()
                }
                bottomSheet = null
            }
        })
        bottomSheet = sheet
        if (!isAdded || isDetached) {
            return
        }
        if (bottomSheet?.isAttached == true) {
            return
        }
        bottomSheet?.show(requireActivity().supportFragmentManager, "TVODInformationBottomSheetFragment")
    }

    // 구매 유형에 따라서 구매 유도 CTA 를 다르게 보여주기 위한 메소드
    private fun buildWatchCtaText(): CharSequence {
        // Without content detail the CTA is empty and no button state is changed.
        val contentDetail = revampViewModel.getContentDetail() ?: return ""
        val hasTvod = ContentRightsChecker.hasValidRental(contentDetail)
        // AVOD means playable entries exist and no purchase is required.
        val hasAvod = hasEntries(contentDetail) && !isPurchaseRequired(contentDetail)

        updateWatchNowColors(revampViewModel.watchNowColorEnabled() == true)
        updateExpiryBanner(hasTvod)

        // The buttons are reset to their disabled base state only when some right exists. Other
        // paths set their own state in buildPurchaseCtaText.
        if (hasTvod || hasAvod) {
            resetWatchButtons()
            setWatchNowEnabled(false)
        }

        val personalizedData = contentDetail.personalizeData
        var ctaText: CharSequence
        // Coming soon takes precedence over any rights or purchase state.
        if (isComingSoon(contentDetail)) { // CASE 1. Coming Soon 또는 Episode Unavailable인 경우
            ctaText = SpannableString.valueOf(getString(R.string.episode_unavailable))
        } else if (!hasTvod && !hasAvod) { // CASE 2. TVOD/AVOD 권한이 없는 경우 (서비스권한 false, 구매도필요X)
            // The refund text is shown only when there are entries. Otherwise the purchase CTA is
            // built.
            if (hasEntries(contentDetail) && personalizedData != null && personalizedData.computedPersonalizedData != null
                    && personalizedData.computedPersonalizedData!!.mainCta == ActionType.REFUND_REQUESTED.type) {
                disableLiveButtons()
                hideProgressViews()
                ctaText = SpannableString.valueOf(getString(R.string.tvod_cta_refund_in_progress))
            } else {
                val tvodList = tvodViewModel.currentCoupons()
                ctaText = buildPurchaseCtaText(tvodList)
            }
        } else { // CASE 3. TVOD/AVOD 권한이 있는 경우 (서비스권한 true, 구매필요 false)
            if (personalizedData != null && personalizedData.computedPersonalizedData != null
                    && personalizedData.computedPersonalizedData!!.mainCta == ActionType.PLAY.type) { // CASE 3-1. 시청 시작
                readTitleCouponArgument()
                ctaText = SpannableString.valueOf(getString(R.string.button_start_watching))
            } else if (personalizedData != null && personalizedData.computedPersonalizedData != null
                    && personalizedData.computedPersonalizedData!!.mainCta == ActionType.CONTINUE_WATCHING.type) { // CASE 3-2. 끝까지 시청 안한 경우
                if (personalizedData.endOfMovie || personalizedData.endOfSeries) {
                    ctaText = SpannableString.valueOf(getString(R.string.button_watch_again))
                } else {
                    ctaText = SpannableString.valueOf(getString(R.string.button_continue))
                }
            } else if (personalizedData != null && personalizedData.computedPersonalizedData != null
                    && personalizedData.computedPersonalizedData!!.mainCta == ActionType.REFUND_REQUESTED.type) {
                disableLiveButtons()
                ctaText = SpannableString.valueOf(getString(R.string.tvod_cta_refund_in_progress))
            } else {
                // 권한만 있는데 personalize data가 없거나 mainCta가 매칭 조건에 부합하지 않는 경우의 처리
                val tvodList = tvodViewModel.currentCoupons()
                ctaText = buildPurchaseCtaText(tvodList)
            }
        }
        return ctaText
    }

    // View 가 필요 없게 된 시점에 View 를 해제하기 위해 사용
    private fun releaseViews() {
        binding.toolbar.setNavigationOnClickListener(null)

        tabLayoutMediator = null
        appBarBehavior = null
        contentTab = null

        // The action bar is detached only when the activity still exists and is not destroyed. The
        // cast assumes an AppCompatActivity host.
        if (activity != null && !requireActivity().isDestroyed) {
            (requireActivity() as AppCompatActivity).setSupportActionBar(null)
        }
        // The countdown is cancelled so the timer does not keep running after the views are
        // released.
        cancelCountdown()
    }

    private enum class AppBarState {
        EXPANDED,
        COLLAPSED,
        IDLE
    }
}

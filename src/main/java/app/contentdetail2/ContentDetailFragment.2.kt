package app.contentdetail2

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.FragmentManager
import app.ads.BannerAdsItem
import app.content3.PageName
import app.content3.TabType2
import app.bindingadapters.ContentRightsChecker
import app.bindingadapters.DeeplinkParser
import app.bindingadapters.UrlUtils
import app.channel3.loadChannelUrl
import logging.Logger
import app.model.Badge
import app.model.Content
import app.model.ContentEntity
import app.model.hasLinkedContent
import app.model.isTvod
import app.model.toViewItem
import app.tracking.WatchMode
import app.util.isPast
import app.util.runDelayed
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingMode
import com.telvilia.mobile.video.commons.helpers.viewbinding.viewBinding
import com.telvilia.mobile.video.databinding.FragmentRevampContentDetailBinding
import com.telvilia.mobile.video.features.live.helpers.LiveStatusObserver
import com.telvilia.mobile.video.features.promotion.PromotionActivity
import com.telvilia.mobile.video.features.web.views.WebViewActivity
import com.jakewharton.rxbinding.view.RxView
import java.util.concurrent.TimeUnit
import app.util.hide
import app.util.show
import viewbinding.ViewBindingUtils

class ContentDetailFragment : ReviewSectionView,
    BaseContentDetailFragment(),
    FragmentManager.OnBackStackChangedListener,
    LiveStatusObserver.LiveStatusListener {

    private lateinit var liveStatusObserver: LiveStatusObserver

    private var analyticsTracker: BannerAdsItem? = null

    private var hasActiveKEPCoupon = false

    private val binding by viewBinding(
        FragmentRevampContentDetailBinding::class.java,
        ViewBindingMode.BIND,
        ViewBindingUtils.getNoOpCallback()
    )

    private enum class AppBarState {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    private fun handleAction(action: DetailAction.ChannelAction) {
        when (action) {
            is DetailAction.ChannelAction.ShowChannelSubscriptionInfo -> {
                val content = action.content
                showChannelSubscriptionEntry(content)
            }
            DetailAction.ChannelAction.ChannelDismissed -> {
                loadChannelUrl(environmentViewModel.getRevampEnvironment())
            }
            else -> {}
        }
    }

    private fun updateBadges(item: Badge?) {
        if (item == null) {
            binding.detailContainer.badgeContainer.hide()
            binding.detailContainer.badge.hide()
        } else {
            binding.detailContainer.badgeContainer.show()
            // A badge with null or empty text hides both views, the same as having no badge.
            if (item.text.isNullOrEmpty()) {
                binding.detailContainer.badge.hide()
                binding.detailContainer.badgeContainer.hide()
            } else {
                binding.detailContainer.badge.setupBadge(item.toViewItem())
                binding.detailContainer.badge.show()
            }
        }
    }

    private fun setWatchNowEnabled(isVisible: Boolean) {
        with(binding) {
            detailContainer.watchNowButton.setWowGiftVisible(isVisible)
            stickyWatchNowButton.setWowGiftVisible(isVisible)
        }
    }

    private fun checkCouponExpiry() {
        // Null or non-TVOD content leaves the coupon UI untouched.
        revampViewModel.getContent()?.let {
            if (it.isTvod()) {
                // Past the coupon's endAt, the expiry dialog is shown and both coupon CTAs are
                // hidden; otherwise the coupon is claimed, and nothing is claimed when couponCode
                // is null.
                if (revampViewModel.getTvodCoupon()?.endAt?.isPast() == true) {
                    val title = getString(R.string.iap_expired_header)
                    val body = getString(R.string.iap_expired_body)
                    showTvodErrorDialog(title, body)
                    binding.couponCtaContainer?.run { this.hide() }
                    binding.detailContainer.redemtionCouponButton.run { this.hide() }
                } else {
                    trackViewModel.logScreenButtonClick(getScreenName(), "coupon_claimable")
                    revampViewModel.getTvodCoupon()?.couponCode?.let { couponCode ->
                        tvodViewModel.claimCoupon(couponCode)
                    }
                }
            }
        }
    }

    private fun bindWatchNowButtons(contentBB: Content) {
        val isLiveContent = contentBB.isLive()
        // Watch-now is enabled only for live content unless the linked-content branch below
        // enables it again.
        binding.detailContainer.watchNowButton.isEnabled =
            isLiveContent

        if (!isLiveContent) {
            hideProgressViews()
            binding.stickyWatchNowContainer.hide()
        }

        // Linked content wins over the live check above: both buttons are re-enabled and shown
        // even for non-live content, and clicks open the linked content instead of playing.
        if (contentBB.hasLinkedContent()) {
            binding.detailContainer.watchNowButton.isEnabled = true
            binding.stickyWatchNowButton.isEnabled = true
            binding.detailContainer.redemtionCouponButton.visibility = View.GONE
            binding.detailContainer.watchNowButton.visibility = View.VISIBLE
            binding.stickyWatchNowButton.visibility = View.VISIBLE
            // throttleFirst passes only the first click in each 500 ms window, so a double tap
            // starts one action, not two.
            RxView.clicks(binding.detailContainer.watchNowButton).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe {
                onLinkedContentClicked(contentBB)
            }

            RxView.clicks(binding.stickyWatchNowButton).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe {
                onLinkedContentClicked(contentBB)
            }
        } else if (isLiveContent) {
            RxView.clicks(binding.detailContainer.watchNowButton).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe {
                trackViewModel.logButtonClick(WatchMode.PLAY.value)
                revampViewModel.play(screenTag, isReviewTab, isBlocked)
            }

            RxView.clicks(binding.stickyWatchNowButton).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe {
                trackViewModel.logButtonClick(WatchMode.PLAY.value)
                revampViewModel.play(screenTag, isReviewTab, isBlocked)
            }
        }
    }

    private fun refreshTabSelection() {
        // -1 means no target tab was requested.
        if (revampViewModel.getTargetTabIndex() == -1) {
            return
        }

        // Already on the target tab, so it is only refreshed; otherwise the switch runs 500 ms
        // later.
        if (revampViewModel.getTargetTabIndex() == getSelectedTabIndex()) {
            refreshTab()
        } else {
            runDelayed(500L) {
                selectTargetTab()
            }
        }
    }

    private fun handleUri(uri: String, isViewAction: Boolean) {
        val parsedUri = Uri.parse(uri)
        val scheme = parsedUri.scheme.orEmpty()
        if (scheme == "exampleplay") {
            val playerEvent =
                DeeplinkParser.parseDeeplink(uri, "ads_banner")
            playerEvent?.let {
                val destination = it.target
                val contentId =
                    it.queries["title_id"] ?: ""
                // A missing title_id becomes an empty id, so a "cdp" link without one falls
                // through to postPlayerEvent.
                if (destination == "cdp" && contentId.isNotEmpty()) {
                    showToast("exit")
                    addFragment(newInstance(contentId, true, getCurrentUrl()))
                } else {
                    postPlayerEvent(it)
                }
            }
        } else {
            try {
                if (isViewAction &&
                    (scheme == "http" || scheme == "https")
                ) {
                    val promotionTagName = parsedUri.path ?: ""
                    val promotionTitle: String =
                        parsedUri.lastPathSegment.orEmpty()
                    // Only http(s) paths containing "marketing" open the promotion screen; all
                    // other web links open in the in-app web view.
                    if (promotionTagName.contains("marketing")) {
                        PromotionActivity.newBuilder()
                            .setType(PromotionActivity.Companion.PromotionType.PROMOTION)
                            .setUrl(uri)
                            .setSuccessDialogTitle(getString(R.string.weekly_promotion_success_dialog_title))
                            .setPromotionTitle(promotionTitle)
                            .setScreenName(getScreenName().pageName)
                            .setAppState(getAppState())
                            .start(this)
                    } else {
                        WebViewActivity.newBuilder()
                            .setShowToolbar(true)
                            .setShowCloseButton(true)
                            .setUrl(UrlUtils.buildUrl(uri))
                            .start(requireActivity())
                    }
                } else {
                    // Non-http schemes, and any link when isViewAction is false, go to the system;
                    // if no app can handle them, the catch below opens a store page instead.
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = parsedUri
                    startActivity(intent)
                }
            } catch (e: ActivityNotFoundException) {
                // The eats scheme has its own store package; every other unresolved link goes to
                // the main package.
                if (scheme == "exampleeats") {
                    openStoreLink("com.example.mobile.eats")
                } else {
                    openStoreLink("com.example.mobile") // default case, redirect to the main package.
                }
            }
        }
    }

    /**
     * Tracks a page view of the TVOD pull up page, with its duration when the page is exited.
     */
    private fun trackPullUpView(pvAction: String?) {
        // Any action other than "exit", including null, reports a duration of 0.
        val duration =
            if (pvAction == "exit") {
                // Whole seconds by integer division: 90,500 ms elapsed gives 90. Exiting the page
                // also refreshes the current tab.
                val elapsed = (System.currentTimeMillis() - getPageViewStartTime()) / 1000L
                refreshTab()
                elapsed
            } else {
                0L
            }

        Logger.debug("TVOD Pull Up Page View Duration: $duration s, TVOD Pull Up Page View Start Time: ${getPageViewStartTime()}")
        trackViewModel.logPageView(
            PageName.TVOD_PULL_UP.pageName,
            domain = "discover",
            position = duration,
            pvAction = pvAction
        )
    }

    private fun onTvShowLoaded(contentItem: Content) {
        binding.detailContainer.downloadButtonContainer.hide()

        Logger.debug("update ui: TVshow loaded")
        // sub content
        if (!liveStatusObserver.isLiveContent(contentItem)) {
            // True only when the item's own id equals the entity's contentId.
            val isSubContent =
                contentItem.id == contentItem.entity?.contentId
            updateContent(isSubContent, contentItem.entity)
        }
    }

    private fun onTabSelected2(tabId: Int) {
        val tabName = when (tabId) {
            R.id.tab_review -> TabType2.REVIEW.label
            R.id.tab_clips -> TabType2.TRAILERS_HIGHLIGHTS.label
            R.id.tab_similar_titles -> TabType2.SHOWS_LIKE_THIS.label
            R.id.tab_info -> TabType2.INFO.label
            R.id.tab_episodes -> TabType2.EPISODES.label
            else -> ""
        }

        // Unknown tab ids map to an empty name and are not logged.
        if (tabName.isNotEmpty()) {
            trackViewModel.logTabClick(tabName)
        }
    }

    private fun updateContent(
        isEpisode: Boolean,
        renewedResult: ContentEntity?,
        isVisible: Boolean = false,
        isReviewContentInBackground: Boolean = false
    ) {
        // getString and the view binding need the fragment attached, so a late call after detach
        // does nothing.
        if (!(isAdded && !isDetached)) {
            return
        }

        val content = revampViewModel.getContent() ?: return
        revampViewModel.getActionType(liveStatusObserver.getLiveStatus()).run {
            Logger.debug("actiontype: $this")
        }

        // Linked content only refreshes the reminder buttons; the rental, coupon and watch-now
        // state below is never applied to it.
        if (content.hasLinkedContent()) {
            updateReminderButtons(content)
            return
        }

        val isTvod = content.isTvod()

        val isValidRental = ContentRightsChecker.hasValidRental(content)
        if (isTvod &&
            !isValidRental
        ) {
            // A TVOD title with no valid rental that has already expired shows error 7010 and
            // stops, so availability and coupon loads are skipped.
            if (content.expiresOn?.isPast() == true) {
                val errorMessage = getString(R.string.error_msg_7010)
                showError(errorMessage, false)
                return
            }

            tvodViewModel.loadAvailability(content.backgroundId)
            // Coupon accessibility is only requested when the coupon CTA feature is on; otherwise
            // both coupon buttons stay hidden.
            if (getFeatureConfig().isCouponCtaEnabled()) {
                tvodViewModel.loadCouponAccessibility(content.backgroundId)
            } else {
                binding.detailContainer.redemtionCouponButton.run { this.hide() }
                binding.couponCtaContainer?.run { this.hide() }
            }
        }

        if (isTvod) {
            binding.detailContainer.redemtionCouponButton.run { this.hide() }
            binding.couponCtaContainer?.run { this.hide() }
        }

        applyContentState(content, isEpisode, renewedResult, isVisible, isTvod, isValidRental)

        // Read after applyContentState so the stored flag matches whatever visibility that call
        // leaves on the button.
        revampViewModel.setWatchNowVisible(binding.detailContainer.watchNowButton.visibility == View.VISIBLE)

        if (!revampViewModel.isReviewSectionShown() && isReviewContentInBackground) {
            showReviewSection(content, true)
        }
    }
}

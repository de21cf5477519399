package app.contentdetail2

import android.animation.ValueAnimator
import android.content.Intent
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import app.contentdetail.clips.ClipsFragment
import app.contentdetail.episodes.EpisodesFragment
import app.contentdetail.info.ContentDetailInfoFragment
import app.contentdetail3.SimilarTitlesFragment
import app.coupon2.TitleCoupon
import app.detail.tabs.ContentDetailTab
import app.detail.tabs.ContentDetailTab.TabType.CHANNEL_TITLES
import app.detail.tabs.ContentDetailTab.TabType.CLIPS
import app.detail.tabs.ContentDetailTab.TabType.EPISODES
import app.detail.tabs.ContentDetailTab.TabType.INFO
import app.detail.tabs.ContentDetailTab.TabType.REVIEWS
import app.detail.tabs.ContentDetailTab.TabType.SIMILAR_TITLES
import app.detail.tabs.ContentDetailTabAdapter
import app.fragment.ContentDetailChannelFragment
import app.hilt.fragment.ContentDetailReviewsFragment
import app.liveevent.LiveEventStatus
import logging.Logger
import app.model.Content
import app.model.hasEntries
import app.model.hasLinkedContent
import app.profilesettings.SettingsSection
import app.tornetro.dialog.ConfirmDialog
import app.tornetro.dialog.WowGiftDialog
import app.util.hide
import app.util.runOnceOnDataChanged
import app.util.show
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.CastHelper
import com.telvilia.mobile.video.features.main.MainActivity
import com.telvilia.mobile.video.features.tvod.PaymentConfirmationActivity
import com.telvilia.mobile.video.features.tvod.TvodWowGiftConfirmationFragment
import com.google.android.material.snackbar.Snackbar
import kotlin.math.abs
import video.support.isTablet

// Scroll state of the app bar
enum class AppBarState {
    EXPANDED,
    COLLAPSED,
    IDLE,
}

fun ContentDetailFragment.showPromotionMessage(coupon: TitleCoupon?) {
    // A null coupon hides the message instead of showing the promotion text.
    if (coupon == null) {
        hidePromotionMessage()
        return
    }
    val message = getString(R.string.weekly_promotion_event_message01)
    val subMessage = getString(R.string.weekly_promotion_event_message02)
    setButtonLabels(message, subMessage)
}

fun ContentDetailFragment.updateTabsForContent(content: Content?, bottomTabState: DetailState.Loaded.BottomTabState) {
    // Null content leaves the current tabs and tab layout unchanged.
    if (content == null) return
    when (bottomTabState) {
        is DetailState.Loaded.BottomTabState.Idle -> {
            // The tab layout stays hidden until a TabLoaded state or applyAppliedTabs shows it
            // again.
            binding.tabLayout.hide()
            styleTabs(content)
            val availableTabs = when {
                hasLinkedContent(content) -> buildTabs(content)
                else -> {
                    when (content.kind) {
                        "TVSHOW" -> listOf(
                            ContentDetailTab(EPISODES, R.string.tab_episodes, EpisodesFragment.create()),
                            ContentDetailTab(REVIEWS, R.string.label_review, ContentDetailReviewsFragment.create()),
                            ContentDetailTab(CLIPS, R.string.tab_clips, ClipsFragment.create()),
                            ContentDetailTab(SIMILAR_TITLES, R.string.cdp_tab_reco, SimilarTitlesFragment.factory.create()),
                            ContentDetailTab(INFO, R.string.cdp_tab_more_info, ContentDetailInfoFragment.create()),
                        )

                        else -> listOf(
                            ContentDetailTab(REVIEWS, R.string.label_review, ContentDetailReviewsFragment.create()),
                            ContentDetailTab(CLIPS, R.string.tab_clips, ClipsFragment.create()),
                            ContentDetailTab(SIMILAR_TITLES, R.string.cdp_tab_reco, SimilarTitlesFragment.factory.create()),
                            ContentDetailTab(INFO, R.string.cdp_tab_more_info, ContentDetailInfoFragment.create()),
                        )
                    }
                }
            }.let {
                // The channel tab is put in front of the other tabs. With no episodes, the channel
                // name and watch URL are empty strings.
                if (content.hasEntries && featureFlags.isChannelTabEnabled) {
                    listOf(
                        ContentDetailTab(
                            CHANNEL_TITLES,
                            R.string.cdp_tab_channel,
                            ContentDetailChannelFragment.create(
                                channelName = content.episodes?.firstOrNull()?.title.orEmpty(),
                                watchUrl = content.episodes?.firstOrNull()?.id.orEmpty(),
                                channelCode = content.backgroundId,
                            ),
                        ),
                    ) + it
                } else {
                    it
                }
            }

            setupTabs(tabs = availableTabs)
        }

        is DetailState.Loaded.BottomTabState.TabLoaded -> {
            val hasLinkedContent = hasLinkedContent(content)
            if (hasLinkedContent) {
                // The adapter is cached on the first TabLoaded. Later TabLoaded states for linked
                // content skip setupTabs and only show the tab layout.
                if (tabAdapter == null) {
                    tabAdapter = binding.bottomTabViewPager.adapter as ContentDetailTabAdapter?
                    val isEpisodeTabVisible = bottomTabState.tabStatus.episodeTab.isShow()
                    val isReviewTabVisible = bottomTabState.tabStatus.reviewTab.isShow()
                    tabAdapter?.tabs?.let {
                        setupTabs(
                            tabs = it,
                            isReviewTabVisible = isReviewTabVisible,
                            isEpisodeTabVisible = isEpisodeTabVisible,
                        )
                    }
                }
                binding.tabLayout.show()
            } else if (bottomTabState.isAnyTabAvailable()) {
                // Work on a copy; the adapter gets the filtered list afterwards
                val tabs = tabAdapter?.tabs?.toMutableList() ?: return
                val isEpisodeTabVisible = bottomTabState.tabStatus.episodeTab.isShow()
                val isClipsTabVisible = bottomTabState.tabStatus.clipTab.isShow()
                val isRecoTabVisible = bottomTabState.tabStatus.similarTitlesTab.isShow()
                val isReviewTabVisible = bottomTabState.tabStatus.reviewTab.isShow()
                val isInfoTabVisible = bottomTabState.tabStatus.infoTab.isShow()
                // && binds tighter than ||. Episodes is dropped when it has loaded and is hidden,
                // or whenever isReviewVisible, a subscription or linked content holds, whether or
                // not it has loaded.
                if (bottomTabState.tabStatus.episodeTab.isTabLoaded() && !isEpisodeTabVisible || isReviewVisible || revampViewModel.isSubscribed || hasLinkedContent) {
                    tabs.removeTabByType(EPISODES)
                }
                // Clips, similar titles and info are dropped when loaded and hidden, or when there
                // is linked content.
                if (bottomTabState.tabStatus.clipTab.isTabLoaded() && !isClipsTabVisible || hasLinkedContent) {
                    tabs.removeTabByType(CLIPS)
                }
                // Same grouping as the episodes check. Reviews is also dropped for
                // isReviewVisible, subscribers and linked content.
                if (bottomTabState.tabStatus.reviewTab.isTabLoaded() && !isReviewTabVisible || isReviewVisible || revampViewModel.isSubscribed || hasLinkedContent) {
                    tabs.removeTabByType(REVIEWS)
                }
                if (bottomTabState.tabStatus.similarTitlesTab.isTabLoaded() && !isRecoTabVisible || hasLinkedContent) {
                    tabs.removeTabByType(SIMILAR_TITLES)
                }
                if (bottomTabState.tabStatus.infoTab.isTabLoaded() && !isInfoTabVisible || hasLinkedContent) {
                    tabs.removeTabByType(INFO)
                }

                // setupTabs runs only when no adapter is cached yet. Later updates only reselect a
                // tab.
                if (tabAdapter == null) {
                    tabAdapter = binding.bottomTabViewPager.adapter as ContentDetailTabAdapter?
                    tabAdapter?.tabs?.let {
                        setupTabs(
                            tabs = it,
                            isReviewTabVisible = isReviewTabVisible,
                            isEpisodeTabVisible = isEpisodeTabVisible,
                        )
                    }
                } else {
                    val tabList = tabAdapter?.tabs.orEmpty()
                    selectTab(
                        tabList,
                        isReviewTabVisible,
                        isEpisodeTabVisible,
                    )
                }
                // Only the filtered copy is posted. The adapter's own list changes later, in
                // applyAppliedTabs.
                postAppliedTabList(tabs)
            } else {
                binding.tabLayout.hide()
            }
        }
    }
}

fun ContentDetailFragment.showPromotionSnackbar() {
    // Without a context no snackbar is shown.
    val actView = context ?: return
    Snackbar.make(
        actView,
        binding.root,
        getString(R.string.weekly_promotion_confirmation_snackbar_msg),
        Snackbar.LENGTH_SHORT,
    ).show()
}

fun ContentDetailFragment.startTvodPurchase(action: DetailAction.TvodAction.ShowTvodZeroPaymentFlow) {
    // A null contentDetail starts no purchase.
    action.contentDetail?.let { content ->
        if (requireContext().isTablet) {
            val wowGiftConfirmationFragment = TvodWowGiftConfirmationFragment.factory.create(
                contentDetail = content,
                titleCoupon = tvodViewModel.coupon,
                purchaseSuccessCallback = { _ ->
                    stopPlayback()
                    onPurchaseSuccess()
                },
                purchaseFailCallback = {
                    stopPlayback()
                },
                clickFinishOnFailCallback = {
                    stopPlayback()
                },
            )
            showToast("exit")
            addFragment(wowGiftConfirmationFragment)
        } else {
            val intent =
                PaymentConfirmationActivity.newIntentWithCoupon(
                    requireActivity(),
                    content,
                    tvodViewModel.coupon,
                )
            showToast("exit")
            purchaseLauncher.launch(intent)
        }
    }
}

fun ContentDetailFragment.applyAppliedTabs(
    appliedTabList: List<ContentDetailTab>,
) {
    tabAdapter?.setTabs(appliedTabList)

    // The callback waits until the adapter reports the new tab list. Callbacks, state refresh and
    // showing the layout then act on the applied tabs.
    tabAdapter?.runOnceOnDataChanged {
        val addedFragments = tabAdapter?.getAddedFragments().orEmpty()
        // If no fragments were added, the tab layout stays hidden.
        if (addedFragments.isNotEmpty()) {
            (addedFragments.last() as? SimilarTitlesFragment)?.reload()

            onTabsLoaded(tabAdapter?.tabs.orEmpty())
            refreshTabState()
            refreshTabUi()
            binding.tabLayout.show()
        }
    }
}

fun ContentDetailFragment.showWowDialog(detail: Content?, coupon: TitleCoupon?) {
    // At most one dialog exists at a time. The click and cancel handlers clear the reference.
    if (wowGiftDialog == null && detail != null) {
        wowGiftDialog = WowGiftDialog.create(
            contentDetail = detail,
            coupon = coupon,
            isShowCouponButton = true,
            userId = tvodViewModel.userId,
            clickHandler = {
                wowGiftDialog = null
            },
            dismissHandler = {
                binding.playerContainer.postDelayed({
                    if (!isCollapsedState()) {
                        playTrailer()
                    }
                }, 300)
            },
            cancelHandler = {
                wowGiftDialog = null
                setPlaybackState(true)
                if (revampViewModel.isTvodEnabled && canAutoPlay() && !CastHelper.isCasting()) {
                    startAutoPlay()
                }
            },
        )
        tvodViewModel.setContentId(detail.backgroundId)
        wowGiftDialog?.show(childFragmentManager, "SHOW_WOW_DIALOG")
    }
}

fun ContentDetailFragment.showTvodErrorDialog() {
    // The reference is cleared on confirm, so a second error while the dialog is open shows
    // nothing new.
    if (tvodErrorDialog == null) {
        tvodErrorDialog = ConfirmDialog.create(
            getString(R.string.weekly_promotion_new_popup_expired),
            getString(R.string.weekly_promotion_new_popup_expired_sub),
            getString(R.string.weekly_promotion_success_dialog_cta),
            confirmHandler = {
                revampViewModel.setPromotionShown(false)
                stopPlayback()
                tvodErrorDialog = null
            },
        )
        tvodErrorDialog?.show(childFragmentManager, "SHOW_TVOD_ERROR_DIALOG")
    }
}

fun ContentDetailFragment.openMyReviews(highlightedReviewId: String?) {
    // Without this check the fragment may have no activity to start from.
    if (isAdded && !isDetached) {
        context?.let {
            val intent = Intent(it, MainActivity::class.java).apply {
                putExtra("selected_menu", 3)
                putExtra("X_MENU_TYPE", SettingsSection.MY_REVIEWS.type)
                putExtra("X_HIGHLIGHTED_REVIEW_ID", highlightedReviewId)
                // FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing MainActivity
                // in the task instead of stacking a new one.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
            startActivity(intent)
        }
    }
}

fun ContentDetailFragment.updateReminderButtons(contentDetail: Content) {
    context?.let { context ->
        val white = ContextCompat.getColor(context, com.brightcove.player.R.color.white)
        val lightBlue = ContextCompat.getColor(context, R.color.light_blue_650)
        // Buttons are reset before the icon and text are set, so the reminder icon does not stay
        // after the broadcast starts.
        resetWatchButtons()
        binding.run {
            // Only an explicit false counts as before broadcast. A missing broadcast, meta or flag
            // goes to the CTA branch.
            val isBeforeBroadcast = contentDetail.broadcast?.meta?.isStarted == false
            if (isBeforeBroadcast) {
                val hasReminder = revampViewModel.getDetailState()?.hasReminder == true
                val icon = if (hasReminder) {
                    R.drawable.ic_reminder_added
                } else {
                    R.drawable.ic_reminder
                }
                detailContainer.watchNowButton.setIcon(icon)
                stickyWatchNowButton.setIcon(icon)
            } else {
                detailContainer.watchNowButton.reset()
                stickyWatchNowButton.reset()
            }
            val title = when {
                isBeforeBroadcast -> {
                    if (revampViewModel.getDetailState()?.hasReminder == true) {
                        getString(R.string.bluebird_2024_noti_text_2)
                    } else {
                        getString(R.string.bluebird_2024_noti_text_1)
                    }
                }

                else -> {
                    // Without a CTA label the title is null.
                    contentDetail.broadcast?.cta?.label
                }
            }
            detailContainer.watchNowButton.setText(title)
            stickyWatchNowButton.setText(title)

            detailContainer.watchNowButton.setTextColor(white)
            detailContainer.watchNowButton.setTopButtonBackgroudColor(lightBlue)
            detailContainer.watchNowButton.setTextStyle(false)

            stickyWatchNowButton.setTextColor(white)
            stickyWatchNowButton.setTopButtonBackgroudColor(lightBlue)
            stickyWatchNowButton.setTextStyle(false)
        }
    }
}

/**
 * Animates the app bar from its current offset towards -offset, easing with a deceleration over
 * 500 ms. Example: offset 300 with a current topAndBottomOffset of -100 animates 0..200, and the
 * bar ends at -300.
 */
fun ContentDetailFragment.animateAppBarOffset(offset: Int) {
    val valueAnimator = ValueAnimator.ofInt(
        0,
        offset - abs(appBarBehavior?.topAndBottomOffset ?: 0),
    )
    valueAnimator.duration = 500
    valueAnimator.interpolator = DecelerateInterpolator()
    var deltaOffset = 0
    // animatedValue is a running total, so each frame applies only the change since the last
    // frame. Example: values 50 then 120 subtract 50 and then 70 from the offset.
    valueAnimator.addUpdateListener { animation ->
        val value = (animation.animatedValue as Int)
        appBarBehavior?.let { it.setTopAndBottomOffset(it.topAndBottomOffset - (value - deltaOffset)) }
        deltaOffset = value
    }
    valueAnimator.start()
}

fun ContentDetailFragment.onStatusChanged(liveEventStatus: String, liveEvent: LiveEventStatus?) {
    val previousStatus = liveStatusObserver.previousStatus
    Logger.log("Live status update: $previousStatus - $liveEventStatus")
    // Content refreshes only on a change from UPCOMING or LIVE to ENDED. A repeated ENDED or a
    // missing previous status does nothing.
    if (previousStatus == "UPCOMING" || previousStatus == "LIVE") {
        if (liveEventStatus == "ENDED") {
            Logger.log("refresh data")
            revampViewModel.refreshContent()
        }
    }
}

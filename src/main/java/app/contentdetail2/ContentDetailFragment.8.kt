package app.contentdetail2

import android.os.CountDownTimer
import android.view.View
import androidx.fragment.app.FragmentManager
import app.banner2.CmgAdBanner
import app.bindingadapters.TimeTextFormatter
import app.channel.subscription.ChannelSubscriptionSheet
import app.content3.PageName
import app.content3.PromptType
import app.contentdetail.episodes.EpisodesFragment
import app.analytics.event4.CouponEvent
import app.detail.tabs.ContentDetailTabAdapter
import app.ticket2.DownloadItem
import app.imageloader.ImageLoaderHolder
import app.model.ChannelSubscriptionInfo
import app.model.Content
import app.model.PersonalizeData
import app.model.getActiveItemText
import app.model.badgeCount
import app.model.hasEntries
import app.model.hasLinkedContent
import app.model.isTvod
import app.notification.NotificationSettingsState
import app.tornetro.dialog.ConfirmDialog
import app.util.getHostFragment
import app.util.hide
import app.util.show
import app.video.upcoming.ReminderState
import com.telvilia.mobile.video.commons.helpers.DialogHelper
import com.telvilia.mobile.video.features.live.helpers.LiveStatusObserver
import com.telvilia.mobile.video.features.main.MainViewModel
import com.telvilia.mobile.video.features.review.ReviewController
import com.telvilia.mobile.video.features.review.ReviewState
import com.telvilia.mobile.video.features.tvod.CouponLoadState
import com.google.android.material.tabs.TabLayoutMediator
import java.util.concurrent.TimeUnit

import com.jakewharton.rxbinding.view.RxView
import timber.log.Timber
class ContentDetailFragment : BaseContentDetailFragment(),
    FragmentManager.OnBackStackChangedListener,
    LiveStatusObserver.Listener,
    AttachmentState {

    private var tabAdapter: ContentDetailTabAdapter? = null

    private var tabLayoutMediator: TabLayoutMediator? = null

    private var reviewController: ReviewController? = null

    private var channelSubscriptionSheet: ChannelSubscriptionSheet? = null

    private var timer: CountDownTimer? = null

    private var confirmDialog: ConfirmDialog? = null

    private var tvodErrorDialog: ConfirmDialog? = null

    private enum class AppBarState {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    private fun startCountdown() {
        val revampEntity = revampViewModel.content ?: return

        // Runs only for linked content whose countdown is explicitly unfinished; a missing
        // countdown or ticketing block does nothing. A missing remaining time is stored as 0L.
        if (revampEntity.hasLinkedContent() && revampEntity.ticketing?.countdown?.isFinished == false) {
            revampViewModel.updateRemainingTime(revampEntity.ticketing?.countdown?.remainingTime ?: 0L)
            // One timer per fragment. A later call restarts the existing timer rather than
            // building a new one, and that timer counts from the duration it was built with.
            if (timer == null) {
                timer = object :
                    CountDownTimer(revampViewModel.remainingTime, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        revampViewModel.updateRemainingTime(millisUntilFinished)
                    }

                    // Clears the timer after updating state, so the next startCountdown builds a
                    // fresh timer. The entity used is the one captured when the timer was created.
                    override fun onFinish() {
                        revampViewModel.updateRemainingTime(0L)
                        updateStateAfterCountdown(revampEntity)
                        timer?.cancel()
                        timer = null
                    }
                }
                timer?.start()
            } else {
                timer?.start()
            }
        }
    }

    private fun showAdBannerIfAllowed(cmgAdBanner: CmgAdBanner) {
        // A null content type shows no banner. Movies need the feature flag, and every other type
        // always shows it.
        val contentType = revampViewModel.contentType ?: return
        if (contentType == "MOVIE") {
            if (featureFlags.isMovieAdBannerEnabled) showAdBanner(cmgAdBanner)
        } else showAdBanner(cmgAdBanner)
    }

    private fun showChannelSubscriptionSheet(channelSubscription: ChannelSubscriptionInfo) {
        // While a sheet is held, later calls return early. The field is cleared only in onDismiss.
        if (channelSubscriptionSheet != null) return

        val sheet = ChannelSubscriptionSheet.newInstance(
            channelSubscription,
            revampViewModel.detailState?.isSubscribed ?: false
        )
        sheet.setListener(object : ChannelSubscriptionSheet.Listener {
            override fun onShow() {
                trackViewModel.logPageView(
                    if (featureFlags.isChannelSubscriptionPlanEnabled) PageName.CHANNEL_SUBSCRIPTION_PLAN.pageName
                    else PageName.CHANNEL_SUBSCRIPTION_ENTRY.pageName,
                    domain = "discover",
                    pvAction = "entry",
                    sourceType = screenName.pageName
                )
            }

            override fun onPlanSelected(contentId: String, channelId: String, skuId: String) {
                // An empty channel id sends no subscription request.
                if (channelId.isEmpty()) return
                revampViewModel.requestChannelSubscription(
                    channelId,
                    "exampleapp://cdp?title_id=$contentId",
                    skuId,
                    screenName = screenName.pageName
                )
            }

            override fun onChannelSelected(contentId: String, channelId: String) {
                if (channelId.isEmpty()) return
                revampViewModel.requestChannelSubscription(
                    channelId,
                    "exampleapp://cdp?title_id=$contentId",
                    screenName = screenName.pageName
                )
            }

            override fun onDismiss() {
                trackViewModel.logPageView(
                    if (featureFlags.isChannelSubscriptionPlanEnabled) PageName.CHANNEL_SUBSCRIPTION_PLAN.pageName
                    else PageName.CHANNEL_SUBSCRIPTION_ENTRY.pageName,
                    domain = "discover",
                    pvAction = "exit",
                    sourceType = screenName.pageName
                )
                channelSubscriptionSheet = null
            }
        })
        // Assigned before showing so that the isShowing check and onDismiss refer to this sheet.
        channelSubscriptionSheet = sheet

        // Shows only while attached; requireActivity throws otherwise.
        if (isAdded && !isDetached) {
            if (channelSubscriptionSheet?.isShowing() != true) {
                channelSubscriptionSheet?.show(
                    requireActivity().supportFragmentManager,
                    "ChannelSubscriptionEntryFragment"
                )
            }
        }
    }

    private fun showDownloadStatus(downloadItem: DownloadItem?) {
        // A null item is ignored. A movie updates the button only when it is the content on
        // screen. Episodes go to the first EpisodesFragment among the tabs. Other types are
        // ignored.
        if (downloadItem != null) {
            if (downloadItem.content.type == "MOVIE" &&
                downloadItem.content.id == revampViewModel.content?.id
            ) {
                Timber.d("Set Movie's download Status")
                binding.detailContainer.downloadButton.setState(downloadItem.state)
                binding.detailContainer.downloadButton.setProgress(downloadItem.progress.toInt())
                RxView.clicks(binding.detailContainer.downloadButtonArea).throttleFirst(500L, TimeUnit.MILLISECONDS)
                    .subscribe {
                        downloadUIHelper.onDownloadButtonClick(
                            downloadItem,
                            downloadItem.content,
                            null,
                            binding.detailContainer.downloadButton
                        )
                    }
                return
            }
            if (downloadItem.content.type == "EPISODE") {
                Timber.d("Set Episode's download Status")
                tabAdapter?.fragments
                    ?.filterIsInstance<EpisodesFragment>()
                    ?.firstOrNull()
                    ?.updateDownloadStatus(downloadItem)
            }
        }
    }

    private fun showAdBanner(cmgAdBanner: CmgAdBanner) {
        bindBannerAd(cmgAdBanner)
        binding.detailContainer.adBannerImageContainer.show()
        RxView.clicks(binding.detailContainer.adBannerImage).throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe { onAdBannerClick(cmgAdBanner) }

        // The image loads only while a context is available; the container is shown either way.
        context?.let {
            ImageLoaderHolder.getLoader().q(cmgAdBanner.imageUrl)
                .z0(binding.detailContainer.adBannerImage)
        }
    }

    private fun showPromotion(gamificationEntity: MainViewModel.EventEligibleAndShowData) {
        val eventKey = gamificationEntity.eventKey
        val campaignNum = gamificationEntity.campaignNumber
        val needJoin = gamificationEntity.isEligible
        val reviewProductType = gamificationEntity.reviewProductType
        // The campaign number is set before joining. A null custom title is sent as "".
        if (needJoin) {
            promotionViewModel.setCampaignNumber(campaignNum)
            promotionViewModel.joinEvent(
                eventUid = eventKey,
                reviewProductType = reviewProductType,
                contentCustomTitle = gamificationEntity.contentCustomTitle ?: "",
            )
        } else {
            DialogHelper.show(
                dialogInfo = DialogHelper.DialogInfo(
                    activity = requireActivity(),
                    header = getString(com.telvilia.mobile.play.R.string.gamification_home_event_inelligible_pop_up_header),
                    body = getString(com.telvilia.mobile.play.R.string.gamification_home_event_inelligible_pop_up_subheader),
                    primaryButton = getString(com.telvilia.mobile.play.R.string.gamification_home_event_inelligible_pop_up_CTA),
                    imageRes = com.telvilia.mobile.play.R.drawable.img_couple_club_banner,
                    isCancelable = true
                )
            )
        }
    }

    private fun bindPlaybackState(
        revampEntity: Content,
        personalizeData: PersonalizeData,
        shouldShowUpcomingReminder: Boolean,
        isBackLiveNow: Boolean
    ) {
        with(binding.detailContainer.watchProgressBar) {
            max = personalizeData.duration
            progress = personalizeData.position

            // TVSHOW shows progress only when position and duration are both above 0 and the
            // series has not ended. MOVIE shows it unless the movie has ended. Other types keep
            // their current visibility.
            when (revampEntity.type) {
                "TVSHOW" ->
                    visibility = if (personalizeData.position > 0 && personalizeData.duration > 0 && !personalizeData.endOfSeries) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                "MOVIE" ->
                    visibility = if (!personalizeData.endOfMovie) View.VISIBLE else View.GONE
            }
        }

        with(binding.detailContainer.remainingTimeText) {
            text = TimeTextFormatter.formatDuration(
                context,
                (personalizeData.duration - personalizeData.position) * 1000
            )

            when (revampEntity.type) {
                "TVSHOW" ->
                    visibility = if (personalizeData.position > 0 && personalizeData.duration > 0 && !personalizeData.endOfSeries) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                "MOVIE" ->
                    visibility = if (!personalizeData.endOfMovie) View.VISIBLE else View.GONE
            }
        }

        // When ended, "watch live" appears only if a live episode exists and differs from the last
        // watched one; otherwise the label is "watch again". When not ended, back-live hides the
        // progress views and shows "watch live". A TVSHOW uses its continue text, falling back to
        // plain "continue".
        val label = when (personalizeData.endOfMovie || personalizeData.endOfSeries) {
            true -> {
                if (revampEntity.liveEpisodeId != null && revampEntity.liveEpisodeId != personalizeData.episodeId) {
                    getString(com.telvilia.mobile.play.R.string.button_watch_live_now)
                } else {
                    getString(com.telvilia.mobile.play.R.string.button_watch_again)
                }
            }
            false -> {
                if (isBackLiveNow) {
                    hideProgressViews()
                    getString(com.telvilia.mobile.play.R.string.button_watch_live_now)
                } else if (revampEntity.type == "TVSHOW") {
                    buildContinueText(revampEntity, personalizeData)
                        ?: getString(com.telvilia.mobile.play.R.string.button_continue)
                } else {
                    getString(com.telvilia.mobile.play.R.string.button_continue)
                }
            }
        }

        // The expanded and collapsed play buttons always carry the same label.
        binding.detailContainer.playButton.text = label
        binding.collapsedPlayButton.text = label

        if (shouldShowUpcomingReminder) {
            // Expands without animation and locks scrolling in every tab while the upcoming
            // reminder is shown.
            binding.appBarLayout.setExpanded(true, false)
            tabAdapter?.fragments?.forEach {
                it.setScrollEnabled(false)
            }
        }
    }

    private fun handleUiEvent(uiEvent: NotificationSettingsState) {
        if (uiEvent is NotificationSettingsState.NotificationOptionsUpdated) {
            showErrorDialog(uiEvent.message) {
                handleErrorConfirmed(uiEvent)
            }
        }
    }

    private fun showTvodErrorDialog(errorHeader: String, errorDescription: String) {
        // Only one TVOD error dialog at a time. Errors that arrive while it is open are dropped.
        // The field is cleared in the confirm callback.
        if (tvodErrorDialog == null) {
            val buttonConfirm = getString(com.telvilia.mobile.play.R.string.button_confirm)
            tvodErrorDialog =
                ConfirmDialog.newInstance(errorHeader, errorDescription, buttonConfirm) {
                    tvodErrorDialog = null
                }
            tvodErrorDialog?.show(childFragmentManager, "SHOW_TVOD_ERROR_DIALOG")
        }
    }

    private fun handleReviewEvent(event: ReviewState) {
        if (event is ReviewState.RatingSummaryLoaded) {
            val revampEntity = revampViewModel.content
            revampEntity?.let {
                // Prefers totalUserRating and falls back to the review summary count. It stays
                // null if both are missing.
                val ratingComputeTiming = it.totalUserRating ?: it.reviewInfo?.summary?.totalCount
                val isTvod = it.isTvod()
                val rating = event.rating
                val badgeText: String = it.getActiveItemText()
                val badgeCount = it.badgeCount?.toString()
                val metadata = it.ageRating

                updateRatingAndMetadata(
                    isTVODContent = isTvod,
                    rating = rating,
                    tagText = badgeText,
                    releaseYear = badgeCount,
                    ageRating = metadata,
                    totalUserRating = ratingComputeTiming
                )
            }
        }
    }

    private fun setShimmerVisible(visible: Boolean) {
        with(binding.shimmerContainer.shimmerContainer) {
            visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    private fun updateReminderState(state: ReminderState) {
        val content = revampViewModel.content
        if ((content == null || content.hasLinkedContent()) && revampViewModel.remainingTime > 0L) {
            // Reminder UI applies only until the ticketing countdown has finished
            if (revampViewModel.content?.ticketing?.countdown?.isFinished != true &&
                state is ReminderState.Updated
            ) {
                // The snackbar flag is cleared before the toast is shown, so it appears once per
                // flag set. Initial updates never show it.
                if (!state.isInitial && revampViewModel.shouldShowReminderSnackbar()) {
                    val message =
                        if (state.action == "add") {
                            getString(com.telvilia.mobile.play.R.string.snackbar_ticketing_on)
                        } else {
                            getString(com.telvilia.mobile.play.R.string.snackbar_ticketing_off)
                        }
                    revampViewModel.setShouldShowReminderSnackbar(false)
                    showToast(message)
                }

                // Any action other than "add" gets the plain reminder icon.
                val drawable = if (state.action == "add") {
                    com.telvilia.mobile.play.R.drawable.ic_reminder_added
                } else {
                    com.telvilia.mobile.play.R.drawable.ic_reminder
                }
                binding.detailContainer.playButton.setIcon(drawable)
                binding.collapsedPlayButton.setIcon(drawable)

                val title =
                    if (revampViewModel.content?.ticketing?.countdown?.isFinished == false) {
                        // For an unfinished countdown, an interested user or an "add" action gets
                        // text_2; everyone else gets text_1. Outside that case the server label is
                        // used, or an empty string if it is missing.
                        val isSndCheckInterestedUser = revampViewModel.detailState?.isInterestedUser == true
                        if (isSndCheckInterestedUser || state.action == "add") {
                            getString(com.telvilia.mobile.play.R.string.bluebird_2024_noti_text_2)
                        } else {
                            getString(com.telvilia.mobile.play.R.string.bluebird_2024_noti_text_1)
                        }
                    } else {
                        revampViewModel.content?.ticketing?.reminderButton?.label ?: ""
                    }
                binding.detailContainer.playButton.text = title
                binding.collapsedPlayButton.text = title
            }
        }
    }

    private fun requestReminder(contentUid: String, eventName: String, autoOff: Boolean) {
        val callback = notificationViewModel.isNotificationEnabled
        val onPermissionResultCallback = {
            onReminderPermissionResult(callback, contentUid, eventName)
        }
        val callBackOnDialogClick = {
            onReminderDialogClick(callback, contentUid, eventName)
        }
        val onPromptShown: (() -> Unit) =
            {
                trackViewModel.sendPromptImpression()
            }
        // autoOff selects the ticketing prompt; otherwise the upcoming-reminder prompt is used.
        val promptType = if (autoOff) {
            PromptType.EVENT_TICKETING.value
        } else {
            PromptType.UPCOMING_REMINDER_CDP.value
        }
        // Nothing is shown when there is no context or host fragment.
        context?.getHostFragment()
            ?.showNotificationPrompt(
                callback = onPermissionResultCallback,
                dontShowDialogOnClick = callBackOnDialogClick,
                onPromptShown = onPromptShown,
                promptType = promptType
            )
    }

    private fun buildTrackingKey(): String {
        // Uses the source id when present and falls back to the source type, for example
        // "pageName:sourceType".
        return if (getTrackSourceId().isNullOrBlank()) "${screenName.pageName}:${getTrackSourceType()}"
        else "${screenName.pageName}:${getTrackSourceId()}"
    }

    private fun handleCouponState(state: CouponLoadState) {
        when (state) {
            CouponLoadState.Loading -> {
                hideLoading()
                binding.couponContainer?.hide()

                // The redemption button shows only when the flag is on and the content has
                // entries; in every other case it is hidden.
                if (featureFlags.isCouponRedemptionEnabled) {
                    val contentEntity = revampViewModel.content

                    if (contentEntity != null && contentEntity.hasEntries()) {
                        binding.detailContainer.redemtionCouponButton.show()
                    } else {
                        binding.detailContainer.redemtionCouponButton.hide()
                    }
                } else {
                    binding.detailContainer.redemtionCouponButton.hide()
                }

                val message = getString(com.telvilia.mobile.play.R.string.coupon_snackbar_succeed)
                showCouponMessage(
                    message = message,
                    autoDismiss = true,
                )

                // Reloads the entry only when a TVOD content id is set.
                revampViewModel.tvodContentId?.let { contentId ->
                    tvodViewModel.loadContentEntry(contentId)
                }

                trackViewModel.logItemImpression("imp_popup", CouponEvent.SUCCESS_APPLY_COUPON.id)
            }
            is CouponLoadState.Error -> {
                hideLoading()
                binding.couponContainer?.hide()
                binding.detailContainer.redemtionCouponButton.hide()

                // Known codes map to specific bodies: 2706 to redeemed, 2709 to invalid, and 2707
                // to expired. Unknown codes also get the expired body.
                val errorMessage = when (state.error.code) {
                    "ORD-2706" -> getString(com.telvilia.mobile.play.R.string.coupon_code_input_redeemed)
                    "ORD-2707" -> getString(com.telvilia.mobile.play.R.string.iap_expired_body)
                    "ORD-2709" -> getString(com.telvilia.mobile.play.R.string.coupon_code_input_invalid)
                    else -> getString(com.telvilia.mobile.play.R.string.iap_expired_body)
                }

                // Known codes share the generic error header; unknown codes get the expired
                // header.
                val errorHeader = when (state.error.code) {
                    "ORD-2706" -> getString(com.telvilia.mobile.play.R.string.error)
                    "ORD-2707" -> getString(com.telvilia.mobile.play.R.string.error)
                    "ORD-2709" -> getString(com.telvilia.mobile.play.R.string.error)
                    else -> getString(com.telvilia.mobile.play.R.string.iap_expired_header)
                }

                // The impression is logged even when the dialog is suppressed because one is
                // already open.
                trackViewModel.logItemImpression("imp_popup", CouponEvent.FAILED_APPLY_COUPON.id)
                showTvodErrorDialog(errorHeader, errorMessage)
            }
            else -> showLoading()
        }
    }
}

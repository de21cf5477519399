package app.contentdetail2

import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import app.content3.AutoPlayType
import app.content3.BannerKind
import app.controller.DetailController
import video.support.getScreenHeight
import app.handler.DetailHandler
import logging.Logger
import app.model.Content
import app.model.ContentStateUtils
import app.bindingadapters.ContentRightsChecker
import app.util.loadImage
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.view.ReminderMyListButton
import com.telvilia.mobile.video.commons.views.CountdownTimerView
import com.telvilia.mobile.video.commons.views.LiveIndicatorButton
import com.telvilia.mobile.video.features.eventschedule.ReminderItem
import com.telvilia.mobile.video.features.live.helpers.LiveStatusObserver
import java.util.Date
import app.util.hide
import app.util.invisible
import app.util.show

class ContentDetailFragment : BaseContentDetailFragment(), FragmentManager.OnBackStackChangedListener,
    LiveStatusObserver.StatusCallback, ReviewSectionView {

    private var detailController: DetailController? = null
    /**
     * Must be assigned before bindState runs; the log and subscribe calls read it, and Kotlin
     * throws UninitializedPropertyAccessException otherwise.
     */
    private lateinit var liveStatusObserver: LiveStatusObserver
    private var detailHandler: DetailHandler? = null

    private enum class AppBarState {
        EXPANDED, COLLAPSED, IDLE
    }

    private fun bindState(state: DetailState.Loaded) {
        // A loaded state with no contentDetail binds nothing.
        val content = state.contentDetail ?: return

        if (ContentStateUtils.isLiveContent(content)) {
            // 라이브 && 라이브가 시작되기 전
            if (content.broadcast?.meta?.isStarted == false) {
                getRevampViewModel().updateMyList(content.backgroundId)
                // 라이브: 리마인더 버튼 뷰 변경
                startCountdown()
                val icon =
                    if (state.hasReminder) {
                        R.drawable.ic_reminder_added
                    } else {
                        R.drawable.ic_reminder
                    }
                binding.detailContainer.liveButton.setIcon(icon)
                binding.floatingLiveButton.setIcon(icon)

                val text =
                    if (state.hasReminder) {
                        getString(R.string.bluebird_2024_noti_text_2)
                    } else {
                        getString(R.string.bluebird_2024_noti_text_1)
                    }
                binding.detailContainer.liveButton.text = text
                binding.floatingLiveButton.text = text
            } else {
                updateButtonTexts(content)
            }

            binding.detailContainer.liveButton.setButtonCtaHeightType(
                LiveIndicatorButton.ButtonCtaHeightType.NEW_XLARGE
            )
            adjustWatchNowLayout()
        } else {
            // Cancel countdown
            cancelCountdown()
        }

        // Poster image
        content.player?.let { player ->
            binding.imagePoster.loadImage(
                requireContext(), player.hero?.url ?: player.background?.url, requireContext().getScreenHeight()
            )
        }

        // Content Detail UI
        if (getRevampViewModel().isLoading.not()) {
            binding.detailContainer.myListButton.myListItemWrapper = ReminderMyListButton.MyListItemWrapper(state.contentDetail, isBottomTabRefresh = state.isBottomTabRefreshNeed)
            binding.detailContainer.reminderButton.reminderItem = ReminderItem.ReminderItemWrapper(state.contentDetail, state.hasReminder)

            getMyListViewModel().openMyList(content.backgroundId)
            // For broadcast content the my-list and reminder buttons keep their current
            // visibility.
            if (content.broadcast == null) {
                if (state.showRemindMeButton) {
                    binding.detailContainer.myListButton.show()
                    binding.detailContainer.reminderButton.show()
                } else {
                    binding.detailContainer.myListButton.show()
                    binding.detailContainer.reminderButton.hide()
                }
            }
        }

        bindContentBadges(content)

        // Title
        binding.detailContainer.textContentTitle.text =
            content.slug?.let {
                it
            } ?: run {
                content.displayName
            }
        // Live content shows the image title; the text title is still set but hidden.
        if (ContentStateUtils.isLiveContent(content)) {
            binding.detailContainer.textContentTitle.hide()
            binding.detailContainer.imageContentTitle.show()
        } else {
            binding.detailContainer.textContentTitle.show()
            binding.detailContainer.imageContentTitle.hide()
        }

        bindMetadata(content)
        // live status subscription
        Logger.d("subscribe live observer [${liveStatusObserver.currentStatus}]")
        liveStatusObserver.subscribe(content)

        // player viewer trailer
        val hasImage = ContentStateUtils.hasImage(content)
        // Ticketing follows hasImage first; a trailer with the DISABLE auto-play type switches it
        // off again, so this order matters.
        getRevampViewModel().setTicketingEnabled(hasImage)
        if (hasImage) {
            ContentStateUtils.getTrailer(content)?.let { autoPlayTrailerMeta ->
                if (autoPlayTrailerMeta.type == AutoPlayType.DISABLE.value) {
                    getRevampViewModel().setTicketingEnabled(false)
                } else if (autoPlayTrailerMeta.content?.description.orEmpty().isNotEmpty()) {
                    // The poster is made invisible only when the trailer content has a non-empty
                    // description; it plays in playerContainer instead.
                    binding.imagePoster.invisible()

                    // The trailer prefers the background image over the hero image, the reverse of
                    // the poster above.
                    val url = autoPlayTrailerMeta.content?.player?.background?.url ?: autoPlayTrailerMeta.content?.player?.hero?.url

                    // isPlaybackActive is set after requesting playback so later binds of the same
                    // state do not restart the trailer.
                    if (getPlayerViewModel().isPlaybackActive.not() && isPlaybackAllowed()) {
                        setFullscreenRequested(getFullscreenController().requestPlayback(0, autoPlayTrailerMeta.content, binding.playerContainer, url))
                        getPlayerViewModel().isPlaybackActive = true
                    }
                }
            }
        }

        binding.logoGradient.isVisible = getRevampViewModel().isLogoHidden.not()

        // The kids-mode flag is logged only if the banner is already visible at bind time.
        if (binding.detailContainer.kidsBanner.root.visibility == View.VISIBLE) {
            getTrackViewModel().logBannerClick(BannerKind.KIDS_MODE)
        }

        // MetaData
        when (content.type) {
            "MOVIE" -> updateMovieDetailUi(content)
            "TVSHOW" -> onTvShowLoaded(content)
        }

        // Descriptions are never shown for live content, even when present.
        if (content.description.isNullOrEmpty().not() && ContentStateUtils.isLiveContent(content).not()) {
            binding.detailContainer.trendingTextView.show()
            binding.detailContainer.trendingTextView.text = content.description
        } else {
            binding.detailContainer.trendingTextView.hide()
        }

        bindWatchNowButtons(content)

        getDownloadViewModel().loadDownloadState(contentId = content.backgroundId)

        renderCtaButton(content)

        if (!getRevampViewModel().isLoading) {
            // Kids mode takes precedence; the banner loads only when kids mode is off and purchase
            // is blocked.
            when {
                getRevampViewModel().shouldShowKidsMode() -> {
                    bindKidsModeButton()
                }

                isPurchaseBlocked(content) -> {
                    getAdsViewModel().loadBanner(resolveBannerType(content))
                }
            }
        }

        renderChannelInfo(
            content,
            isFree = state.isChannelFreeTrialEligible,
            isPurchased = ContentRightsChecker.isPurchased(content),
            isRented = state.isRented,
        )
    }

    private fun trackEvent(event: DetailAction.ReportAction.ReportTvodAction) {
        getTrackViewModel().logTvodAction(
            action = event.action.value,
            pageName = getScreenName().pageName,
            titleId = event.contentId ?: "",
            titleName = event.titleName,
            contentType = event.contentType,
        )
    }

    private fun handleReminderClick(content: Content) {
        // A null isStarted counts as not live here, unlike bindState, where only an explicit false
        // shows the reminder state.
        val isNotLive = content.broadcast?.meta?.isStarted != true
        // Anything already started, or with startAt of zero or less, opens the promotion page
        // instead.
        if (isNotLive && getRevampViewModel().startAt > 0) {
            // A second tap while a reminder request is pending returns early; the flag is set
            // before any request so repeated taps cannot send duplicate toggles.
            if (getRevampViewModel().isReminderPending) return

            getRevampViewModel().isReminderPending = true
            val isPushPermitted = getNotificationViewModel().isPushEnabled
            val isAgreed = getNotificationViewModel().isAgreed()
            // Removing an existing reminder needs no consent, so it toggles directly. isRemind is
            // true only when hasReminder is false; a null reminderState gives false.
            if (isAgreed || isPushPermitted || getRevampViewModel().reminderState?.hasReminder == true) {
                getReminderViewModel().toggleReminder(
                    isRemind = getRevampViewModel().reminderState?.hasReminder?.not() == true, // 리마인더 set/unset
                    contentId = content.backgroundId,
                    type = content.type,
                )
            } else {
                requestReminder(content.backgroundId, content.type, ContentStateUtils.isLiveContent(content))
            }
        } else {
            getPromotionViewModel().fetchPromotionWebUrl(
                campaignId = content.marketingEventDetails?.id.orEmpty(),
                campaignName = content.marketingEventDetails?.type.orEmpty(),
                pageName = getReferrer().orEmpty(),
                isLiveContent = ContentStateUtils.isLiveContent(content),
            )
        }
    }

    private fun dispatchTrackEvent(reportAction: DetailAction.ReportAction) {
        when (reportAction) {
            is DetailAction.ReportAction.PageView -> {
                // Bundle.getInt returns 0 for a missing key, and a null arguments bundle also
                // gives 0; the value is sent as the index.
                val trackSourceType = arguments?.getInt("CONTENT_ORDER") ?: 0
                getTrackViewModel().logScreenSelection(
                    contentType = reportAction.contentType,
                    genre = reportAction.genre,
                    pageName = getSourcePageName(),
                    sourceType = getTrackSourceType(),
                    index = trackSourceType,
                    titleId = reportAction.titleId,
                    titleName = reportAction.titleText,
                )
            }

            is DetailAction.ReportAction.ReportTvodAction -> trackEvent(reportAction)
        }
    }

    /**
     * Both live buttons get the same target date and listener so the inline and floating
     * countdowns match.
     */
    private fun updateCountdown(date: Date, listener: CountdownTimerView.CountdownListener) {
        binding.detailContainer.liveButton.setTargetDate(date, listener)
        binding.floatingLiveButton.setTargetDate(date, listener)
    }
}

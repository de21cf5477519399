package app.contentdetail2

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import app.util.loadImage
import app.util.show
import app.channel.state.ChannelInfo
import app.content3.StreamableState
import app.detail.tabs.ContentDetailTabAdapter
import logging.Logger
import app.model.Content
import app.model.PersonalizeData
import app.model.hasEntries
import app.model.hasImage
import app.model.hasLinkedContent
import app.model.isTvod
import ui.clicks.clicks
import com.brightcove.player.R as BrightcoveR
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.CastHelper
import com.telvilia.mobile.video.commons.views.CountdownTimerView
import com.telvilia.mobile.video.features.live.helpers.LiveStatusObserver
import com.telvilia.mobile.video.features.review.ReviewState
import java.util.concurrent.TimeUnit
import io.reactivex.disposables.Disposable
import app.util.hide

class ContentDetailFragment : BaseDetailFragment(), FragmentManager.OnBackStackChangedListener,
    LiveStatusObserver.LiveStatusListener, ReviewSectionView {

    private lateinit var liveStatusObserver: LiveStatusObserver
    private var reviewStateDisposable: Disposable? = null
    /**
     * Gates replaying the review nudge in refreshPlaybackState.
     */
    private var hasLoadedContent = false
    private var tabAdapter: ContentDetailTabAdapter? = null

    private enum class AppBarState {
        EXPANDED, COLLAPSED, IDLE
    }

    private val profileViewModel: Lazy<*>

    /**
     * Maps the observer's live status through the view model to a StreamableState and sets both
     * watch buttons, badges and schedule text to match. States with no branch leave the views as
     * cleared above.
     */
    private fun applyContentState(
        content: Content,
        isPlaybackBlocked: Boolean,
        entity: PersonalizeData?,
        isPreview: Boolean,
        isPurchased: Boolean,
        isNewSeason: Boolean
    ) {
        val defaultMessage = content.sourceId ?: ""
        // Falls back to the unavailable text when sourceId is null or empty.
        val emptyMessage = defaultMessage.ifEmpty { getString(R.string.episode_unavailable) }
        val actionType = revampViewModel.getLiveStatus(liveStatusObserver.getLiveStatus())
        Logger.debug("actiontype: $actionType")
        val binding = this.binding
        // Icons are cleared on both buttons first, so a state that sets no icon starts from a
        // plain button.
        binding.detailContainer.watchNowButton.clearIcon()
        binding.stickyWatchNowButton.clearIcon()
        when (actionType) {
            StreamableState.LIVE_UPCOMING_NO_EPISODE, StreamableState.VOD_UPCOMING_NO_EPISODE -> {
                binding.detailContainer.liveStatusBadge.setVisibility(View.GONE)
                binding.detailContainer.liveStatusBadge.stopAnimation()
                binding.detailContainer.liveScheduleText.text = content.sourceId
                // Schedule text is shown only when sourceId is non-empty.
                binding.detailContainer.liveScheduleText.isVisible = binding.detailContainer.liveScheduleText.text.isNullOrEmpty().not()
                bindContentBadges(content)
                binding.detailContainer.watchNowButton.show()
                binding.detailContainer.watchNowButton.text = emptyMessage
                binding.detailContainer.watchNowButton.isEnabled = false
                binding.stickyWatchNowButton.text = emptyMessage
                binding.stickyWatchNowButton.isEnabled = false
                // TVOD content gets its watch-now state applied after the disabled labels are set.
                if (content.isTvod) {
                    applyWatchNowState(isNewSeason)
                }
                tabAdapter?.getChannelFragment()?.refresh()
                tabAdapter?.getReviewFragment()?.refresh()
                revampViewModel.setRecommendationShown(true)
                hideProgressViews()
            }

            StreamableState.LIVE_UPCOMING_HAS_EPISODE, StreamableState.VOD_UPCOMING_HAS_EPISODE -> {
                binding.detailContainer.liveStatusBadge.setVisibility(View.GONE)
                binding.detailContainer.liveStatusBadge.stopAnimation()
                binding.detailContainer.liveScheduleText.text = content.sourceId
                binding.detailContainer.liveScheduleText.isVisible = binding.detailContainer.liveScheduleText.text.isNullOrEmpty().not()
                bindContentBadges(content)
                binding.detailContainer.watchNowButton.toggleIndicatorIcon(false)
                binding.detailContainer.watchNowButton.isEnabled = true
                binding.detailContainer.watchNowButton.show()
                binding.stickyWatchNowButton.toggleIndicatorIcon(false)
                binding.stickyWatchNowButton.isEnabled = true
                binding.stickyWatchNowButton.clearIcon()
                // Linked content takes its label from the broadcast CTA, and icons are cleared
                // once the broadcast has started.
                if (content.hasLinkedContent()) {
                    hideProgressViews()
                    this.binding.detailContainer.watchNowButton.text = content.broadcast?.cta?.label
                    this.binding.stickyWatchNowButton.text = content.broadcast?.cta?.label
                    val isStarted = content.broadcast?.meta?.isStarted == true
                    if (isStarted) {
                        this.binding.detailContainer.watchNowButton.clearIcon()
                        this.binding.stickyWatchNowButton.clearIcon()
                    }
                } else if (entity?.continueWatching == true) {
                    bindPlaybackState(content, entity, isPreview, isPlaybackBlocked)
                } else {
                    hideProgressViews()
                    updateWatchNowButtons(isPurchased)
                }
            }

            StreamableState.NOW_LIVE -> {
                binding.detailContainer.liveStatusBadge.setVisibility(View.VISIBLE)
                binding.detailContainer.badgeContainer.show()
                binding.detailContainer.liveStatusBadge.setStatusLive(true)
                binding.detailContainer.liveStatusBadge.startAnimation()
                binding.detailContainer.liveScheduleText.setVisibility(View.GONE)
                binding.detailContainer.badge.setVisibility(View.GONE)
                binding.detailContainer.liveScheduleText.text = content.sourceId
                binding.detailContainer.liveScheduleText.isVisible = binding.detailContainer.liveScheduleText.text.isNullOrEmpty().not()
                binding.detailContainer.watchNowButton.isEnabled = true
                binding.detailContainer.watchNowButton.show()
                binding.stickyWatchNowButton.isEnabled = true
                binding.detailContainer.container.removeAllViews()
                // Continue-watching applies only when playback is not blocked; otherwise both
                // buttons offer watching live.
                if (entity?.continueWatching == true && !isPlaybackBlocked) {
                    bindPlaybackState(content, entity, isPreview, isPlaybackBlocked)
                } else {
                    binding.detailContainer.watchNowButton.text = getString(R.string.button_watch_live_now)
                    binding.detailContainer.watchNowButton.toggleIndicatorIcon(false)
                    binding.stickyWatchNowButton.text = getString(R.string.button_watch_live_now)
                    binding.stickyWatchNowButton.toggleIndicatorIcon(false)
                    hideProgressViews()
                }
            }

            StreamableState.LIVE_ENDED_NO_EPISODE -> {
                binding.detailContainer.liveStatusBadge.setVisibility(View.GONE)
                binding.detailContainer.liveStatusBadge.stopAnimation()
                binding.detailContainer.liveScheduleText.text = content.sourceId
                binding.detailContainer.liveScheduleText.isVisible = binding.detailContainer.liveScheduleText.text.isNullOrEmpty().not()
                bindContentBadges(content)
                binding.detailContainer.watchNowButton.show()
                binding.detailContainer.watchNowButton.text = emptyMessage
                binding.stickyWatchNowButton.text = emptyMessage
                binding.stickyWatchNowButton.isEnabled = false
                revampViewModel.setRecommendationShown(true)
                hideProgressViews()
            }

            StreamableState.LIVE_ENDED_HAS_EPISODE, StreamableState.DEFAULT_STREAMABLE -> {
                binding.detailContainer.liveStatusBadge.setVisibility(View.GONE)
                binding.detailContainer.liveStatusBadge.stopAnimation()
                binding.detailContainer.liveScheduleText.text = content.sourceId
                binding.detailContainer.liveScheduleText.isVisible = binding.detailContainer.liveScheduleText.text.isNullOrEmpty().not()
                bindContentBadges(content)
                // Any of continue watching, end of series or end of movie binds playback state,
                // always with blocked passed as false.
                if (entity?.continueWatching == true || entity?.endOfSeries == true || entity?.endOfMovie == true) {
                    bindPlaybackState(content, entity, isPreview, false)
                } else {
                    hideProgressViews()
                }
                binding.detailContainer.watchNowButton.toggleIndicatorIcon(false)
                binding.detailContainer.watchNowButton.isEnabled = true
                binding.detailContainer.watchNowButton.show()
                binding.stickyWatchNowButton.toggleIndicatorIcon(false)
                binding.stickyWatchNowButton.isEnabled = true
                // Only TVOD content has its buttons updated from purchase state here.
                if (content.isTvod) {
                    updateWatchNowButtons(isPurchased)
                }
            }

            StreamableState.DEFAULT_NOT_STREAMABLE -> {
                binding.detailContainer.liveStatusBadge.setVisibility(View.GONE)
                binding.detailContainer.liveStatusBadge.stopAnimation()
                binding.detailContainer.watchNowButton.show()
                if (content.hasLinkedContent()) {
                    bindLinkedContentButtons(content)
                } else {
                    binding.detailContainer.watchNowButton.clearIcon()
                    binding.detailContainer.watchNowButton.text = emptyMessage
                    binding.stickyWatchNowButton.clearIcon()
                    binding.stickyWatchNowButton.text = emptyMessage
                    binding.stickyWatchNowButton.isEnabled = false
                }
                if (content.isTvod) {
                    applyWatchNowState(isNewSeason)
                }
                tabAdapter?.getChannelFragment()?.refresh()
                tabAdapter?.getReviewFragment()?.refresh()
                revampViewModel.setRecommendationShown(true)
                binding.detailContainer.liveScheduleText.text = content.sourceId
                binding.detailContainer.liveScheduleText.isVisible = binding.detailContainer.liveScheduleText.text.isNullOrEmpty().not()
                bindContentBadges(content)
            }

            else -> {
            }
        }
        // Styling runs only while a context is attached; with no context it is skipped, but
        // refreshWatchNowButtons(false) still runs.
        context?.let {
            // This return is inside an inline let, so it leaves applyContentState itself: content
            // with entries skips both the styling below and the refreshWatchNowButtons(false) call
            // at the end.
            if (content.hasEntries()) return
            // Colours are chosen from the main button's enabled state and applied to both buttons,
            // so the sticky button follows the main one even when its own isEnabled differs.
            val enabledTextColor = if (binding.detailContainer.watchNowButton.isEnabled) {
                ContextCompat.getColor(it, BrightcoveR.color.white)
            } else {
                ContextCompat.getColor(it, R.color.overlay_light_35)
            }
            val buttonBackgroundColor = if (binding.detailContainer.watchNowButton.isEnabled) {
                ContextCompat.getColor(it, R.color.light_blue_650)
            } else {
                ContextCompat.getColor(it, R.color.overlay_light_10)
            }
            binding.detailContainer.watchNowButton.setTextColor(enabledTextColor)
            binding.detailContainer.watchNowButton.setTopButtonBackgroudColor(buttonBackgroundColor)
            binding.detailContainer.watchNowButton.setTextStyle(!binding.detailContainer.watchNowButton.isEnabled)
            binding.stickyWatchNowButton.setTextColor(enabledTextColor)
            binding.stickyWatchNowButton.setTopButtonBackgroudColor(buttonBackgroundColor)
            // Text style is also keyed off the main button, which keeps the two buttons looking
            // the same.
            binding.stickyWatchNowButton.setTextStyle(!binding.detailContainer.watchNowButton.isEnabled)
        }
        refreshWatchNowButtons(false)
    }

    private fun setupDetailViews() {
        setupDetailsTabs()
        refreshTab()
        dismissBottomSheet2()
        dismissBottomSheet()
    }

    /**
     * Both buttons get the same pair of labels so they stay in step.
     */
    private fun setButtonLabels(startOverText: String, continuePlayText: String) {
        binding.detailContainer.watchNowButton.setWowGiftCouponText(startOverText, continuePlayText)
        binding.stickyWatchNowButton.setWowGiftCouponText(startOverText, continuePlayText)
    }

    private fun refreshPlaybackState() {
        scrollToTop()
        // Treated as false when arguments are absent.
        val fromTvodDeepLink = arguments?.getBoolean("X_FROM_TVOD_DEEPLINK", false) ?: false
        // Button animations stop only when purchase is required and the countdown has already
        // stopped.
        if (revampViewModel.isPurchaseRequired() && binding.detailContainer.watchNowButton.getWowGiftCountDownState() == CountdownTimerView.CountdownState.STOP) {
            stopButtonAnimations()
        }
        val hasContentImage = revampViewModel.getContent()?.hasImage() == true
        // && binds tighter than ||, so this reads fromTvodDeepLink || (hasContentImage &&
        // isLiveContentPending()), and the dialog never opens while casting.
        if ((fromTvodDeepLink || hasContentImage && isLiveContentPending()) && !CastHelper.isCasting()) showCastDialog()
        // A pending review nudge is replayed only after content has loaded; other review states
        // are ignored.
        if (hasLoadedContent) {
            when (val state = reviewViewModel.stateLiveData.value) {
                is ReviewState.ShowReviewNudge -> {
                    showReviewNudge(state.reviewId, state.reviewContent, true)
                }

                else -> {

                }
            }
        }
        revampViewModel.getContent()?.let {
            // The countdown runs only for linked content.
            if (it.hasLinkedContent()) startCountdown()
        }
    }

    private fun renderChannelInfo(
        content: Content,
        isChannelHidden: Boolean,
        isChannelPrimary: Boolean,
        isSubscribed: Boolean
    ) {
        // Without episodes the channel block is hidden and no channel update runs.
        if (content.episodes.isNullOrEmpty()) {
            binding.detailContainer.clChannelInfo.hide()
            return
        }
        // A primary channel hides the block but is still updated below.
        if (isChannelPrimary) {
            binding.detailContainer.clChannelInfo.hide()
        } else {
            binding.detailContainer.clChannelInfo.show()
        }
        val channelId = content.episodes?.firstOrNull()?.id
        // With no id the method stops after visibility is set.
        channelId ?: return
        channelViewModel.updateChannel(channelId, isSubscribed)
        val channel = content.episodes?.firstOrNull() ?: return
        binding.detailContainer.badgeContainer.hide()

        channel.images?.whiteLogoUrl?.let { binding.detailContainer.ivChannelIcon.loadImage(requireContext(), it, 0) }
        binding.detailContainer.tvChannelInfoTitle.hide()
        binding.detailContainer.clSubscriptionBadge.hide()

        val details = ChannelInfo.Details(
            logoLarge = channel.images?.logoUrl.orEmpty(),
            title = channel.title.orEmpty(),
            description = channel.keywordsText,
            creator = ""
        )
        // Branch order matters: subscribed wins over hidden, and every other case is treated as an
        // expired trial.
        when {
            isSubscribed -> {
                // subscribed
                if (channel.images?.whiteLogoUrl.isNullOrEmpty()) {
                    binding.detailContainer.tvChannelInfoTitle.show()
                    binding.detailContainer.tvChannelInfoTitle.text = channel.title.orEmpty()
                } else {
                    binding.detailContainer.tvChannelInfoTitle.hide()
                }
                binding.detailContainer.clSubscriptionBadge.show()
                channelViewModel.updateChannelInfo(channelId, details)
            }

            isChannelHidden -> {
                // within trial
                binding.detailContainer.tvChannelInfoTitle.show()
                channel.firstOfferWithDetails?.let {
                    val period = it.subscriptionPeriod?.period ?: 0
                    val unit = it.subscriptionPeriod?.unit ?: 0

                    // Text and trial description change only for a positive period and
                    // non-negative unit; a missing period or unit defaults to 0 and fails this
                    // check.
                    if (period > 0 && unit >= 0) {

                        binding.detailContainer.tvChannelInfoTitle.text = requireContext().getString(
                            R.string.channel_subtext_free_trial,
                            (if (unit == 0) period * 30 else period).toString()
                        )
                        details.setDescription(channel.introductionWithFreeTrial.orEmpty())
                    }
                }
                channelViewModel.updateChannelInfo(channelId, details)
            }

            else -> {
                // trial is expired
                binding.detailContainer.tvChannelInfoTitle.show()
                binding.detailContainer.tvChannelInfoTitle.text = requireContext().getText(R.string.channel_subtext_free_trial_expired)
                details.setDescription(channel.introduction.orEmpty())
                channelViewModel.updateChannelInfo(channelId, details)
            }
        }

    }

    /**
     * Each play action goes to the live or VOD player view model, with playableId supplied from
     * the fragment.
     */
    private fun startPlayback(action: DetailAction.PlayAction) {
        when (action) {
            is DetailAction.PlayAction.LiveByContent -> {
                livePlayerViewModel.requestLivePlayback(
                    action.liveContent,
                    action.trackId
                )
            }

            is DetailAction.PlayAction.LiveById -> {
                livePlayerViewModel.requestPlaybackMetadata(
                    action.liveContentId,
                    action.contentType,
                    playableId
                )
            }

            is DetailAction.PlayAction.VodPlay -> {
                playerViewModel.playContent(
                    action.content,
                    playableId,
                    playableId,
                    contentPlayActionSource = action.playActionSource
                )
            }

            is DetailAction.PlayAction.EpisodeById -> {
                playerViewModel.playEpisode(
                    action.episodeId,
                    action.contentType,
                    playableId,
                    playableId,
                    contentPlayActionSource = action.playActionSource
                )
            }

        }
    }

    private fun renderCtaButton(content: Content) {
        // The CTA is shown only for content without linked content whose marketing details carry a
        // non-null ctaText; an empty text still shows the container.
        if (content.hasLinkedContent()) return
        val marketingEventDetails = content.marketingEventDetails ?: return
        if (marketingEventDetails.ctaText == null) {
            return
        }
        binding.clCtaContainer.show()
        // CTA
        binding.tvCtaText.text = content.marketingEventDetails?.ctaText.orEmpty()
        // throttleFirst drops further taps within 500 ms of an accepted one.
        binding.clCtaContainer.clicks().throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(BindCallback(content, this))
    }

}

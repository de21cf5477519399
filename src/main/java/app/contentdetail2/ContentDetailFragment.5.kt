package app.contentdetail2

import android.os.CountDownTimer
import android.text.SpannableString
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.DateTextFormatter
import com.telvilia.mobile.video.commons.helpers.DateTextFormatter.DateFormatType2
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingMode
import com.telvilia.mobile.video.commons.helpers.viewbinding.fragmentBinding
import com.telvilia.mobile.video.databinding.FragmentRevampContentDetailBinding
import com.telvilia.mobile.video.features.contentdetail.revamp.RevampContentDetailViewModel
import com.telvilia.mobile.video.features.live.helpers.LiveStatusObserver
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import java.util.concurrent.TimeUnit
import app.contentdetail2.ContentDetailEvents.TvodAction
import app.tornetro.dialog.ConfirmDialog
import review2.ReviewNudgeSheet
import app.util.getDimensionPixelSizeCompat
import app.util.hide
import app.util.show
import app.util.toTimeOfDay
import app.util.toLocalizedDateTimeWeekday
import app.detail.tabs.ContentDetailTab
import app.detail.tabs.ContentDetailTab.TabType
import app.detail.tabs.ContentDetailTabAdapter
import app.bindingadapters.ContentRightsChecker
import app.lantetor.model.TicketTabType
import app.model.Content
import app.model.hasLinkedContent
import app.model.isPlayAvailable
import app.model.isComingSoon
import app.model.hasEntries
import app.model.getActiveItemText
import app.model.badgeCount
import app.model.isTvod
import ui.clicks.ViewClickObservable
import viewbinding.ViewBindingUtils
import features.contentdetail.ticketing.ContentDetailTicketingFragment

class ContentDetailFragment : BaseContentDetailFragment(), FragmentManager.OnBackStackChangedListener,
    LiveStatusObserver.LiveStatusListener, AttachmentState {

    private var tabAdapter: ContentDetailTabAdapter? = null
    private var tabLayoutMediator: TabLayoutMediator? = null
    private var contentTab: TabLayout.Tab? = null
    private var countDownTimer: CountDownTimer? = null
    private var analyticsTracker: ConfirmDialog? = null
    private var adsHelper: ReviewNudgeSheet? = null
    private val binding: FragmentRevampContentDetailBinding by fragmentBinding(
        FragmentRevampContentDetailBinding::class.java,
        ViewBindingMode.BIND,
        ViewBindingUtils.getNoOpCallback()
    )
    /**
     * Both view models are scoped to this fragment.
     */
    private val tvodViewModel: TVODContentViewModel by viewModels()
    private val revampViewModel: RevampContentDetailViewModel by viewModels()

    /**
     * All callbacks are empty; one instance is kept so attachTabs can remove it before adding it
     * again.
     */
    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
        }
    }

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            // Runs on every scroll frame with the position of the leftmost visible page, so player
            // visibility follows partial swipes too.
            updatePlayerVisibility(position)
        }

        override fun onPageSelected(position: Int) {
            // The selected page index is stored in the view model so it can be read back later
            // through getBottomTabIndex.
            revampViewModel.setLatestTabIndex(position)
        }
    }

    private fun styleTabs(content: Content) {
        // Content with linked content gets the ticketing tab style; everything below branches on
        // this flag.
        val hasLanteTor = content.hasLinkedContent

        val defaultTabTextColor = if (hasLanteTor) {
            ContextCompat.getColor(requireContext(), R.color.ticketing_tab_text_default)
        } else {
            ContextCompat.getColor(requireContext(), R.color.revamp_cdp_tab_text_default_color)
        }

        val selectedTabTextColor = if (hasLanteTor) {
            ContextCompat.getColor(requireContext(), R.color.ticketing_tab_text_selected)
        } else {
            ContextCompat.getColor(requireContext(), com.brightcove.player.R.color.white)
        }


        if (hasLanteTor) {
            binding.tabLayout.setBackgroundResource(R.drawable.bg_ticketing_tab)
        } else {
            binding.tabLayout.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.revamp_cdp_bottom_section_background
                )
            )
        }

        val indicatorColor = if (hasLanteTor) {
            ContextCompat.getColor(requireContext(), R.color.black)
        } else {
            ContextCompat.getColor(requireContext(), com.brightcove.player.R.color.white)
        }

        binding.tabLayout.setTabTextColors(defaultTabTextColor, selectedTabTextColor)
        binding.tabLayout.setSelectedTabIndicatorColor(indicatorColor)
        binding.tabLayout.tabGravity =
            if (hasLanteTor) TabLayout.GRAVITY_FILL else TabLayout.GRAVITY_START

        val tabHorizontalPadding = if (hasLanteTor) {
            // Without a context the padding falls back to 0.
            context?.getDimensionPixelSizeCompat(R.dimen.spacing_zero) ?: 0
        } else {
            context?.getDimensionPixelSizeCompat(R.dimen.spacing_md) ?: 0
        }

        val tabVerticalPadding = if (hasLanteTor) {
            context?.getDimensionPixelSizeCompat(R.dimen.spacing_zero) ?: 0
        } else {
            // In the non-ticketing style the existing top padding is kept.
            binding.tabLayout.paddingTop
        }

        // Only start and top padding change; end and bottom keep their current values.
        binding.tabLayout.setPadding(
            tabHorizontalPadding,
            tabVerticalPadding,
            binding.tabLayout.paddingEnd,
            binding.tabLayout.paddingBottom
        )
        // Ticketing tabs are fixed and filled across the width; other tabs scroll and start-align.
        binding.tabLayout.tabMode =
            if (hasLanteTor) TabLayout.MODE_FIXED else TabLayout.MODE_SCROLLABLE

        binding.tabLayout.isTabIndicatorFullWidth = hasLanteTor
    }


    private fun restoreTabSelection(contentFragment: ContentDetailFragment) {
        // No tab is reselected while the player is attached; otherwise the stored bottom tab index
        // is selected again.
        if (contentFragment.isPlayerAttached) return
        contentFragment.binding.tabLayout.selectTab(
            contentFragment.binding.tabLayout.getTabAt(
                contentFragment.revampViewModel.getBottomTabIndex()
            )
        )
    }


    /**
     * Main and sticky buttons always get the same text; without the preview player both also lose
     * banner and icon and show the plain watch-now label.
     */
    private fun updateWatchNowButtons(isShowPreviewPlayer: Boolean) {
        val watchNowButtonText: CharSequence = if (isShowPreviewPlayer) {
            buildWatchCtaText()
        } else {
            binding.detailContainer.watchNowButton.hideBanner()
            binding.stickyWatchNowButton.hideBanner()
            binding.detailContainer.watchNowButton.clearIcon()
            binding.stickyWatchNowButton.clearIcon()
            SpannableString.valueOf(getString(R.string.button_watch_now))
        }

        binding.detailContainer.watchNowButton.setText(watchNowButtonText)
        binding.stickyWatchNowButton.setText(watchNowButtonText)
    }


    private fun attachTabs(tabs: List<ContentDetailTab>) {
        // A previous mediator is detached before a new one is built, so only the latest tab list
        // stays linked to the pager when tabs are shown again.
        tabLayoutMediator?.detach()
        tabLayoutMediator =
            TabLayoutMediator(
                binding.tabLayout,
                binding.bottomTabViewPager
            ) { tab: TabLayout.Tab, index: Int ->
                val tabInfo = tabs[index]
                val tabTitleStringResId = tabInfo.titleResId
                val type = tabInfo.type
                // GENERAL_INFO tabs add their position to the type's tabId so several general tabs
                // get distinct ids; a GENERAL_INFO tab at index 2 gets type.tabId + 2, while every
                // other type uses type.tabId unchanged.
                val tabId = if (type == TabType.GENERAL_INFO) index + type.tabId else type.tabId

                // The review tab is remembered in contentTab for later use.
                if (tabTitleStringResId == R.string.label_review) {
                    contentTab = tab
                }

                // Ticketing tabs from buildTabs all share one titleResId, so GENERAL_INFO and
                // TICKETING_INFO take their text from labelString; other types resolve their
                // string resource.
                val tabText =
                    if (tabInfo.type != TabType.GENERAL_INFO && tabInfo.type != TabType.TICKETING_INFO) {
                        getString(tabTitleStringResId)
                    } else {
                        tabInfo.labelString
                    }
                // Tab text is padded with one space on each side.
                tab.text = String.format(" %s ", tabText)
                tab.id = tabId
                ViewClickObservable.clicks(tab.view)
                    .p(500L, TimeUnit.MILLISECONDS)
                    .o { isAutoPlayPending = true }
            }

        // Removing before adding keeps the listener registered once, however many times attachTabs
        // runs.
        binding.tabLayout.removeOnTabSelectedListener(tabSelectedListener)
        binding.tabLayout.addOnTabSelectedListener(tabSelectedListener)
        tabLayoutMediator?.attach()
    }

    private fun handleUiEvent(tvodEvents: TvodAction) {
        when (tvodEvents) {
            is TvodAction.AddToCart -> {
                tvodViewModel.addToCart(tvodEvents.contentDetailId)
            }

            is TvodAction.ShowTvodPullUpInformation -> {
                showTvodInformationSheet(tvodEvents.isAutoPlayTrailerEnabled)
            }

            is TvodAction.ShowTvodZeroPaymentFlow -> {
                startTvodPurchase(tvodEvents)
            }

            is TvodAction.ShowTvodConfirmation -> {
                showTvodConfirmationDialog(tvodEvents)
            }

            is TvodAction.TvodDismissed -> {
                showBlockToWatchDialog()
            }
        }
    }

    private fun updateWatchNowColors(enablePrimaryCTA: Boolean) {
        // Nothing changes until content has loaded.
        val content = revampViewModel.content ?: return
        val isPlayAvailable = content.isPlayAvailable
        val isComingSoon = content.isComingSoon
        // The orange background applies only when the primary CTA is on and the content has no
        // entries.
        val useOrangeBg = enablePrimaryCTA && !content.hasEntries()

        // Branch order matters: a disabled CTA wins, then the orange case, then playable content;
        // anything left uses the purchase colour.
        val buttonColor = when {
            !enablePrimaryCTA -> {
                ContextCompat.getColor(requireContext(), R.color.revamp_cdp_cta_background_color)
            }

            useOrangeBg -> {
                ContextCompat.getColor(requireContext(), R.color.orange_500)
            }

            isPlayAvailable -> {
                ContextCompat.getColor(requireContext(), R.color.revamp_cdp_cta_background_color)
            }

            else -> {
                ContextCompat.getColor(requireContext(), R.color.tvod_channel_purchase_cta)
            }
        }

        // Text is white in every case except the purchase branch, which uses orange text.
        val textColor = when {
            !enablePrimaryCTA -> {
                ContextCompat.getColor(requireContext(), com.brightcove.player.R.color.white)
            }

            useOrangeBg -> {
                ContextCompat.getColor(requireContext(), com.brightcove.player.R.color.white)
            }

            isPlayAvailable -> {
                ContextCompat.getColor(requireContext(), com.brightcove.player.R.color.white)
            }

            else -> {
                ContextCompat.getColor(requireContext(), R.color.orange_500)
            }
        }

        // The play icon shows only when the primary CTA is off.
        val icon = if (!enablePrimaryCTA) R.drawable.ic_play else null

        val disabledBg = ContextCompat.getColor(requireContext(), android.R.color.transparent)
        val watchButton = binding.detailContainer.watchNowButton

        // For coming-soon content only the main button is disabled; colours, icons and the sticky
        // button are left as they were.
        if (isComingSoon) {
            watchButton.setEnabled(false)
            disableLiveButtons()
        } else {
            watchButton.setEnabledBackgroundColor(disabledBg)
            watchButton.setTopButtonBackgroudColor(buttonColor)
            watchButton.setTextColor(textColor)
            if (icon == null) watchButton.clearIcon() else watchButton.setIcon(icon)

            val stickyWatchButton = binding.stickyWatchNowButton
            stickyWatchButton.setEnabledBackgroundColor(disabledBg)
            stickyWatchButton.setTopButtonBackgroudColor(buttonColor)
            stickyWatchButton.setTextColor(textColor)
            if (icon == null) stickyWatchButton.clearIcon() else stickyWatchButton.setIcon(icon)

            binding.detailContainer.watchNowButton.setEnabled(true)
        }

        // applyState runs in both branches so the main button reflects its new state.
        watchButton.applyState()
    }

    private fun hideWatchProgress() {
        binding.detailContainer.progressWatching.visibility = View.GONE
        binding.detailContainer.textRemainingDuration.visibility = View.GONE
    }

    private fun showTabs(
        currentTabPosition: Int,
        tabs: List<ContentDetailTab>,
        isContentAvailable: Boolean,
        isShowPreviewPlayer: Boolean
    ) {
        // Swiping between pages is turned off; the page changes only through the tab layout.
        binding.bottomTabViewPager.isUserInputEnabled = false

        // A new adapter is built on each call, bound to the child fragment manager and this
        // fragment's lifecycle.
        tabAdapter = ContentDetailTabAdapter(
            childFragmentManager,
            lifecycle
        )
            .also { tabAdapter ->
                tabAdapter.setTabs(tabs)
            }

        binding.bottomTabViewPager.adapter = tabAdapter

        // The limit equals the tab count, so every tab page is kept created once loaded.
        binding.bottomTabViewPager.offscreenPageLimit = tabs.size
        attachTabs(tabs)
        binding.bottomTabViewPager.registerOnPageChangeCallback(pageChangeCallback)
        // Restore runs after the adapter, mediator and page callback are in place.
        handleTabRestore(
            tabs,
            isContentAvailable,
            isShowPreviewPlayer
        )
        observeAppBarLayout()
    }

    private fun buildTabs(content: Content): List<ContentDetailTab> {
        // No broadcast or no ticket tabs yields an empty tab list.
        val ticketing = content.broadcast
        val ticketTabs = ticketing?.tabs

        return ticketTabs?.map { tab ->
            ContentDetailTab(
                type = if (tab.ticketTabType == TicketTabType.GENERAL) {
                    TabType.GENERAL_INFO
                } else {
                    TabType.TICKETING_INFO
                },
                titleResId = R.string.sub_menu_edp_match_info,
                fragment = ContentDetailTicketingFragment.createTabFragment(content.broadcast, tab),
                labelString = tab.label,
            )
        } ?: emptyList()
    }

    private fun dismissBottomSheet() {
        // The reference is dropped after dismissing so a later call does nothing.
        adsHelper?.dismiss()
        adsHelper = null
    }

    private fun updateExpiryBanner(isPurchasable: Boolean, isShowPreviewPlayer: Boolean) {
        binding.apply {
            // The purchasable flag is stored before any early return.
            revampViewModel.setPurchasable(isPurchasable)
            val content = revampViewModel.content
            // Content with entries never shows an expiry banner.
            if ((content != null) && content.hasEntries()) {
                detailContainer.watchNowButton.hideBanner()
                stickyWatchNowButton.hideBanner()
                return@apply
            }
            when {
                !isPurchasable -> {
                    detailContainer.watchNowButton.hideBanner()
                    stickyWatchNowButton.hideBanner()
                }

                ContentRightsChecker.isRefundRequested(content) -> {
                    detailContainer.watchNowButton.hideBanner()
                    stickyWatchNowButton.hideBanner()
                }

                ContentRightsChecker.isRented(content) -> {
                    // Only an explicit false hides the banner; any other result goes on to the
                    // expiry display.
                    if (ContentRightsChecker.isRentalExpiryFlagEnabled(content) == false) {
                        detailContainer.watchNowButton.hideBanner()
                        stickyWatchNowButton.hideBanner()
                    } else {
                        // With the preview player the expiry moves from the button banner to
                        // wowGiftExpirationBanner; the sticky banner is not hidden here.
                        if (isShowPreviewPlayer) detailContainer.watchNowButton.hideBanner()

                        detailContainer.wowGiftExpirationBanner.isVisible = isShowPreviewPlayer
                        val hasExpiredToday = ContentRightsChecker.isExpiredToday(content)

                        // Expiry later today shows the time only; a later day shows the full date,
                        // weekday and time.
                        val dateFormat = if (hasExpiredToday) {
                            DateFormatType2.COMPACT_TIME_HH_MM
                        } else {
                            DateFormatType2.HYBRID_STANDARD_DATE_YYYY_MM_DD_DAY_COMPACT_TIME_HH_MM
                        }

                        val timeExpiration = content?.personalizeData?.tvodPersonalizeData?.expiresAt

                        val formattedExpireTime = timeExpiration?.run {
                            if (hasExpiredToday) {
                                toTimeOfDay()
                            } else {
                                toLocalizedDateTimeWeekday()
                            }
                        }
                        val formattedDate = DateTextFormatter.format2(
                            requireContext(),
                            dateFormat,
                            timeExpiration,
                            formattedExpireTime
                        )

                        if (hasExpiredToday) {
                            val text = String.format(
                                getString(R.string.weekly_promotion_expires_today),
                                formattedDate
                            )
                            if (isShowPreviewPlayer) {
                                detailContainer.wowGiftExpirationBanner.text = text
                            } else {
                                detailContainer.watchNowButton.setBannerText(text)
                                stickyWatchNowButton.setBannerText(text)
                            }
                        } else {
                            val cta = resources.getString(
                                R.string.weekly_promotion_date_format_coupon,
                                formattedDate
                            )
                            updateBannerCta(cta, isShowPreviewPlayer)
                        }

                        // Red text and a red clock icon mark content that has expired or expires
                        // today.
                        if (ContentRightsChecker.isExpired(content) || hasExpiredToday) {
                            if (isShowPreviewPlayer) {
                                detailContainer.wowGiftExpirationBanner.setTextColor(
                                    ContextCompat.getColor(requireContext(), R.color.red_400)
                                )
                                detailContainer.wowGiftExpirationBanner.setCompoundDrawablesWithIntrinsicBounds(
                                    ContextCompat.getDrawable(
                                        requireContext(),
                                        R.drawable.ic_clock_red
                                    ), null, null, null
                                )
                            } else {
                                detailContainer.watchNowButton.setBannerTextColor(R.color.red_400)
                                detailContainer.watchNowButton.setBannerIcon(R.drawable.ic_clock_red)
                                stickyWatchNowButton.setBannerTextColor(R.color.red_400)
                                stickyWatchNowButton.setBannerIcon(R.drawable.ic_clock_red)
                            }
                        }
                    }
                }

                ContentRightsChecker.isPurchased(content) -> {
                    updateBannerCta(getString(R.string.tvod_expiry_banner_noexpiry))
                }

                else -> {
                    detailContainer.watchNowButton.hideBanner()
                    stickyWatchNowButton.hideBanner()
                }
            }
        }
    }

    private fun showError(message: String?, isRetryOption: Boolean) {
        binding.apply {
            textErrorMessage.text = message
            layoutErrorContainer.show()
            buttonRefresh.text =
                if (isRetryOption) {
                    getString(R.string.button_refresh)
                } else {
                    getString(R.string.btn_back)
                }
            // Each call replaces the click listener, so the latest retry option is used.
            buttonRefresh.setOnClickListener { v ->
                onErrorButtonClick(
                    isRetryOption,
                    this@ContentDetailFragment,
                    v
                )
            }
        }
    }

    private fun resetWatchButtons() {
        binding.detailContainer.watchNowButton.hideWowGiftCoupon()
        binding.stickyWatchNowButton.hideWowGiftCoupon()
    }

    private fun onErrorButtonClick(
        isRetryOption: Boolean,
        contentFragment: ContentDetailFragment,
        v: View
    ) {
        // Retry reloads with the stored TVOD flag, treating null as false; otherwise the fragment
        // is treated as hidden.
        if (isRetryOption) {
            contentFragment.revampViewModel.loadContent(
                contentFragment.revampViewModel.tvodContentFlag ?: false
            )
        } else {
            contentFragment.onFragmentHidden()
        }
    }

    private fun cancelCountdown() {
        // The reference is cleared so the timer is not kept after cancelling.
        countDownTimer?.cancel()
        countDownTimer = null
    }

    // Returns null when ticketing content has no info entries to show.
    private fun bindMetadata(content: Content): Unit? {
        // The generic rating view is hidden first in both branches.
        binding.detailContainer.ratingAndMetadataView.hide()
        return if (content.hasLinkedContent) {
            content.broadcast?.info?.let { ticketInfoList ->
                ticketInfoList.forEachIndexed { index, ticketInfo ->
                    val view = if (index == 0) {
                        binding.detailContainer.matchVenueInfo
                    } else {
                        binding.detailContainer.matchDateInfo
                    }

                    view.setLabel(ticketInfo.name.orEmpty())
                    view.setValue(ticketInfo.value.orEmpty())
                }

                binding.detailContainer.matchVenueInfo.show()
                binding.detailContainer.matchDateInfo.show()
                binding.detailContainer.downloadButtonContainer.hide()
                binding.detailContainer.myListButton.hide()
            }
        } else {
            // Rating falls back to the rounds summary average, and userRating to the rounds
            // summary total.
            val rating = content.averageUserRating ?: content.rounds?.userRatingSummary?.average
            val userRating = content.streamable ?: content.rounds?.userRatingSummary?.total
            val itemDescriptionRight = content.getActiveItemText()
            // A null badge count stays null rather than becoming text.
            val releaseYear = content.badgeCount?.toString()
            val ageCategory = content.subCategory
            updateRatingAndMetadata(
                content.isTvod,
                rating,
                itemDescriptionRight,
                releaseYear,
                ageCategory,
                userRating
            )
        }
    }

    private enum class AppBarState {
        EXPANDED, COLLAPSED, IDLE
    }
}

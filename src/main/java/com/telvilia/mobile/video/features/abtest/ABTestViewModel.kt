/*
 * Exposes experiment assignments as named yes/no queries: nearly every method asks the
 * CategoryResolver for one FlagDefinition's category and tests it, usually for B. Nothing is
 * cached here, so each call reads whatever the resolver holds at that moment, and refreshAbTests
 * only passes refresh on to it. A few methods combine other queries, and some test A or C instead
 * of B. Two return the category itself for callers that branch on several variants, and two return
 * a fixed false without consulting the resolver.
 */
package com.telvilia.mobile.video.features.abtest

import abtest2.ABTestInfo
import abtest2.CategoryResolver
import abtest2.FeatureFlagRegistry.FlagDefinition
import abtest2.isCategoryA
import abtest2.isCategoryB
import abtest2.isCategoryC
import app.base.BaseViewModel

class ABTestViewModel(
    private val abtestInteractor: CategoryResolver
) : BaseViewModel() {

    /**
     * Only category B counts as on; A, C or any other category reads as off. isTagsEnabled and
     * isSearchRevampWithFeedRailEnabled both build on this result, so changing the tested category
     * here changes them too.
     */
    fun isSearchRevampEnabled(): Boolean =
        abtestInteractor.getCategory(FlagDefinition.SEARCH_REVAMP).isCategoryB

    /** The search screen's explore tags come with the search revamp. */
    fun isTagsEnabled(): Boolean = isSearchRevampEnabled()

    fun isBluebirdV2TicketSalesEnabled(): Boolean =
        abtestInteractor.getCategory(FlagDefinition.BLUEBIRD_V2_TICKET_SALES).isCategoryB

    /**
     * True only when both SEARCH_REVAMP and FEED_RAIL_REVAMP are B. For example, search B with
     * feed rail A gives false. Because && short-circuits, FEED_RAIL_REVAMP is not queried when the
     * search flag is not B.
     */
    fun isSearchRevampWithFeedRailEnabled(): Boolean =
        isSearchRevampEnabled() && isFeedRailRevampEnabled()

    /**
     * Checks FEED_RAIL_REVAMP for B on its own, and also serves as the second half of
     * isSearchRevampWithFeedRailEnabled.
     */
    fun isFeedRailRevampEnabled(): Boolean =
        abtestInteractor.getCategory(FlagDefinition.FEED_RAIL_REVAMP).isCategoryB

    fun isFeedRowNavigationImprovementEnabled(): Boolean =
        abtestInteractor.getCategory(FlagDefinition.FEEDROW_NAVIGATION_IMPROVEMENT).isCategoryB

    fun isCoupleClubV2Enabled(): Boolean =
        abtestInteractor.getCategory(FlagDefinition.COUPLE_CLUB_V2).isCategoryB

    fun isGarneRelAgeVerificationEnabled(): Boolean =
        abtestInteractor.getCategory(FlagDefinition.GROUP_WATCH_AGE_VERIFICATION_ENABLED).isCategoryB

    fun isGarneRelCdpEnabled(): Boolean =
        abtestInteractor.getCategory(FlagDefinition.GROUP_WATCH_CDP_ENABLED).isCategoryB

    /**
     * This reads the same flag as isGarneRelFeedEnabled but tests A instead of B. For any other
     * category, both return false.
     */
    fun isGarneRelFeedFlagSet(): Boolean =
        abtestInteractor.getCategory(FlagDefinition.GROUP_WATCH_FEED_ENABLED).isCategoryA

    fun isGarneRelFeedEnabled(): Boolean =
        abtestInteractor.getCategory(FlagDefinition.GROUP_WATCH_FEED_ENABLED).isCategoryB

    fun isGarneRelHeroEnabled(): Boolean =
        abtestInteractor.getCategory(FlagDefinition.GROUP_WATCH_HERO_ENABLED).isCategoryB

    fun isGarneRelRoomBrowserUiTestEnabled(): Boolean =
        abtestInteractor.getCategory(FlagDefinition.GROUP_WATCH_ROOM_BROWSER_UI_TEST_ENABLED).isCategoryB

    fun isWowWebviewHideSignupEnabled(): Boolean =
        abtestInteractor.getCategory(FlagDefinition.WOW_WEBVIEW_HIDE_SIGNUP).isCategoryB

    fun isNewRelicNetworkLoggingEnabled(): Boolean =
        abtestInteractor.getCategory(FlagDefinition.LOG_NETWORK_REQUEST_BY_NEWRELIC).isCategoryB

    fun isBluebirdMarketingEventEnabled(): Boolean =
        abtestInteractor.getCategory(FlagDefinition.BLUEBIRD_MARKETING_EVENT).isCategoryB

    fun isMarketingHeroLandingEnabled(): Boolean =
        abtestInteractor.getCategory(FlagDefinition.MARKETING_HERO_LANDING).isCategoryB

    fun isMetaDataDisplayForHeroEnabled(): Boolean =
        abtestInteractor.getCategory(FlagDefinition.META_DATA_DISPLAY_FOR_HERO).isCategoryB

    /**
     * Also one operand of isTicketingDownloadOrBypassEnabled, so its result feeds that combined
     * check.
     */
    fun isTicketingDownloadFunctionEnabled(): Boolean =
        abtestInteractor.getCategory(FlagDefinition.TICKETING_DOWNLOAD_FUNCTION).isCategoryB

    fun isPromotionRailEnabled(): Boolean =
        abtestInteractor.getCategory(FlagDefinition.PROMOTION_RAIL).isCategoryB

    /**
     * Unlike its neighbours, this tests A, so a user in B sees this reported as off.
     */
    fun isShowChannelPricePlanEnabled(): Boolean =
        abtestInteractor.getCategory(FlagDefinition.SHOW_CHANNEL_PRICE_PLAN).isCategoryA

    fun isMovieBannerAdsEnabled(): Boolean =
        abtestInteractor.getCategory(FlagDefinition.MOVIE_BANNER_ADS).isCategoryB

    fun isSportsHeroRevampLivePlayerEnabled(): Boolean =
        abtestInteractor.getCategory(FlagDefinition.SPORTS_HERO_REVAMP_LIVE_PLAYER).isCategoryB

    fun isPushOptInPopupForSportsEnabled(): Boolean =
        abtestInteractor.getCategory(FlagDefinition.PUSH_OPT_IN_POPUP_FOR_SPORTS).isCategoryB

    fun isTvodCouponRedemptionEnabled(): Boolean =
        abtestInteractor.getCategory(FlagDefinition.TVOD_COUPON_REDEMPTION).isCategoryB

    fun isTicketingBypassCheckEnabled(): Boolean =
        abtestInteractor.getCategory(FlagDefinition.TICKETING_BYPASS_CHECK).isCategoryB

    /**
     * Either ticketing flag in B is enough. TICKETING_BYPASS_CHECK is queried only when the
     * download flag is not B, because || short-circuits.
     */
    fun isTicketingDownloadOrBypassEnabled(): Boolean =
        isTicketingDownloadFunctionEnabled() || isTicketingBypassCheckEnabled()

    fun isTvodCtaNewText0PayEnabled(): Boolean =
        abtestInteractor.getCategory(FlagDefinition.TVOD_CTA_NEW_TEXT_0_PAY).isCategoryB

    /**
     * Returns the raw category with no B test, so callers can tell apart more than two variants of
     * BADGE_REVAMP_V2.
     */
    fun getBadgeRevampV2Variant(): ABTestInfo.Category =
        abtestInteractor.getCategory(FlagDefinition.BADGE_REVAMP_V2)

    fun isUpcomingChromecastEnabled(): Boolean =
        abtestInteractor.getCategory(FlagDefinition.UPCOMING_CHROMECAST_ENABLED).isCategoryB

    fun isDisplaySportsAgeRatingEnabled(): Boolean =
        abtestInteractor.getCategory(FlagDefinition.DISPLAY_SPORTS_AGE_RATING).isCategoryB

    fun isWowPricePhase2BannerEnabled(): Boolean =
        abtestInteractor.getCategory(FlagDefinition.WOW_PRICE_PHASE2_BANNER).isCategoryB

    /**
     * This is a negated A test: B, C or any other category all yield true, and only A yields
     * false.
     */
    fun isAutoPlayRemovalConfigDisabled(): Boolean =
        !abtestInteractor.getCategory(FlagDefinition.REMOVAL_AUTO_PLAY_CONFIG).isCategoryA

    fun isWowPricePhase2Enabled(): Boolean =
        abtestInteractor.getCategory(FlagDefinition.WOW_PRICE_PHASE2).isCategoryB

    fun isPreCdpBestReviewsEnabled(): Boolean =
        abtestInteractor.getCategory(FlagDefinition.PRE_CDP_BEST_REVIEWS).isCategoryB

    fun isWowPriceIncreaseEnabled(): Boolean =
        abtestInteractor.getCategory(FlagDefinition.WOW_PRICE_INCREASE).isCategoryB

    fun isCdpEpisodeBrowsingEnabled(): Boolean =
        abtestInteractor.getCategory(FlagDefinition.CDP_EPISODE_BROWSING).isCategoryB

    /**
     * Fixed false. No flag is read, so refreshAbTests never changes it.
     */
    fun isPlaceholderFlagEnabled(): Boolean = false

    fun isCdpEpisodeGroupEnabled(): Boolean =
        abtestInteractor.getCategory(FlagDefinition.CDP_EPISODE_GROUP).isCategoryB

    fun isLiveChatV2LandscapeModeEnabled(): Boolean =
        abtestInteractor.getCategory(FlagDefinition.LIVE_CHAT_V2_LANDSCAPE_MODE).isCategoryB

    fun isCdpRevampEnabled(): Boolean =
        abtestInteractor.getCategory(FlagDefinition.CDP_REVAMP).isCategoryB

    fun isLiveChatV2PortraitModeEnabled(): Boolean =
        abtestInteractor.getCategory(FlagDefinition.LIVE_CHAT_V2_PORTRAIT_MODE).isCategoryB

    fun isConsentToMarketingPushEnabled(): Boolean =
        abtestInteractor.getCategory(FlagDefinition.CONSENT_TO_MARKETING_PUSH).isCategoryB

    /**
     * Only delegates to the resolver. Since this class keeps no copy of categories, every later
     * query sees whatever the refresh leaves in the resolver.
     */
    fun refreshAbTests() {
        abtestInteractor.refresh()
    }

    fun isConsentToMarketingPushGroupEnabled(): Boolean =
        abtestInteractor.getCategory(FlagDefinition.CONSENT_TO_MARKETING_PUSH_GROUP).isCategoryB

    fun isShortDescriptionFieldRemovalEnabled(): Boolean =
        abtestInteractor.getCategory(FlagDefinition.SHORT_DESCRIPTION_FIELD_REMOVAL).isCategoryB

    fun isDefaultEpisodeAllSeasonEnabled(): Boolean =
        abtestInteractor.getCategory(FlagDefinition.DEFAULT_EPISODE_ALL_SEASON).isCategoryB

    fun isTicketingNewTooltipEnabled(): Boolean =
        abtestInteractor.getCategory(FlagDefinition.TICKETING_NEW_TOOLTIP).isCategoryB

    fun isLeagueFollowingEnabled(): Boolean =
        abtestInteractor.getCategory(FlagDefinition.LEAGUE_FOLLOWING_ENABLED).isCategoryB

    fun isTvodPullUpInfoGroupEnabled(): Boolean =
        abtestInteractor.getCategory(FlagDefinition.TVOD_PULL_UP_INFO_GROUP).isCategoryB

    fun isAuthMigrationAccountIdLoginEnabled(): Boolean =
        abtestInteractor.getCategory(FlagDefinition.AUTH_MIGRATION_LOGIN_WITH_COUPANG_ID_ENABLED).isCategoryB

    /**
     * Reads the same TVOD_PULL_UP_INFO_GROUP flag as isTvodPullUpInfoGroupEnabled, but tests C
     * rather than B.
     */
    fun isTvodPullUpInfoGroupDisabled(): Boolean =
        abtestInteractor.getCategory(FlagDefinition.TVOD_PULL_UP_INFO_GROUP).isCategoryC

    fun isScheduleLeagueFilterImprovementEnabled(): Boolean =
        abtestInteractor.getCategory(FlagDefinition.SCHEDULE_LEAGUE_FILTER_IMPROVEMENT).isCategoryB

    fun isOnboardingV2PickTitleEnabled(): Boolean =
        abtestInteractor.getCategory(FlagDefinition.ONBOARDING_V2_PICK_TITLE_V2).isCategoryB

    fun isRpoEdpMigrationEnabled(): Boolean =
        abtestInteractor.getCategory(FlagDefinition.RPO_EDP_MIGRATION).isCategoryB

    fun isSportsCalendarFeedRowEnabled(): Boolean =
        abtestInteractor.getCategory(FlagDefinition.SPORTS_CALENDAR_FEED_ROW).isCategoryB

    fun isOnboardingSkipMethodEnabled(): Boolean =
        abtestInteractor.getCategory(FlagDefinition.ONBOARDING_SKIP_METHOD).isCategoryB

    fun isSportsCalendarDetailEnabled(): Boolean =
        abtestInteractor.getCategory(FlagDefinition.SPORTS_CALENDAR_DETAIL).isCategoryB

    /**
     * Pairs with isOnboardingSkipMethodEnabled on the same flag and tests C instead of B.
     * isOnboardingSkipMethodControlGroup treats any category that is neither as the control group.
     */
    fun isOnboardingSkipMethodDisabled(): Boolean =
        abtestInteractor.getCategory(FlagDefinition.ONBOARDING_SKIP_METHOD).isCategoryC

    // Neither the B nor the C variant of the onboarding skip method
    fun isOnboardingSkipMethodControlGroup(): Boolean {
        // The flag is looked up once for each test. The result is true for A or for any category
        // that is neither B nor C.
        val flag = FlagDefinition.ONBOARDING_SKIP_METHOD
        return !abtestInteractor.getCategory(flag).isCategoryB &&
            !abtestInteractor.getCategory(flag).isCategoryC
    }

    /**
     * Raw category for ONBOARDING_V2_PHASE_2. isOnboardingV2Phase2NotActive derives its answer
     * from this value.
     */
    fun getOnboardingV2Phase2Variant(): ABTestInfo.Category =
        abtestInteractor.getCategory(FlagDefinition.ONBOARDING_V2_PHASE_2)

    fun isOnboardingV2EditProfileEnabled(): Boolean =
        abtestInteractor.getCategory(FlagDefinition.ONBOARDING_V2_EDIT_PROFILE).isCategoryB

    fun isAuthMigrationOauthVariantEnabled(): Boolean =
        abtestInteractor.getCategory(FlagDefinition.AUTH_MIGRATION_LOGIN_WITH_COUPANG_ID_OAUTH_VARIANT).isCategoryB

    fun isOnboardingV2Phase1Enabled(): Boolean =
        abtestInteractor.getCategory(FlagDefinition.ONBOARDING_V2_PHASE_1).isCategoryB

    fun isChannelContentEnabledGroup(): Boolean =
        abtestInteractor.getCategory(FlagDefinition.CHANNEL_CONTENT_ENABLED_GROUP).isCategoryB

    /**
     * Negates the A test: B, C or any other category counts as not active, and only A gives false.
     */
    fun isOnboardingV2Phase2NotActive(): Boolean =
        !getOnboardingV2Phase2Variant().isCategoryA

    /**
     * Fixed false, independent of the resolver and of refreshAbTests.
     */
    fun isFeatureUnavailable(): Boolean = false

    fun isEpisodeUseAiringDateEnabled(): Boolean =
        abtestInteractor.getCategory(FlagDefinition.EPISODE_USE_AIRING_DATE).isCategoryB

    fun isChannelPageUiStyleGroupEnabled(): Boolean =
        abtestInteractor.getCategory(FlagDefinition.CHANNEL_PAGE_UI_STYLE_GROUP).isCategoryB

    fun isPlayerOneLiveEnabled(): Boolean =
        abtestInteractor.getCategory(FlagDefinition.PLAYER_ONE_LIVE).isCategoryB

    fun isEmojiRevampEnabled(): Boolean =
        abtestInteractor.getCategory(FlagDefinition.EMOJI_REVAMP).isCategoryB

    fun isPlayerOneVodEnabled(): Boolean =
        abtestInteractor.getCategory(FlagDefinition.PLAYER_ONE_VOD).isCategoryB

    /**
     * Uses the same EMOJI_REVAMP flag as isEmojiRevampEnabled, tested for C instead of B.
     */
    fun isEmojiRevampDisabled(): Boolean =
        abtestInteractor.getCategory(FlagDefinition.EMOJI_REVAMP).isCategoryC

    fun isDateTimeFormatStandardizeEnabled(): Boolean =
        abtestInteractor.getCategory(FlagDefinition.DATE_TIME_FORMAT_STANDARDIZE).isCategoryB

    /**
     * Every call goes to the resolver, so the answer can differ before and after refreshAbTests.
     */
    fun isChannelSubscriptionEnabled(): Boolean =
        abtestInteractor.getCategory(FlagDefinition.ENABLE_CHANNEL_SUBSCRIPTION).isCategoryB

    fun isNewHeroExperienceEnabled(): Boolean =
        abtestInteractor.getCategory(FlagDefinition.NEW_HERO_EXPERIENCE).isCategoryB
}

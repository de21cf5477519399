/*
 * Enumerates screen identifiers, each constant carrying the string held in pageName. Every string
 * here is distinct, so one string maps back to at most one constant, and new entries should keep
 * it that way. Most strings start with page_, but not all, and many differ from the constant name,
 * so code matching on the string must use pageName rather than name.
 */
package app.content3

enum class PageName(val pageName: String) {
    /**
     * NO_NAME's string has no page_ prefix.
     */
    NO_NAME("no_name"),

    SPLASH("page_splash"),
    PRE_LOGIN("page_home_pre_login"),

    /**
     * LOGIN's string is page_account_login, not page_login.
     */
    LOGIN("page_account_login"),

    DISCOVER("page_discover_feed"),
    CONTENT_DETAIL("page_discover_title_detail"),
    SEARCH("page_search"),
    SEARCH_GROUP("page_search_grouping"),
    SEARCH_ALL("page_search_all"),
    SEARCH_HIGHLIGHTS("page_search_highlights"),
    SEARCH_TV_MOVIES("page_search_tv_movies"),
    DOWNLOAD("page_download"),
    DOWNLOAD_EPISODES("page_download_episodes"),

    /**
     * These two strings differ only by the trailing "or", so a prefix match on page_profile_select
     * would hit both.
     */
    PROFILE_SELECTOR("page_profile_selector"),
    PROFILE_SELECT("page_profile_select"),
    PROFILE_CREATE("page_profile_create"),
    PROFILE_EDIT("page_profile_edit"),
    PROFILE_MANAGE("page_profile_manage"),

    PROFILE_INPUT_PIN("page_profile_input_pin"),
    PROFILE_SHOW_PIN("page_profile_show_pin"),
    PROFILE_SETTINGS("page_profile_settings"),
    SETTINGS("page_settings"),
    NOTIFICATION_SETTINGS("page_notification_settings"),
    PROFILE_SETTINGS_NOTIFICATION("page_profile_settings_notification"),
    DEVICES("page_manage_devices"),

    /**
     * LEGACY_LIVE_PLAYER holds page_live_player while LIVE_PLAYER holds page_play_live_player, so
     * the names and strings in this group do not line up one to one.
     */
    PLAYER("page_player"),
    LEGACY_LIVE_PLAYER("page_live_player"),
    PLAY_PLAYER("page_play_player"),
    LIVE_PLAYER("page_play_live_player"),

    COLLECTION("page_discover_collection"),
    ALL_CATEGORY("page_discover_category"),
    CATEGORY("page_category"),
    PRIVACY_POLICY("page_privacy_policy"),
    TERM_CONDITIONS("page_term_and_conditions"),
    HELP_SUPPORT("page_help_and_support"),

    SETTINGS_FEEDBACK("page_settings_feedback"),
    SETTINGS_SELECTION("page_settings_selection"),
    MY_LIST("page_my_list"),
    CAST_PLAYER("page_cast_player"),
    SCAN_QRCODE("page_scan_qrcode"),
    INPUT_LOGIN_CODE("page_input_logincode"),

    EVENT_DETAIL("page_discover_event_detail"),

    /**
     * This string is DISCOVER's page_discover_feed plus a :live suffix, so a startsWith check on
     * DISCOVER's string also matches it.
     */
    DISCOVER_FEED_LIVE("page_discover_feed:live"),

    LEAGUE_DETAIL("page_discover_league_detail"),
    RANKING("page_ranking"),
    EVENT_SCHEDULE("page_event_schedule"),
    EVENT_SCHEDULE_FILTER("page_event_schedule_filter"),

    /**
     * CLIPS_COLLECTION and LIVE_VOTE are, with NO_NAME, the only entries whose strings lack the
     * page_ prefix.
     */
    CLIPS_COLLECTION("live_singing_clip_collection"),
    UPCOMING("page_upcoming"),

    LIVE_VOTE("live_vote"),

    REVIEW_LIST("page_all_reviews"),
    REVIEW_SUBMISSION("page_review_submit_modal"),
    REVIEW_REPORT("page_review_report_modal"),
    MY_REVIEW("page_profile_my_reviews"),

    ONBOARDING("page_onboarding_selection"),
    ONBOARDING_PROFILE("page_onboarding_profile_selection"),
    ONBOARDING_GENRE_LIST("page_onboarding_genres_selection"),
    ONBOARDING_FEED("page_onboarding_title_selection"),
    ONBOARDING_FEED_LOADING("page_onboarding_loading"),

    MY_TICKETS("page_profile_my_tickets"),
    MY_PURCHASE("page_my_purchase"),
    TVOD_PULL_UP("page_tvod_pullup"),
    // group watch room
    GROUP_WATCH_ROOM("page_group_watch_room_detail"),
    /**
     * This creation page's string lacks the group_watch part that its neighbours carry.
     */
    GROUP_WATCH_ROOM_CREATION("page_room_creation"),
    GROUP_WATCH_ROOM_BROWSER("page_group_watch_room_browse"),
    GROUP_WATCH_ROOM_CREATION_TITLE_SELECT("page_group_watch_title_select"),
    GROUP_WATCH_ROOM_CREATION_EPISODE_SELECT("page_group_watch_episode_select"),
    GROUP_WATCH_ROOM_CREATION_SETTINGS("page_group_watch_room_settings"),
    GROUP_WATCH_ROOM_TITLE_BROWSER("page_group_watch_title_room_browse"),
    // tvod
    TVOD_WOW_GIFT("page_native_tvod_wow_gift"),
    // coupon
    MY_COUPON("page_my_coupon"),
    COUPON_TITLE_PULL_UP("page_coupon_pullup_title"),
    COUPON_TITLE_REDEEMED("page_coupon_pullup_redeemed"),
    COUPON_TITLE_EXPIRY("page_coupon_pullup_title_expire"),
    // gamification
    GAMIFICATION_REWARD("page_player_club_welcome"),
    PLAYER_CLUB("page_player_club_main"),
    GAMIFICATION_MY_REWARD("page_player_club_my_rewards"),
    PLAYER_CLUB_LEADER_BOARD("page_player_club_leader_board"),
    // streamline
    STREAMLINE_NAVIGATION("page_streamline_navigation"),
    // CDP Episode Search
    EPISODE_SEARCH("page_cdp_episode_search"),
    // Extra
    HOW_IT_WORKS("page_player_club_how_it_works"),
    CONSENT_MARKETING_PUSH("page_consent_marketing_push"),
    WOW_PRICE_CHANGE("page_wow_price_change"),
    /**
     * Numbered entries such as this one are separate constants with their own distinct strings,
     * not aliases of the unnumbered entry.
     */
    WOW_PRICE_CHANGE2("page_wow_price_change2"),
    AUTHWEB_LOGIN("page_authweb_login"),

    WOW_PRICE_CHANGE_AGAIN("page_wow_price_change_again"),
    WOW_PRICE_CHANGE_AGAIN2("page_wow_price_change_again2"),

    BLUEBIRD_TICKETING_WEBVIEW("page_bluebird_internal_microsite"),
    BLUEBIRD_TICKETING_CDP("page_bluebird_cdp"),

    CDP_EMBEDDED_CHANNEL_FEED("page_cdp_embedded_channel_feed"),
    CHANNEL_PAGE("page_channel"),
    CHANNEL_SUBSCRIPTION_PLAN("page_subscription_plan_options"),
    /**
     * This string is page_subscription_noti and contains no channel part.
     */
    CHANNEL_SUBSCRIPTION_ENTRY("page_subscription_noti"),

    // Channel Subscription Management
    MY_CHANNELS("page_profile_my_channels"),
    CHANNEL_BILLING_HISTORY("page_billing_history"),
    CHANNEL_CANCELLATION_CONFIRMATION("page_subscription_cancel_options"),
    CHANNEL_CANCELLATION_REASON("page_subscription_cancel_reasons"),
    /**
     * The lone semicolon ends the constant list and allows the trailing comma before it.
     */
    ;

}

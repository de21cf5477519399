/*
 * Maps each analytics event constant to the string name sent for it; the constants carry that name
 * and nothing else.
 */
package app.analytics7

/**
 * Only eventName holds the logged string, and it differs from the constant's own name
 * (EVENT_CLICK_JOIN_PLAY carries "play_join"), so code that logs must read eventName rather than
 * name.
 */
enum class AnalyticsEvent(val eventName: String) {
    IMPRESSION_REVIEW_COMMENTS("review_comments_impression_log"),
    IMPRESSION_REVIEW_SCORE("review_score_impression_log"),
    EVENT_CLICK_REVIEW_ACTIONS("review_actions_log"),
    EVENT_CLICK_SORT_CONFIG("sort_config_log"),
    LOG_IN_ATTEMPT("log_in_attempt"),
    EVENT_CLICK_HOME_LOGIN("home_cta_login"),
    EVENT_CLICK_JOIN_PLAY("play_join"),
    EVENT_CLICK_LOGIN_BY_COUPANG_ID("account_login_submit"),
    EVENT_CLICK_LOGIN_BY_COUPANG_APP("coupang_login_submit"),
    EVENT_CLICK_KID_SELECTION("kid_selection"),
    EVENT_CLICK_GENDER_SELECTION("gender_selection"),
    EVENT_CLICK_AGE_SELECTION("age_selection"),
    EVENT_CLICK_GENRE_SELECT("genre_select"),
    EVENT_CLICK_GENRE_UNSELECT("genre_unselect"),
    EVENT_CLICK_PUSH_NOTIF_OPTION("push_option"),
    EVENT_CLICK_PUSH_NOTIF_OPTION_SELECT("push_select"),
    EVENT_CLICK_ONBOARDING_TITLE_SELECT("title_select"),
    EVENT_CLICK_ONBOARDING_TITLE_UNSELECT("title_unselect"),
    EVENT_CLICK_ONBOARDING_TITLE_SUBMIT("title_submit"),
    EVENT_CLICK_ONBOARDING_TITLE_SKIP("title_skip"),
    EVENT_CLICK_ONBOARDING_ENTRY_BANNER("onboarding_entry_banner"),
    EVENT_CLICK_ONBOARDING_ENTRY_DISMISS("onboarding_entry_dismiss_button"),
    EVENT_CLICK_BUTTON("click_button"),
    EVENT_CLICK_POPUP("click_pop_up"),
    IMPRESSION_POPUP("imp_pop_up"),
    EVENT_CLICK_FILTER("click_filter"),
    EVENT_CLICK_PLAYBACK("click_playback"),
    IMPRESSION_CONTENT("imp_content"),
    EVENT_CLICK_CONTENT("click_content"),
    EVENT_CLICK_PURCHASE("click_purchase"),
    EVENT_CLICK_LEAGUE("click_league"),
    EVENT_CLICK_CARD("click_event_card"),
    /**
     * The constant name says CLICK while its string is an impression name ("imp_event_card"), so
     * search by the string when matching logged data.
     */
    EVENT_CLICK_IMPRESSION("imp_event_card"),
    EVENT_CUSTOM_BANNER_IMPRESSION("imp_banner"),
}

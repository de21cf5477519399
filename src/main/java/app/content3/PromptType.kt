/*
 * Prompt kinds, each mapped to a lower-case snake_case value.
 */
package app.content3

enum class PromptType(val value: String) {
    ON_BOARDING("on_boarding"),
    SPORTS_REMINDER("sports_reminder"),
    UPCOMING_REMINDER("upcoming_reminder"),
    UPCOMING_REMINDER_CDP("upcoming_reminder_cdp"),

    /**
     * The upcoming reminder and event ticketing entries each have a separate _cdp value.
     */
    EVENT_TICKETING_CDP("event_ticketing_cdp"),
    EVENT_TICKETING("event_ticketing"),
    SIGN_UP("sign_up"),
    PROFILE("profile"),
}

/*
 * Push source kinds with their tracking strings, which keep their mixed case.
 */
package app.tracking

enum class PushSourceType(val value: String) {
    PUSH("Push"),
    HERO("P_hero"),
    CDP("P_cdp")
}

/*
 * Agreement choices, each carrying a status string equal to its name.
 */
package app.deeplink

enum class AgreementStatus(val status: String) {
    AGREED("AGREED"),
    DECIDE_LATER("DECIDE_LATER"),
    DISAGREED("DISAGREED")
}

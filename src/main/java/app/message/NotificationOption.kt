/*
 * Gives each notification option a lowercase string value; the companion defines no parser.
 */
package app.message

enum class NotificationOption(val value: String) {

    DEFAULT("default"),
    SUPPRESS("suppress");

    companion object
}

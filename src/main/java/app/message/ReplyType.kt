/*
 * Gives each reply type a lowercase string value; the companion is empty.
 */
package app.message

enum class ReplyType(val value: String) {

    NONE("none"),
    ALL("all"),
    ONLY_REPLY_TO_CHANNEL("only_reply_to_channel");

    companion object
}

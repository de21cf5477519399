/*
 * Pairs sending states with lowercase strings and parses text back, ignoring case.
 */
package app.message

enum class SendingStatus(val value: String) {

    NONE("none"),

    PENDING("pending"),

    FAILED("failed"),

    SUCCEEDED("succeeded"),

    CANCELED("canceled"),

    SCHEDULED("scheduled");

    /**
     * True for just these two states; PENDING, FAILED, CANCELED and NONE give false.
     */
    internal val isFromServer get() = setOf(SUCCEEDED, SCHEDULED).contains(this)

    companion object {

        fun fromValue(value: String?): SendingStatus {
            SendingStatus.values().forEach { i -> if (i.value.equals(value, ignoreCase = true)) return i }
            // Null or unmatched text, such as "sent", gives NONE.
            return NONE
        }
    }
}

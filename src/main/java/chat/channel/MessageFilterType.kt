/*
 * Enumerates message filter types, each paired with a string value.
 */
package chat.channel

public enum class MessageFilterType(public val value: String) {
    ALL(""),
    USER("MESG"),
    FILE("FILE"),
    ADMIN("ADMM")
    ;

    internal companion object
}

package logging

/**
 * The area a chat-layer log line comes from; [tag] is put in front of the message.
 */
enum class LogCategory(val tag: String) {
    API("API"),
    CONNECTION("CONNECTION"),
    PINGER("PINGER"),
    DB("DB"),
    CHANNEL_SYNC("CHANNEL_SYNC"),
    MESSAGE_SYNC("MESSAGE_SYNC"),
    AUTO_RESENDER("AUTO_RESENDER"),
    ;
}

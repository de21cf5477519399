package notification

/**
 * The log levels the chat layer offers to the app; [logging.LogLevel] maps to and from them.
 */
enum class ExternalLogLevel {
    VERBOSE,
    DEBUG,
    INFO,
    WARN,
    ERROR,
    NONE,
}

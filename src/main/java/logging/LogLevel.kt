/*
 * Defines log levels ranked by order, from INTERNAL (0) up to NONE (Int.MAX_VALUE, above every
 * other level), and maps them to and from ExternalLogLevel.
 */
package logging

import notification.ExternalLogLevel

enum class LogLevel(internal val order: Int) {
    INTERNAL(0),
    DEV(1),
    VERBOSE(2),
    DEBUG(3),
    INFO(4),
    WARN(5),
    ERROR(6),
    NONE(Int.MAX_VALUE),
    ;

    /**
     * Converts to corresponding [ExternalLogLevel].
     */
    fun toExternalLevel(): ExternalLogLevel {
        return when (this) {
            // Three levels collapse into VERBOSE here, so INTERNAL or DEV converted out and back
            // come back as VERBOSE.
            VERBOSE, DEV, INTERNAL -> ExternalLogLevel.VERBOSE
            DEBUG -> ExternalLogLevel.DEBUG
            INFO -> ExternalLogLevel.INFO
            WARN -> ExternalLogLevel.WARN
            ERROR -> ExternalLogLevel.ERROR
            NONE -> ExternalLogLevel.NONE
        }
    }

    companion object {
        /**
         * Internal-only levels have no external counterpart, so this never returns INTERNAL or
         * DEV.
         */
        fun fromExternalLevel(level: ExternalLogLevel): LogLevel {
            return when (level) {
                ExternalLogLevel.VERBOSE -> VERBOSE
                ExternalLogLevel.DEBUG -> DEBUG
                ExternalLogLevel.INFO -> INFO
                ExternalLogLevel.WARN -> WARN
                ExternalLogLevel.ERROR -> ERROR
                ExternalLogLevel.NONE -> NONE
            }
        }
    }
}

package model

/**
 * Posted on the event bus when the push token should be fetched and sent again.
 */
object CheckFcmTokenEvent

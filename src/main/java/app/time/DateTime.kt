/*
 * Extension helpers measure how far a nullable Date lies ahead of now; a null date yields -1, null
 * or false in turn.
 */
package app.time

import java.time.Duration
import java.time.Instant
import java.util.Date

fun Date?.millisUntil(): Long {
    return this?.run { Duration.between(Instant.now(), toInstant()).toMillis() } ?: -1
}

fun Date?.durationUntil(): Duration? {
    return this?.run { Duration.between(Instant.now(), toInstant()) }
}

fun Date?.isInFuture(): Boolean {
    return this?.toInstant()?.isAfter(Instant.now()) ?: false
}

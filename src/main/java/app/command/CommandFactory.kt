/*
 * Supplies one command on demand, and creating it may throw a SendbirdException.
 */
package app.command

import com.sendbird.android.exception.SendbirdException

fun interface CommandFactory {
    @Throws(SendbirdException::class)
    fun create(): BaseCommand2
}

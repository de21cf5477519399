/*
 * Records websocket login attempts as WebSocketConnectionStat entries. setHostUrl starts an
 * attempt and stores its host. The next report measures the time since then, appends the stat to
 * StatsManager and resets the clock. Every method is synchronized on the instance, so starting and
 * reporting never interleave.
 */
package app.stats

import app.chat.ChatContext
import app.command.LoginResult
import app.core2.wsUrlOrDefault
import app.stats2.StatsManager
import app.stats2.WebSocketConnectionStat
import com.sendbird.android.exception.SendbirdException
import java.util.concurrent.Future

internal class EventReporter(
    private val context: ChatContext,
    private val statCollector: StatsManager
) {
    /**
     * Zero means no attempt has been started since the last report.
     */
    private var startTimeMillis: Long = 0
    private var hostUrl: String? = null

    @Synchronized
    fun reportException(e: SendbirdException): Future<Unit> {
        // For example, a start at 1000 and a report at 1450 gives 450. With no start, the value is
        // -1.
        val timeToLoginMillis = startTimeMillis.let { if (it == 0L) -1 else System.currentTimeMillis() - it }
        val stat = WebSocketConnectionStat(
            wsUrl = hostUrl.wsUrlOrDefault(context.appId),
            isSuccessful = false,
            timeToLoginMillis = timeToLoginMillis,
            errorCode = e.code,
            errorMessage = e.message
        )
        // Resets the clock so a second report without a new setHostUrl gets -1.
        startTimeMillis = 0L
        return statCollector.append2(stat)
    }

    @Synchronized
    fun reportCommand(command: LoginResult): Future<Unit> {
        val timeToLoginMillis = startTimeMillis.let { if (it == 0L) -1 else System.currentTimeMillis() - it }
        // Only LoginSuccess counts as successful. The error code and message come only from
        // LoginError and are null for any other result.
        val stat = WebSocketConnectionStat(
            wsUrl = hostUrl.wsUrlOrDefault(context.appId),
            isSuccessful = command is LoginResult.LoginSuccess,
            timeToLoginMillis = timeToLoginMillis,
            errorCode = (command as? LoginResult.LoginError)?.exception?.code,
            errorMessage = (command as? LoginResult.LoginError)?.exception?.message
        )
        startTimeMillis = 0L
        return statCollector.append2(stat)
    }

    @Synchronized
    fun setHostUrl(customHostUrl: String?) {
        this.hostUrl = customHostUrl
        startTimeMillis = System.currentTimeMillis()
    }
}

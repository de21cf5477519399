/*
 * Collects stats on one worker, stores them, and sends batches through onStatsFlushed on a
 * scheduled worker. The state controls every step: PENDING holds realtime stats in pendingStats
 * for later replay, ENABLED and COLLECT_ONLY collect, only ENABLED sends, and DISABLED drops new
 * stats and clears the stored ones. handleCommand sets the state from login, reset, flush and
 * disable commands. Realtime stats live in `stats` and localCache, and daily stats live in
 * dailyRecordStore. The `flushing` flag allows one batch in flight at a time.
 */
package app.stats2

import android.content.Context
import androidx.annotation.AnyThread
import androidx.annotation.VisibleForTesting
import androidx.annotation.WorkerThread
import app.base.Command
import app.command.LoginResult
import app.core2.MapUtils
import app.core2.Response
import app.core2.ScheduledWorkerExecutor
import app.core2.SdkUtils
import app.core2.WorkerExecutor
import app.core2.hasKnownKeys
import app.coupon2.isAvailable
import app.core2.scheduleSafely
import app.core2.submitSafely
import app.events.DisableCommand
import app.events.FlushCommand
import app.events.ResetCommand
import app.handler.CommandHandler
import com.sendbird.android.shadow.com.google.gson.JsonObject
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import logging.Logger

/**
 * minStatCount triggers a send from appendStat, and lowerThreshold is the count below which
 * scheduleSend does nothing. minInterval is the required gap since the last send for
 * scheduleCheck, and maxStatCountPerRequest caps one batch.
 */
internal class StatsManager(
    context: Context,
    private var onStatsFlushed: (deviceId: String?, stats: List<Stat>, onComplete: (Response<JsonObject>) -> Unit) -> Unit,
    private var minStatCount: Int = 100,
    private var minInterval: Long = TimeUnit.HOURS.toMillis(3),
    private var maxStatCountPerRequest: Int = 1000,
    private var lowerThreshold: Int = 10,
    private val allowedStatTypes: MutableSet<StatType> = SdkUtils.allowedLogPublishTypes.values.flatten()
        .toMutableSet()
) : CommandHandler {
    /**
     * Appends, replays and interval checks are submitted to collectWorker, and batches are built
     * and sent on sendWorker.
     */
    private val collectWorker = WorkerExecutor.create("sc-cw")
    private val sendWorker = ScheduledWorkerExecutor.create("sc-sw")

    private var onStatsReady: ((List<Stat>) -> Unit)? = null

    /**
     * Each list is locked on itself. `stats` holds collected realtime stats not yet confirmed as
     * sent. `pendingStats` holds stats gathered while PENDING, seeded from localCache in init.
     */
    val stats = mutableListOf<RealtimeStat>()
    val pendingStats = mutableListOf<RealtimeStat>()
    private var state = State.PENDING

    val localCache = DefaultStatStore(context)
    val dailyRecordStore = DailyStatStore(context)

    private val flushing = AtomicBoolean(false)

    @VisibleForTesting
    @WorkerThread
    fun clearStats() {
        synchronized(stats) {
            stats.clear()
        }
        synchronized(pendingStats) {
            pendingStats.clear()
        }
        localCache.clearAll2()
        dailyRecordStore.clear2()
    }

    @WorkerThread
    @VisibleForTesting
    fun scheduleCheck(delayMs: Long? = null) {
        collectWorker.submitSafely {
            // Only ENABLED may send, so COLLECT_ONLY and PENDING skip the check.
            if (state != State.ENABLED) return@submitSafely

            val lastSentAt = localCache.lastSentAt
            // With the default minInterval of 3 hours, a last send 2 hours ago ends the check
            // here.
            if (System.currentTimeMillis() - lastSentAt <= minInterval) return@submitSafely

            // Without an explicit delay, a random whole number of seconds from 0 to 180 is picked
            // and turned into milliseconds, for example 42 becomes 42000 ms.
            val delay = delayMs ?: ((0L..TimeUnit.MINUTES.toSeconds(3)).random() * 1000)
            scheduleSend(delay)
        }
    }

    private fun onDisabled() {
        Logger.debug("onDisabled. statCount: ${localCache.statCount}")
        // Queued work is cancelled and the in-flight flag is reset before the data is cleared, so
        // a later ENABLED state can start a new send.
        collectWorker.cancelAll(true)
        sendWorker.cancelAll(true)
        flushing.set(false)
        clearStats()
    }

    private fun onEnabled() {
        Logger.debug("onEnabled. pendingStats: ${pendingStats.size}")
        collectWorker.submitSafely {
            // The buffer is copied and emptied under its lock, then replayed outside the lock.
            // appendStat itself drops the stats if the state has since become PENDING or DISABLED.
            val replay = synchronized(pendingStats) {
                MapUtils.copyOf(pendingStats).also { pendingStats.clear() }
            }
            replay.forEach { appendStat(it) }
        }
    }

    fun setState(value: State) {
        // The state is stored before the handlers run, so tasks they queue read the new value.
        // PENDING takes no action.
        this.state = value
        when (value) {
            State.ENABLED -> onEnabled()
            State.DISABLED -> onDisabled()
            State.COLLECT_ONLY -> onEnabled()
            else -> {
            }
        }
    }

    @AnyThread
    fun append2(stat: Stat): Future<Unit>? {
        Logger.debug("append(stat: $stat) state: $state, collectWorker: ${collectWorker.isAvailable}")
        // Stat types not in the allowed set are dropped at once, with no task queued.
        if (!allowedStatTypes.contains(stat.type)) return null

        return collectWorker.submitSafely {
            when (state) {
                State.PENDING -> {
                    // While PENDING, realtime stats also go to localCache, so init can reload them
                    // after a restart. Daily stats are saved the same way in every collecting
                    // state.
                    when (stat) {
                        is DailyStat -> dailyRecordStore.saveStat(stat)
                        is RealtimeStat -> {
                            synchronized(pendingStats) {
                                pendingStats += stat
                            }
                            localCache.putStat2(stat)
                        }
                    }
                }
                State.ENABLED, State.COLLECT_ONLY -> appendStat(stat)
                State.DISABLED -> Unit
            }
        }
    }

    @WorkerThread
    private fun appendStat(stat: Stat) {
        // The state is checked again because it can change between submission and execution on the
        // worker.
        if (state == State.DISABLED || state == State.PENDING) return

        when (stat) {
            is DailyStat -> dailyRecordStore.saveStat(stat)
            is RealtimeStat -> {
                synchronized(stats) {
                    stats += stat
                }
                localCache.putStat2(stat)
            }
        }
        // The count is the total held, not the count since the last send. With minStatCount 100,
        // counts 100, 120 and 140 trigger a send, and 101 does not. With minStatCount 110, 110
        // triggers and then 120.
        val count = stats.size + dailyRecordStore.countStale()
        Logger.debug("appendStatAsJson. count: $count, minStatCount: $minStatCount")
        // send when the minimum count is reached, and after that on every 20th stat
        if (count >= minStatCount && (count.rem(20) == 0 || count == minStatCount)) scheduleSend(0L)
    }

    /**
     * Synchronizing on the manager stops two callers from both passing the flushing check and
     * starting two sends.
     */
    @AnyThread
    @Synchronized
    private fun scheduleSend(delay: Long) {
        val count = stats.size + dailyRecordStore.countStale()
        Logger.debug("sendStats() state: $state, count: $count, isFlushing: ${flushing.get()}, lowerThreshold: $lowerThreshold")

        // Only one request may be in flight. The flag is reset inside the response callback and
        // when stats are disabled.
        if (flushing.get()) return

        // COLLECT_ONLY never sends, and below lowerThreshold the stats wait for a later trigger.
        if (state == State.ENABLED && count >= lowerThreshold) {
            flushing.set(true)
            Logger.debug("sendStats() sendWorker: ${sendWorker.isAvailable}")

            sendWorker.scheduleSafely({
                // Stale daily stats fill the batch first, and realtime stats get the rest of the
                // budget. For example, a cap of 1000 with 300 daily stats leaves room for up to
                // 700 realtime stats.
                val dailyRecordStats = dailyRecordStore.getStaleStats().take(maxStatCountPerRequest)

                val statCount = maxStatCountPerRequest - dailyRecordStats.size
                val statsToSend = synchronized(stats) {
                    stats.take(statCount)
                }
                Logger.debug("sendStats() in worker. dailyRecordStats: ${dailyRecordStats.size}, stats: ${statsToSend.size}")

                onStatsReady?.invoke(statsToSend)

                onStatsFlushed.invoke(
                    localCache.deviceId,
                    dailyRecordStats + statsToSend
                ) { response ->
                    when (response) {
                        is Response.Success -> {
                            // Only the first statsToSend.size entries are removed, so stats
                            // appended while the request was in flight are kept. If the list has
                            // shrunk below that size, subList throws and the list ends up empty.
                            val remainingStats = synchronized(stats) {
                                val list = try {
                                    stats.subList(statsToSend.size, stats.size).toMutableList()
                                } catch (e: Exception) {
                                    emptyList<RealtimeStat>()
                                }
                                stats.clear()
                                stats.addAll(list)
                                list
                            }
                            // localCache is rewritten to hold exactly the unsent realtime stats,
                            // and the daily stats that were sent are marked deleted.
                            localCache.updateLastSentAt2()
                            localCache.clearStats2()
                            localCache.putStats(remainingStats)
                            dailyRecordStore.markDeleted(dailyRecordStats)
                        }
                        is Response.Failure -> {
                            // This error code switches to COLLECT_ONLY, so stats keep being
                            // collected but scheduleSend stops sending.
                            if (response.error.code == 403200) {
                                setState(State.COLLECT_ONLY)
                            }
                        }
                    }
                    // The flag is cleared after either outcome, which lets the next scheduleSend
                    // start a batch.
                    flushing.set(false)
                }
            }, if (delay <= 0) 0 else delay, TimeUnit.MILLISECONDS)
        }
    }

    enum class State {
        PENDING,
        ENABLED,
        DISABLED,
        COLLECT_ONLY
    }

    init {
        // localCache is declared above, so it already exists here. Stats cached by an earlier run
        // are replayed once the state becomes ENABLED or COLLECT_ONLY.
        pendingStats.addAll(localCache.getStats())
    }

    fun destroy() {
        Logger.debug("destroy")
        collectWorker.shutdown()
        sendWorker.shutdown()
        clearStats()
    }

    override fun handleCommand(command: Command, completionHandler: () -> Unit) {
        when (command) {
            is ResetCommand -> {
                setState(State.PENDING)
            }
            is LoginResult.LoginSuccess -> {
                val userInfo = command.userInfo

                // Known keys with enabled set give ENABLED, known keys without it give
                // COLLECT_ONLY, and no known keys give DISABLED.
                setState(
                    if (userInfo.keys.hasKnownKeys()) {
                        if (userInfo.enabled) {
                            State.ENABLED
                        } else {
                            State.COLLECT_ONLY
                        }
                    } else {
                        State.DISABLED
                    }
                )

                // The allowed types are replaced by the type lists mapped from keys that appear
                // both in userInfo and in SdkUtils.allowedLogPublishTypes.
                allowedStatTypes.clear()
                allowedStatTypes += userInfo.keys.intersect(SdkUtils.allowedLogPublishTypes.keys)
                    .mapNotNull { SdkUtils.allowedLogPublishTypes[it] }
                    .flatten()
            }
            is FlushCommand -> {
                scheduleCheck()
            }
            is DisableCommand -> {
                setState(State.DISABLED)
            }
            else -> {
            }
        }
        // The completion handler runs for every command, including the ones ignored here.
        completionHandler()
    }
}

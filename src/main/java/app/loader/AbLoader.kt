package app.loader

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import app.cache.AbCache
import app.listeners.ListCallback
import app.listeners.RequestProvider2
import app.option.ServerOption
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * Fetches the A/B groups through the request the factory gives and hands them to the cache. While
 * the app is in the foreground (between resume and pause) the groups are fetched again when they
 * are older than REFRESH_INTERVAL_MILLIS.
 */
class AbLoader(
    private val factory: RequestProvider2,
    private val abCache: AbCache
) {
    private val handler = Handler(Looper.getMainLooper())
    private val loading = AtomicBoolean(false)
    private val generation = AtomicInteger()

    @Volatile
    private var lastLoadedAt = 0L

    private val refresh = object : Runnable {
        override fun run() {
            if (lastLoadedAt == 0L || SystemClock.elapsedRealtime() - lastLoadedAt >= REFRESH_INTERVAL_MILLIS) {
                load()
            }
            handler.postDelayed(this, REFRESH_INTERVAL_MILLIS)
        }
    }

    /**
     * One request at a time; a call while a request is running does nothing. Requests start on the
     * main thread.
     */
    fun load() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post { load() }
            return
        }
        if (!loading.compareAndSet(false, true)) {
            return
        }
        val requestGeneration = generation.get()
        factory.getRequest().execute(object : ListCallback {
            override fun onSuccess(list: List<ServerOption>) {
                if (generation.get() != requestGeneration) return
                abCache.onLoaded(list)
                lastLoadedAt = SystemClock.elapsedRealtime()
                loading.set(false)
            }

            override fun onError(e: Exception) {
                if (generation.get() == requestGeneration) loading.set(false)
            }
        })
    }

    /**
     * Drops the known groups and fetches them again, e.g. after the signed-in account changed.
     */
    fun clear() {
        generation.incrementAndGet()
        abCache.clear()
        lastLoadedAt = 0L
        loading.set(false)
        load()
    }

    fun resume() {
        handler.removeCallbacks(refresh)
        handler.post(refresh)
    }

    fun pause() {
        handler.removeCallbacks(refresh)
    }

    companion object {
        private val REFRESH_INTERVAL_MILLIS = TimeUnit.MINUTES.toMillis(30)
    }
}

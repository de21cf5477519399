package app.cache

import android.content.Context
import app.abtest.AbScopeResolver
import app.abtest2.AbTestCache
import app.abtest2.CacheCallback
import app.option.ServerOption
import java.util.concurrent.ConcurrentHashMap

/**
 * The A/B groups the server gave, kept in memory and in the file AbTestCache writes, so the last
 * known groups are there from the start of the next process. A key with APPLICATION scope keeps
 * the value it first returned for the rest of the process; other keys follow the latest load.
 */
class AbCache(
    private val context: Context,
    private val scopeResolver: AbScopeResolver
) : CacheCallback {
    private val options: MutableMap<Int, ServerOption> = ConcurrentHashMap(AbTestCache.load(context))
    private val pinned = ConcurrentHashMap<Int, ServerOption>()

    /**
     * A key the server has not answered yet gives an option without a group.
     */
    fun getServerOption(key: Int): ServerOption {
        pinned[key]?.let { return it }
        val option = options[key] ?: return ServerOption(key, null)
        if (scopeResolver.resolveScope(key) == AbScopeResolver.AbScope.APPLICATION) {
            return pinned.putIfAbsent(key, option) ?: option
        }
        return option
    }

    override fun onLoaded(list: List<ServerOption>?) {
        if (list == null) {
            return
        }
        for (option in list) {
            options[option.key] = option
        }
        AbTestCache.save(context, HashMap(options))
    }

    /** Drops the loaded groups; a key with APPLICATION scope keeps the value it has returned. */
    fun clear() {
        options.clear()
        AbTestCache.save(context, HashMap())
    }
}

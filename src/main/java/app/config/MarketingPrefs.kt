/*
 * Keeps the marketing content id, content type and feed type as strings in a private preferences
 * file, implementing MarketingStore.
 */
package app.config

import android.content.Context
import androidx.core.content.edit

class MarketingPrefs(
    context: Context,
) : MarketingStore {
    private val prefs = context.getSharedPreferences(PREFS_MARKETINGMANAGER, Context.MODE_PRIVATE)

    /**
     * Each setter commits synchronously, so the value is on disk when the call returns.
     */
    override fun setContentType(contentType: String) {
        prefs.edit(commit = true) { putString(MARKETING_CONTENT_TYPE, contentType) }
    }

    override fun setFeedType(feedType: String) {
        prefs.edit(commit = true) { putString(MARKETING_FEED_TYPE, feedType) }
    }

    /**
     * Removes the three keys with an asynchronous apply; later reads in this process already see
     * them gone.
     */
    override fun clear() {
        prefs.edit {
            remove(MARKETING_CONTENT_ID)
            remove(MARKETING_CONTENT_TYPE)
            remove(MARKETING_FEED_TYPE)
        }
    }

    override fun setContentId(id: String) {
        prefs.edit(commit = true) { putString(MARKETING_CONTENT_ID, id) }
    }

    /**
     * Each getter returns an empty string for a key that was never set or was cleared.
     */
    override val contentId: String
        get() = prefs.getString(MARKETING_CONTENT_ID, "") ?: ""

    override val feedType: String
        get() = prefs.getString(MARKETING_FEED_TYPE, "") ?: ""

    override val contentType: String
        get() = prefs.getString(MARKETING_CONTENT_TYPE, "") ?: ""

    companion object {
        private const val PREFS_MARKETINGMANAGER = "prefs.marketingmanager"
        private const val MARKETING_CONTENT_ID = "marketingContentId"
        private const val MARKETING_CONTENT_TYPE = "marketingContentType"
        private const val MARKETING_FEED_TYPE = "marketingFeedType"
    }
}

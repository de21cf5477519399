/*
 * Stores the join-group watch tooltip flag separately for each profile by appending
 * AccountManager's current profileId to the key on every read and write.
 */
package app.config

import androidx.core.content.edit
import app.auth.storage.SecurePreferences

class TooltipPreferences(
        securePreferences: SecurePreferences,
        val accountManager: AccountManager
) : TooltipManager {
    private val prefs = securePreferences.getSharedPreferences("prefs.tooltipmanager")

    companion object {
        private const val KEY_TOOLTIP_WATCH_GROUP = "join_group_watch_tooltip"
    }

    override val isJoinGarneRelTooltip: Boolean
        get() = prefs.getBoolean("${KEY_TOOLTIP_WATCH_GROUP}${accountManager.profileId}", false)

    override fun setJoinGarneRelTooltip(show: Boolean) {
        prefs.edit {
            putBoolean("${KEY_TOOLTIP_WATCH_GROUP}${accountManager.profileId}", show)
        }
    }
}

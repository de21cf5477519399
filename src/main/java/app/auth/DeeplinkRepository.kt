/*
 * Publishes deeplinks to app-wide collectors.
 */
package app.auth

import app.model.Deeplink
import kotlinx.coroutines.flow.SharedFlow

interface DeeplinkRepository {
    val deeplinks: SharedFlow<Deeplink>
    fun escapeKidsProfileModeAndHandleDeepLink(deeplink: Deeplink)
}

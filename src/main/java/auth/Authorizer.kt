/*
 * Starts authorization from an activity. Only activity and callback are required; the maps default
 * to empty and openInNewTask to false.
 */
package auth

import androidx.fragment.app.FragmentActivity

interface Authorizer {
    fun authorize(
        activity: FragmentActivity,
        clientInfo: Map<String, Any> = emptyMap(),
        logInfo: Map<String, Any> = emptyMap(),
        extraParameters: Map<String, Any> = emptyMap(),
        callback: AuthCallback<AuthorizationInfo, Exception>,
        openInNewTask: Boolean = false,
    )
}

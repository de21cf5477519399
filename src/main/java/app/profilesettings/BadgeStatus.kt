/*
 * A UI state that carries two profile badge counts: newly added My List items and unreviewed
 * content.
 */
package app.profilesettings

import app.base.UiState

sealed class BadgeStatus : UiState {
    data class BadgeState(
        val totalMyListNewlyAdded: Int,
        val totalUnreviewedContent: Int
    ) : BadgeStatus()
}

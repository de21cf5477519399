/*
 * UI state with one case holding the all-tabs-loaded flag, the content type and the
 * BottomTabStatus flags.
 */
package app.contentdetail

import app.base.UiState

sealed class TabState : UiState {
	data class TabLoaded(val allTabsLoaded: Boolean, val contentType: String, val tabStatus: BottomTabStatus) : TabState()
}

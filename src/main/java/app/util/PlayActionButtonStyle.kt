package app.util

import com.telvilia.mobile.video.commons.views.PlayActionButton

/**
 * An expired item's button turns into its delete action, so it takes the danger colour.
 */
fun PlayActionButton.applyExpiredStyle() {
    setActionType(PlayActionButton.ActionType.PRIMARY_DANGER)
}

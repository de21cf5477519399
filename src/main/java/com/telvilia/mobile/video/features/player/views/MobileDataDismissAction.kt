/*
 * Dismisses the mobile data warning on the player view: it clears the shown flag, requests nothing
 * and marks that request pending.
 */
package com.telvilia.mobile.video.features.player.views

import com.telvilia.mobile.video.features.player.PlayerRequest

internal class MobileDataDismissAction(private val view: CpgPlayerView) : () -> Unit {
    override operator fun invoke() {
        view.mobileDataWarningShown = false
        view.playerRequest = PlayerRequest.RequestNothing
        view.pendingRequest = true
    }
}

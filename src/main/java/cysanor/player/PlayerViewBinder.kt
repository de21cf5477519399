/*
 * Extension functions attach a CpPlayer to a lifecycle and player view. They then set the control
 * view's layout and bind the controls to that player, with an optional drawer container.
 */
package cysanor.player

import androidx.annotation.LayoutRes
import androidx.lifecycle.Lifecycle
import app.player.CpPlayer
import com.telvilia.couplayplayer.view.CpPlayerView
import com.telvilia.couplayplayer.view.control.CpPlayerControlView
import drawer.DrawerContainer

/**
 * Binds the lifecycle and player view first, then the controls.
 */
fun CpPlayer.bindAll(
    lifecycle: Lifecycle,
    playerView: CpPlayerView,
    playerControlView: CpPlayerControlView,
    drawerContainer: DrawerContainer?,
    @LayoutRes layout: Int
) {
    bindPlayerView(lifecycle, playerView)

    setupControls(
        playerControlView,
        layout,
        drawerContainer
    )
}

fun CpPlayer.setupControls(
    playerControlView: CpPlayerControlView,
    @LayoutRes layout: Int,
    drawerContainer: DrawerContainer?
) {
    // The layout is set before the controls are bound to this player.
    playerControlView.setLayout(layout)
    playerControlView.bindPlayer(
        player = this,
        drawerStateOwner = drawerContainer,
        contentSwitchListener = null
    )
}

/**
 * The lifecycle may be null here, although bindAll always passes one.
 */
fun CpPlayer.bindPlayerView(
    lifecycle: Lifecycle?,
    playerView: CpPlayerView
) {
    setLifecycle(lifecycle)
    setPlayerView(playerView)
}

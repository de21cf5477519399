package cysanor.player

import androidx.annotation.LayoutRes
import androidx.lifecycle.Lifecycle
import app.player.CpPlayer
import app.provider.CpHandler
import com.telvilia.couplayplayer.view.CpPlayerView
import com.telvilia.couplayplayer.view.control.CpPlayerControlView
import content.ContentInfo

/**
 * The player view is bound first, with its lifecycle, and then the controls.
 */
fun CpPlayer.bindAll(
    lifecycle: Lifecycle,
    playerView: CpPlayerView,
    playerControlView: CpPlayerControlView,
    contentInfo: ContentInfo?,
    @LayoutRes layout: Int,
    cpHandler: CpHandler?
) {
    bindPlayerView(lifecycle, playerView)

    setupControls(
        playerControlView,
        layout,
        contentInfo,
        cpHandler
    )
}

fun CpPlayer.setupControls(
    playerControlView: CpPlayerControlView,
    @LayoutRes layout: Int,
    contentInfo: ContentInfo?,
    cpHandler: CpHandler?
) {
    // The layout is set before onDrawerChange gets this player.
    playerControlView.setLayout(layout)
    playerControlView.onDrawerChange(
        player = this,
        contentInfo = contentInfo,
        cpHandler = cpHandler
    )
}

/**
 * lifecycle may be null. It is bound before the view.
 */
fun CpPlayer.bindPlayerView(
    lifecycle: Lifecycle?,
    playerView: CpPlayerView
) {
    bindLifecycle(lifecycle)
    bindView(playerView)
}

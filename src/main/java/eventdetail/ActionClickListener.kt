package eventdetail

import player.command.MediaIntent
import app.player.CpPlayer
import app.player.state.ContentState

/**
 * Sends a media intent built from the failed content's playback info when neither value is blank.
 */
internal class ActionClickListener(private val contentState: ContentState, private val player: CpPlayer) : kotlin.jvm.functions.Function1<android.view.View, kotlin.Unit> {
    override fun invoke(it: android.view.View) {
        // contentState must be Failed, or this cast throws ClassCastException.
        val params = (contentState as ContentState.Failed).playbackInfo
                    val ccType = params.ccType
                    val packageId = params.packageId
        // If either value is blank, nothing is sent and the click does nothing.
        if (ccType.isBlank() || packageId.isBlank()) return
                player.send(MediaIntent.Play(ccType, packageId))
    }
}

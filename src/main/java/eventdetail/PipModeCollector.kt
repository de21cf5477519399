package eventdetail

import com.telvilia.couplayplayer.view.invisible
import player.pip.PipController
import app.util.show

/**
 * Hides the popup content in picture-in-picture mode and shows it again in screen mode
 * while the popup is showing.
 */
internal class PipModeCollector(private val fragment: EventDetailFragment) : kotlinx.coroutines.flow.FlowCollector<PipController.ViewMode> {
    override suspend fun emit(value: PipController.ViewMode) {
        collectMode(value)
    }

    internal fun collectMode(mode: PipController.ViewMode): Unit {
        when (mode) {
            PipController.ViewMode.PipMode -> {
                // Picture-in-picture hides the content whether or not the popup is showing.
                fragment.popupWindow?.contentView?.invisible()
                            return}
            PipController.ViewMode.ScreenMode -> {
                // Content returns only while the popup is still showing. Other modes change
                // nothing.
                if (fragment.popupWindow?.isShowing == true) {
                    fragment.popupWindow?.contentView?.let { it.show() }
                }
            }
            else -> {}
        }
    }
}

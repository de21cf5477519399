package gwplayer

import app.player.gwcontrol.ControlButton

/**
 * Group-watch player controls. Positions are in milliseconds.
 */
interface GwControlView {

    /** What the group-watch controls report to the screen hosting the player. */
    interface PlayerControlListener {
        fun onRewind(currentPosition: Int, isAutoRepeat: Boolean)

        fun onFastForward(currentPosition: Int, isAutoRepeat: Boolean)

        fun onSeek(currentPosition: Int)

        fun onActionButtonClicked(actionButton: ControlButton)

        fun onChildLockDeactivated()

        fun onChildLockActivated()
    }
}

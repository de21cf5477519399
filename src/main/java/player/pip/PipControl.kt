/*
 * Defines the contract for running a CpPlayer's activity in picture-in-picture: binding the
 * player, entering and leaving the mode, finishing, releasing and reading the mode state.
 */
package player.pip

import kotlinx.coroutines.flow.StateFlow
import app.player.CpPlayer

/**
 * PIP 모드 제어 인터페이스
 */
interface PipControl {
    fun attachPlayer(player: CpPlayer)
    fun restart()
    fun finish()
    fun release()
    fun setPipMode(inPipMode: Boolean)
    fun enterPip(force: Boolean)
    val modeFlow: StateFlow<PipController.ViewMode>
    val isPipMode: Boolean
    val isPipAllowed: Boolean
}

/*
 * Collects player states and calls the fragment's resumeLandscape when playback has ended while
 * the fragment is in full screen.
 */
package eventdetail

import kotlinx.coroutines.flow.FlowCollector
import player.state2.PlayerState

/**
 * 플레이어 상태 변경을 감지하여 UI를 업데이트하는 수집기
 */
class PlayStateCollector(private val fragment: EventDetailFragment): FlowCollector<PlayerState> {

    override suspend fun emit(state: PlayerState) {
        onPlayStateChanged(state)
    }

    suspend fun onPlayStateChanged(state: PlayerState) {
        // All other states pass without effect.
        if (state.isEnded && fragment.isInFullScreen) {
            fragment.resumeLandscape()
        }
    }
}

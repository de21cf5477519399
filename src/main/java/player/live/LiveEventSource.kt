package player.live

import app.content2.CpOverlay
import kotlinx.coroutines.flow.StateFlow
/**
 * 라이브 이벤트에 대한 status 정보를 전달받기 위한 인터페이스.
 */
interface LiveEventSource {

    /**
     * Emitted values may be null, so collectors must handle a missing overlay.
     */
    fun observeEvents(eventId: String): StateFlow<CpOverlay>
}

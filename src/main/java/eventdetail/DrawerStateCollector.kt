package eventdetail

import kotlinx.coroutines.flow.FlowCollector

/**
 * 드로어 상태 변경을 감지하여 UI를 업데이트하는 수집기
 */
class DrawerStateCollector(private val fragment: EventDetailFragment): FlowCollector<Boolean> {

    /**
     * Each emitted drawer state is passed on, so the chat button follows it.
     */
    override suspend fun emit(value: Boolean) {
        onDrawerOpenChanged(value)
    }

    suspend fun onDrawerOpenChanged(isOpened: Boolean) {
        // 프래그먼트의 updateChatButton 함수 호출
        fragment.updateChatButton(isOpened)
    }
}

package com.telvilia.couplayplayer.view.control

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Control을 위한 FF/RW seek 지원 클래스
 * @param callback 얼마나 빠르게 seek 중인지를 알려주는 콜백
 */
class CpFastSeekManager(
    private val callback: (FastSeekType, Int) -> Unit,
    private val resetCallback: () -> Unit,
) {
    private var seekCount: Int = 0
    private var seekJob: Job? = null
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    private var currentSeekType: FastSeekType? = null

    enum class FastSeekType {
        FF, RW
    }

    /**
     * Each call made within one second of the last one in the same direction raises the count: 1,
     * 2, 3.
     */
    operator fun invoke(fastSeekType: FastSeekType) {
        // 연속해서 seek가 불릴 수 있다는 것이기 때문에
        // 이전 타이머를 다시 설정할 수 있도록 한다.
        seekJob?.cancel()

        // FF / RW 가 바뀌는 등 seek가 완전히 중지된 후 다시 seek가 시작된 경우
        if (currentSeekType != null && currentSeekType != fastSeekType) {
            resetSeek()
        }

        seekCount++
        callback(fastSeekType, seekCount)
        currentSeekType = fastSeekType
        // One second without another call ends the seek and resets the count.
        seekJob = scope.launch {
            delay(1000)
            resetSeek()
        }
    }

    /** seek를 멈추고 상태를 모두 초기화함 */
    fun resetSeek() {
        seekCount = 0
        resetCallback()
        seekJob?.cancel()
        currentSeekType = null
    }
}

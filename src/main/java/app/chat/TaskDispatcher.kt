/*
 * Sends each Runnable to a target chosen by dispatchMode, which starts as UI_THREAD: NEW_THREAD
 * uses a shared executor, HANDLER posts to the handler, and UI_THREAD goes through
 * SdkUtils.dispatch. It also holds timeout, retry and idle limits that callers can read but not
 * set.
 */
package app.chat

import android.os.Handler
import app.core2.SdkUtils
import app.executor.ExecutorFactory
import app.thread.DispatchMode.HANDLER
import app.thread.DispatchMode.NEW_THREAD
import app.thread.DispatchMode.UI_THREAD
import java.util.concurrent.ExecutorService

/**
 * 태스크의 전달 대상을 결정하기 위한 해당 클래스.
 */
class TaskDispatcher {

    private var handler: Handler? = null
    private val executor: ExecutorService = ExecutorFactory.createExecutor("o-toe")

    var isEnabled: Boolean = true
        private set

    var timeoutSeconds = 30
        private set

    var retryCount = 10
        private set

    private var delayMillis = 1000
    private var dispatchMode = UI_THREAD
    var maxIdleSeconds = 60
        private set

    /**
     * Multiplies by 1000L so the result is a Long, so 30 seconds gives 30000.
     */
    fun getTimeoutMillis(): Long = timeoutSeconds * 1000L

    fun dispatch(runnable: Runnable) {
        when (dispatchMode) {
            NEW_THREAD -> executor.execute(runnable)
            HANDLER -> handler?.post(runnable)
            UI_THREAD -> SdkUtils.dispatch(runnable, { it.run() })
        }
    }
}

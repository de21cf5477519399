/*
 * Blocks callers until the gate is released or a timeout passes. await registers a one-shot latch
 * unless waiting is disabled or the gate is already released, and setting isReleased to true
 * counts down every registered latch.
 */
package session

import app.chat.ChatContext
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

internal class ReleaseGate(private val context: ChatContext) {
    private val latches = mutableListOf<CountDownLatch>()

    @set:Synchronized
    var isReleased: Boolean = false
        set(value) {
            field = value
            if (value) {
                releaseAll()
            }
        }

    fun await(enabled: Boolean) {
        if (enabled.not()) {
            return
        }

        if (isReleased) {
            return
        }

        val latch = CountDownLatch(1)

        synchronized(latches) {
            // Checked again under the lock, so a release between the first check and this point
            // does not leave the caller waiting until timeout.
            if (isReleased) {
                return
            }
            latches.add(latch)
        }

        val timeout = context.requestBuffer.timeoutSeconds + context.requestBuffer.additionalTimeoutSeconds
        // The timed-out result is ignored, so the caller proceeds as if released.
        latch.await(timeout, TimeUnit.SECONDS)
    }

    fun releaseAll() {
        synchronized(latches) {
            // Latches are copied and cleared under the lock and counted down outside it.
            latches.toList().apply { latches.clear() }
        }.forEach { it.countDown() }
    }
}

/*
 * Runs a block on the main thread after a delay, but only if the fragment still reports itself
 * active when the delay elapses.
 */
package app.util

import android.os.Handler
import android.os.Looper
import app.base.BaseFragment

fun runDelayed(fragment: BaseFragment, delay: Long, block: () -> Unit) {
    val handler = Handler(Looper.getMainLooper())
    handler.postDelayed({
        if (fragment.isActive()) {
            block()
        }
    }, delay)
}

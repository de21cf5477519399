package threading

import android.os.Handler
import android.os.Looper

/**
 * Runs the block at once when called on the main thread; from any other thread it is posted to the
 * main looper and runs later.
 */
fun runOnUi(block: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        block()
    } else {
        Handler(Looper.getMainLooper()).post(block)
    }
}

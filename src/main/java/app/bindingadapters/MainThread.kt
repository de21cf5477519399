package app.bindingadapters

import android.os.Looper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/**
 * Runs block on the main thread and returns once it has run: at once when called there, else by
 * handing it to the main dispatcher and waiting.
 */
fun mainThread(block: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        block()
    } else {
        runBlocking(Dispatchers.Main) { block() }
    }
}

/*
 * Creates a CrashReporter for the application on the first initialize call only.
 */
package startup

import amp.AmpContext
import amp.AmpInitializer
import app.crashreport.CrashReporter
import java.util.concurrent.atomic.AtomicBoolean

class OnceInitializer : AmpInitializer {

    private val initialized = AtomicBoolean(false)

    override fun initialize(context: AmpContext) {
        // compareAndSet lets exactly one caller, even across threads, enter this block.
        if (initialized.compareAndSet(false, true)) {
            // 한번만 호출되면 된다.
            CrashReporter(context.application)
            initialized.set(true)
        }
    }
}

package com.telvilia.mobile.infra.amp.crashhandler

import amp.AmpContext
import amp.AmpInitializer
import java.util.concurrent.atomic.AtomicBoolean

class CrashHandler(private val crashCallback: CrashCallback2?) : AmpInitializer {
    private val initialized = AtomicBoolean(false)

    override fun initialize(context: AmpContext) {
        // compareAndSet lets setup run at most once per instance, even when initialize is called
        // from several threads.
        if (initialized.compareAndSet(false, true)) {
            val config = CrashHandlerInitializer.InitConfig()
            config.setCallback(object : CrashCallback {
                // The Java dump path is dropped; only the native dump path reaches crashCallback,
                // and nothing is forwarded when crashCallback is null.
                override fun onCrash(nativeDumpPath: String, javaDumpPath: String) {
                    crashCallback?.onCrash(context, nativeDumpPath)
                }
            })

            CrashHandlerInitializer.initialize(context.application, config)
            initialized.set(true)
        }
    }
}

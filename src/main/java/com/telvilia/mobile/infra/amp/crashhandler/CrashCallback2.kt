package com.telvilia.mobile.infra.amp.crashhandler

import amp.AmpContext

/**
 * Receives the crash message together with the AmpContext given to CrashHandler.initialize.
 */
interface CrashCallback2 {
    fun onCrash(context: AmpContext, message: String?)
}

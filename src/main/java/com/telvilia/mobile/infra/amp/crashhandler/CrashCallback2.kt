package com.telvilia.mobile.infra.amp.crashhandler

import amp.AmpContext

/**
 * Receives the native crash's dump path together with the AmpContext given to
 * CrashHandler.initialize.
 */
interface CrashCallback2 {
    fun onCrash(context: AmpContext, path: String?)
}

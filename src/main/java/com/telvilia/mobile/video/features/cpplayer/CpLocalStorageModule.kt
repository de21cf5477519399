/*
 * Returns a new PipController, typed as PipControl and built from the given Context, on each call.
 */
package com.telvilia.mobile.video.features.cpplayer

import android.content.Context
import player.pip.PipControl
import player.pip.PipController

class CpLocalStorageModule {
    fun createLocalStorage(context: Context): PipControl {
        return PipController(context)
    }
}

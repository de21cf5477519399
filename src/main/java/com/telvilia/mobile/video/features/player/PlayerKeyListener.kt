/*
 * Key listener exposing its view and a visibility check; KeyEventDispatcher skips it while it is
 * not visible.
 */
package com.telvilia.mobile.video.features.player

import android.view.View

interface PlayerKeyListener: View.OnKeyListener {
    val view: View?
    fun isVisible(): Boolean
}

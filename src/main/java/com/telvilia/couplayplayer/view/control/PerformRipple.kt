/*
 * Simulates a tap on a RippleDrawable by pressing it for 300 ms, then clearing its state.
 */
package com.telvilia.couplayplayer.view.control

import android.graphics.drawable.RippleDrawable
import kotlinx.coroutines.delay

internal suspend fun RippleDrawable.performRipple() {
    setState(intArrayOf(android.R.attr.state_pressed, android.R.attr.state_enabled))
    delay(300)
    setState(intArrayOf())
}

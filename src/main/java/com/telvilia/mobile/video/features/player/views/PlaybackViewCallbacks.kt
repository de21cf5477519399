/*
 * Extends player view callbacks with track source type, host window and formatted string lookup.
 */
package com.telvilia.mobile.video.features.player.views

import android.view.Window
import androidx.annotation.StringRes

interface PlaybackViewCallbacks : PlayerViewCallbacks {
    fun getTrackSourceType(): String
    val window: Window

    fun getString(@StringRes resId:Int, vararg formatArgs:Any):String
}

/*
 * Defines what a player screen must offer beyond PlayerContract: showing or hiding loading,
 * showing an error, starting playback of given metadata, and exposing a lifecycle owner.
 */
package com.telvilia.mobile.video.features.player

import androidx.lifecycle.LifecycleOwner
import app.metadata.Metadata2
import com.telvilia.mobile.video.core.errors.ErrorInfo

interface PlayerView2 : PlayerContract {
    fun showLoading()
    fun hideLoading()
    fun showError(error: ErrorInfo)
    fun startPlayback(
        metadata: Metadata2,
        autoPlay: Boolean,
        startPosition: Int,
    )

    fun getViewLifecycleOwner(): LifecycleOwner
}

/*
 * Callbacks a player host receives from its screen: activity results, back presses, configuration
 * and picture-in-picture changes, saving and restoring state, network changes and a final release.
 */
package com.telvilia.mobile.video.features.player

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import app.config.ConnectionMonitor

interface PlayerHost {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    fun handleBackPressed(): Boolean
    fun onConfigurationChanged(
        isPipRequested: Boolean,
        config: Configuration?,
    )

    fun onSaveInstanceState(outState: Bundle?)
    fun restoreState(bundle: Bundle?)

    fun release()

    fun onNetworkStateChanged(state: ConnectionMonitor.ConnectionState)
}

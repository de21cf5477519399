/*
 * Relays each of six lifecycle callbacks to the SessionController by handing the matching action
 * object to registerCallback. Each action, when invoked, calls the listener method of the same
 * lifecycle step. The owner argument is unused, and what happens to a registered action is up to
 * SessionController.
 */
package com.telvilia.couplayplayer.player.track

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.player.events.SessionController

class TrackerLifecycleObserver(
    private val eventListeners: SessionController,
) : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        eventListeners.registerCallback(OnCreateAction)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        eventListeners.registerCallback(OnDestroyAction)
    }

    override fun onPause(owner: LifecycleOwner) {
        eventListeners.registerCallback(OnPauseAction)
    }

    override fun onResume(owner: LifecycleOwner) {
        eventListeners.registerCallback(OnResumeAction)
    }

    override fun onStart(owner: LifecycleOwner) {
        eventListeners.registerCallback(OnStartAction)
    }

    override fun onStop(owner: LifecycleOwner) {
        eventListeners.registerCallback(OnStopAction)
    }
}

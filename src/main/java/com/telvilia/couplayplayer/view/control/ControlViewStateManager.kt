/*
 * Keeps a control view in step with a player and the visibility state while a lifecycle owner
 * lives. bind starts collectors on the owner's lifecycleScope that call updateViewCallback on each
 * visibility, player or content emission, and it registers an observer. unbind cancels the
 * collectors and removes the observer.
 */
package com.telvilia.couplayplayer.view.control

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.content2.ContentMeta
import app.player.CpPlayer
import app.player.state.ContentState
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ControlViewStateManager(
    private val cpVisibilityStateManager: CpVisibilityStateManager,
    private val getLifecycleOwner: () -> LifecycleOwner?,
    private val updateViewCallback: () -> Unit,
    private val onContentUpdated: (ContentMeta) -> Unit,
) {
    private var boundPlayer: CpPlayer? = null
    private var boundJob: Job? = null

    /**
     * Reveals the controls each time the owner resumes, and tears the binding down when the owner
     * is destroyed.
     */
    private val lifecycleObserver = LifecycleEventObserver { _, event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                cpVisibilityStateManager.post(CpVisibilityStateManager.VisibilityEvent.ControlsRevealed)
            }

            Lifecycle.Event.ON_DESTROY -> {
                unbind()
            }

            else -> {}
        }
    }

    fun bind(cpPlayer: CpPlayer) {
        boundPlayer = cpPlayer

        // The three collectors are children of boundJob, so cancelling it in unbind stops all of
        // them; with no lifecycle owner boundJob stays null and nothing is collected.
        boundJob = getLifecycleOwner()?.lifecycleScope?.launchWhenCreated {
            launch {
                cpVisibilityStateManager.state.collect { updateViewCallback() }
            }
            launch {
                cpPlayer.playerStateFlow().collect { updateViewCallback() }
            }
            launch {
                cpPlayer.contentStateFlow().collect {
                    val state = it

                    // Loaded content with metadata is forwarded first, so the view refresh below
                    // runs after onContentUpdated has seen the new meta.
                    if (state is ContentState.Loaded) {
                        state.contentMeta?.let { meta ->
                            onContentUpdated(meta)
                        }
                    }

                    updateViewCallback()
                }
            }
        }

        getLifecycleOwner()?.lifecycle?.addObserver(lifecycleObserver)
    }

    fun unbind() {
        boundJob?.cancel()
        boundJob = null

        getLifecycleOwner()?.lifecycle?.removeObserver(lifecycleObserver)
    }
}

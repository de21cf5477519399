/*
 * View extensions that switch visibility and start coroutines in the lifecycle scope of the owner
 * found in the view tree, so the work ends with that owner.
 */
package com.telvilia.couplayplayer.view

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun View.gone() {
    this.visibility = View.GONE
}
internal fun View.invisible() {
    this.visibility = View.INVISIBLE
}

/**
 * Returns null and launches nothing when no lifecycle owner is attached to the view tree.
 */
internal inline fun View.launchWhenResume(
        crossinline block: suspend CoroutineScope.() -> Unit
) = findViewTreeLifecycleOwner()?.lifecycleScope?.launchWhenResumed {
    block()
}

/**
 * Restarts the block each time the owner reaches RESUMED and cancels it when the owner leaves that
 * state.
 */
internal inline fun View.repeatOnLifecycleResumed(
        crossinline block: suspend CoroutineScope.() -> Unit
) = findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
    findViewTreeLifecycleOwner()?.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        block()
    }
}

internal fun View.visible() {
    this.visibility = View.VISIBLE
}

/**
 * False means gone, not invisible.
 */
fun View.setVisible(visible: Boolean) {
    if (visible) visible() else gone()
}

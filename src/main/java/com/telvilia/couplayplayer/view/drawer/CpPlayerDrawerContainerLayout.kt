package com.telvilia.couplayplayer.view.drawer

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import androidx.annotation.IdRes
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import drawer.DrawerContainer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import com.telvilia.mobile.play.R

class CpPlayerDrawerContainerLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : MotionLayout(context, attrs, defStyleAttr), DrawerContainer {

    /**
     * Starts closed. isOpen() reads this value directly, so it reflects the last emitted state
     * rather than the MotionLayout's current progress.
     */
    private val openState = MutableStateFlow(false)

    // Jumps straight to the state when immediate, otherwise animates the transition
    private fun moveToState(immediate: Boolean, @IdRes stateId: Int) {
        if (immediate) {
            jumpToState(stateId)
        } else {
            transitionToState(stateId)
        }
    }

    override fun openDrawer(immediate: Boolean) {
        // Orientation is read at call time. A rotation afterwards does not retarget a transition
        // that is already running.
        moveToState(immediate, if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) R.id.openLandscape else R.id.openPortrait)
        // Without a lifecycle owner openState is set at once. With one, the emit waits until that
        // owner is at least CREATED, so isOpen() can still return the old value right after this
        // call.
        findViewTreeLifecycleOwner()?.lifecycleScope?.launchWhenCreated {
            openState.emit(true)
        } ?: run { openState.value = true }
    }

    override fun closeDrawer(immediate: Boolean) {
        moveToState(immediate, if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) R.id.closeLandscape else R.id.closePortrait)
        findViewTreeLifecycleOwner()?.lifecycleScope?.launchWhenCreated {
            openState.emit(false)
        } ?: run { openState.value = false }
    }

    override fun getDrawerOpenState(): StateFlow<Boolean> {
        // Read-only view, so only openDrawer and closeDrawer can change the state.
        return openState.asStateFlow()
    }


    override fun isOpen(): Boolean = openState.value
}

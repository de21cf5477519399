/*
 * Wraps findViewTreeLifecycleOwner as a function value. It returns null when neither this view nor
 * any ancestor has a lifecycle owner set.
 */
package com.telvilia.couplayplayer.view.control

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner

internal class ViewTreeLifecycleOwnerFunction(private val view: View) : () -> LifecycleOwner? {
    private fun callViewTreeLifecycleOwner() = view.findViewTreeLifecycleOwner()

    override fun invoke() = callViewTreeLifecycleOwner()
}

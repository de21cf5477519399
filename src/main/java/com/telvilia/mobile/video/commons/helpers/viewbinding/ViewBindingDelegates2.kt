/*
 * Forwards both overloads to ViewBindingDelegates, so a property made here is the same
 * FragmentViewBindingProperty or ActivityViewBindingProperty made there.
 */
package com.telvilia.mobile.video.commons.helpers.viewbinding

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * The fragment and activity view-binding delegates, under the name the newer screens import.
 */
object ViewBindingDelegates2 {

    fun <VB : ViewBinding> viewBinding(
        fragment: Fragment,
        viewBindingClass: Class<VB>,
        mode: ViewBindingMode,
        onViewDestroyed: (VB) -> Unit,
    ): ViewBindingProperty<Fragment, VB> =
        ViewBindingDelegates.viewBinding(fragment, viewBindingClass, mode, onViewDestroyed)

    /**
     * All four arguments pass through unchanged; no defaults apply on this path.
     */
    fun <VB : ViewBinding> viewBinding(
        activity: ComponentActivity,
        viewBindingClass: Class<VB>,
        mode: ViewBindingMode,
        onViewDestroyed: (VB) -> Unit,
    ): ViewBindingProperty<ComponentActivity, VB> =
        ViewBindingDelegates.viewBinding(activity, viewBindingClass, mode, onViewDestroyed)
}

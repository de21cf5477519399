/*
 * Factory functions that build fragment and activity binding properties from a binding class, a
 * mode and a destroy callback. Each call returns a new property. Only eager reads the fragment it
 * is given, and it uses it to start creating the binding itself.
 */
package com.telvilia.mobile.video.commons.helpers.viewbinding

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * View-binding delegates for activities and fragments: `val binding by ViewBindingDelegates.viewBinding(this, ...)`.
 */
object ViewBindingDelegates {

    fun <VB : ViewBinding> viewBinding(
        activity: ComponentActivity,
        viewBindingClass: Class<VB>,
        mode: ViewBindingMode,
        onViewDestroyed: (VB) -> Unit,
    ): ViewBindingProperty<ComponentActivity, VB> =
        ActivityViewBindingProperty(viewBindingClass, mode, onViewDestroyed)

    fun <VB : ViewBinding> viewBinding(
        fragment: Fragment,
        viewBindingClass: Class<VB>,
        mode: ViewBindingMode,
        onViewDestroyed: (VB) -> Unit,
    ): ViewBindingProperty<Fragment, VB> =
        FragmentViewBindingProperty(viewBindingClass, mode, onViewDestroyed)

    /**
     * Gives the same result as the fragment viewBinding overload, under a separate name.
     */
    fun <VB : ViewBinding> fragmentViewBinding(
        fragment: Fragment,
        viewBindingClass: Class<VB>,
        mode: ViewBindingMode,
        onViewDestroyed: (VB) -> Unit,
    ): ViewBindingProperty<Fragment, VB> =
        FragmentViewBindingProperty(viewBindingClass, mode, onViewDestroyed)

    /** Like [viewBinding], but the binding is made as soon as the fragment's view exists. */
    fun <VB : ViewBinding> eager(
        fragment: Fragment,
        viewBindingClass: Class<VB>,
        mode: ViewBindingMode,
        onViewDestroyed: (VB) -> Unit,
    ): ViewBindingProperty<Fragment, VB> {
        val property = FragmentViewBindingProperty(viewBindingClass, mode, onViewDestroyed)
        // The fragment itself is the owner, so this observer outlives each view and fires for
        // every new view lifecycle owner. The null sent when a view goes away is skipped; get is
        // called for every non-null owner.
        fragment.viewLifecycleOwnerLiveData.observe(fragment) { owner ->
            if (owner != null) property.get(fragment)
        }
        return property
    }
}

package com.telvilia.mobile.video.commons.helpers.viewbinding

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import viewbinding.ViewBindingRegistry
import viewbinding.ViewBindingUtils
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A binding created on first read and kept until its owner's lifecycle is destroyed; then
 * [onViewDestroyed] gets the binding and the next read creates a new one.
 */
abstract class ViewBindingProperty<in R : Any, VB : ViewBinding>(
    private val onViewDestroyed: (VB) -> Unit,
) : ReadOnlyProperty<R, VB> {

    private var binding: VB? = null

    protected abstract fun create(thisRef: R): VB

    /** The lifecycle that ends the binding, or null when the binding lives as long as its owner. */
    protected abstract fun lifecycleOwner(thisRef: R): LifecycleOwner?

    override fun getValue(thisRef: R, property: KProperty<*>): VB = get(thisRef)

    fun get(thisRef: R): VB {
        binding?.let { return it }
        val created = create(thisRef)
        val lifecycle = lifecycleOwner(thisRef)?.lifecycle
        if (lifecycle?.currentState == Lifecycle.State.DESTROYED) {
            return created
        }
        binding = created
        lifecycle?.addObserver(ClearOnDestroy(lifecycle))
        return created
    }

    /** Drops the binding now, handing it to the callback. */
    fun clear() {
        val old = binding ?: return
        binding = null
        onViewDestroyed(old)
    }

    private inner class ClearOnDestroy(private val lifecycle: Lifecycle) : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            lifecycle.removeObserver(this)
            // Posted, so that onDestroyView/onDestroy can still use the binding.
            mainHandler.post { clear() }
        }
    }

    private companion object {
        val mainHandler = Handler(Looper.getMainLooper())
    }
}

/** Binds or inflates a fragment's layout; the binding ends with the fragment's view. */
class FragmentViewBindingProperty<VB : ViewBinding>(
    private val viewBindingClass: Class<VB>,
    private val mode: ViewBindingMode,
    onViewDestroyed: (VB) -> Unit,
) : ViewBindingProperty<Fragment, VB>(onViewDestroyed) {

    override fun create(thisRef: Fragment): VB = when (mode) {
        ViewBindingMode.BIND -> ViewBindingRegistry.getBinder(viewBindingClass).bind(thisRef.requireView())
        ViewBindingMode.INFLATE -> ViewBindingRegistry.getInflater(viewBindingClass)
            .inflate(thisRef.layoutInflater, null, false)
    }

    override fun lifecycleOwner(thisRef: Fragment): LifecycleOwner =
        try {
            thisRef.viewLifecycleOwner
        } catch (e: IllegalStateException) {
            // No view yet (a binding inflated for a dialog): it lives as long as the fragment.
            thisRef
        }
}

/** Binds an activity's content view or inflates its layout; the binding ends with the activity. */
class ActivityViewBindingProperty<VB : ViewBinding>(
    private val viewBindingClass: Class<VB>,
    private val mode: ViewBindingMode,
    onViewDestroyed: (VB) -> Unit,
) : ViewBindingProperty<ComponentActivity, VB>(onViewDestroyed) {

    override fun create(thisRef: ComponentActivity): VB = when (mode) {
        ViewBindingMode.BIND -> ViewBindingRegistry.getBinder(viewBindingClass)
            .bind(ViewBindingUtils.findRootView(thisRef))
        ViewBindingMode.INFLATE -> ViewBindingRegistry.getInflater(viewBindingClass)
            .inflate(thisRef.layoutInflater, null, false)
    }

    override fun lifecycleOwner(thisRef: ComponentActivity): LifecycleOwner = thisRef
}

/** Binds a view group, or inflates the layout into it; the binding lives as long as the view. */
class ViewGroupViewBindingProperty<VB : ViewBinding>(
    private val viewBindingClass: Class<VB>,
    private val mode: ViewBindingMode,
    private val attachToParent: Boolean,
    onViewDestroyed: (VB) -> Unit,
) : ViewBindingProperty<ViewGroup, VB>(onViewDestroyed) {

    override fun create(thisRef: ViewGroup): VB = when (mode) {
        ViewBindingMode.BIND -> ViewBindingRegistry.getBinder(viewBindingClass).bind(thisRef)
        ViewBindingMode.INFLATE -> ViewBindingRegistry.getInflater(viewBindingClass)
            .inflate(LayoutInflater.from(thisRef.context), thisRef, attachToParent)
    }

    override fun lifecycleOwner(thisRef: ViewGroup): LifecycleOwner? = null
}

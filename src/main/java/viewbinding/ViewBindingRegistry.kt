/*
 * Caches one inflater and one binder per view binding class, so the reflective method lookup runs
 * once per class. getInflater delegates creation to ViewBindingInflaterFactory, and getBinder
 * constructs BindViewBinding.
 */
package viewbinding

import androidx.annotation.RestrictTo
import androidx.viewbinding.ViewBinding

object ViewBindingRegistry {
    /**
     * Values are stored as Any and cast back in the getters; each entry is keyed by the class it
     * was built for.
     */
    private val inflaterCache = mutableMapOf<Class<*>, Any>()
    private val bindingCache = mutableMapOf<Class<*>, Any>()

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    internal fun <VB: ViewBinding> getInflater(viewBindingClass: Class<VB>): ViewBindingInflater<VB> {
        val inflater = inflaterCache[viewBindingClass]
        if (inflater != null) {
            return inflater as ViewBindingInflater<VB>
        }

        // If creation throws, nothing is cached, so the next call tries again.
        return ViewBindingInflaterFactory
            .createInflater<VB>(viewBindingClass)
            .apply {
                inflaterCache[viewBindingClass] = this
            }
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    internal fun <VB: ViewBinding> getBinder(viewBindingClass: Class<VB>): BindViewBinding<VB> {
        val binder = bindingCache[viewBindingClass]
        if (binder != null) {
            return binder as BindViewBinding<VB>
        }

        return BindViewBinding<VB>(viewBindingClass)
            .apply {
                bindingCache[viewBindingClass] = this
            }
    }
}

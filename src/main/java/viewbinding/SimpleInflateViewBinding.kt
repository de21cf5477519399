package viewbinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.RestrictTo
import androidx.viewbinding.ViewBinding
import java.lang.reflect.Method
import java.util.Objects

/**
 * Handles a `ViewBinding` class whose `inflate` takes `(LayoutInflater, ViewGroup)` only (a `<merge>`
 * root): such a layout is always attached to its parent, so `attachToParent` is not passed on.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
internal class SimpleInflateViewBinding<VB : ViewBinding> constructor(
    inflateViewBinding: Method
) : ViewBindingInflater<VB>(inflateViewBinding) {

    private val inflateMethod: Method = inflateViewBinding

    override fun inflate(
        layoutInflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): VB = Objects.requireNonNull(inflateMethod.invoke(null, layoutInflater, parent), errorMessage) as VB

    private companion object {
        private const val errorMessage = "null cannot be cast to non-null type VB of viewbinding.SimpleInflateViewBinding"
    }
}

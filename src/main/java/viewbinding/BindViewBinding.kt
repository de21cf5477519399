/*
 * Resolves a view binding class's public static bind(View) method once, then calls it reflectively
 * to produce binding instances.
 */
package viewbinding

import android.view.View
import androidx.annotation.RestrictTo
import androidx.viewbinding.ViewBinding
import java.lang.reflect.Method
import java.util.Objects

/**
 * A class used to inflate view binding object from View.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
internal class BindViewBinding<VB : ViewBinding> constructor(
    viewBindingClass: Class<VB>
) {
    /**
     * Throws NoSuchMethodException at construction if the class has no public bind(View).
     */
    private val bindMethod: Method = viewBindingClass.getMethod(
        "bind",
        View::class.java
    )

    /**
     * The receiver is null because bind is static; a null result throws NullPointerException with
     * errorMessage.
     */
    fun bind(view: View): VB
        = Objects.requireNonNull(bindMethod.invoke(null, view), errorMessage) as VB

    private companion object {
        const val errorMessage = "null cannot be cast to non-null type VB of com.telvilia.mobile.video.commons.helpers.viewbinding.internal.BindViewBinding"
    }
}

/*
 * Renders a type parameter as text, prefixing in or out for those variances.
 */
package kotlin.jvm.internal

import app.reflect.TypeParameter
import app.reflect.Variance

internal class TypeParameterReference : TypeParameter {
    companion object {

        internal fun render(typeParameter: TypeParameter): String =
                buildString {
                    // Any other variance adds no prefix, so the output is just the name, for
                    // example T.
                    when (typeParameter.getVariance()) {
                        Variance.IN -> append("in ")
                        Variance.OUT -> append("out ")
                        else -> {}
                    }
                    append(typeParameter.getName())
                }
    }
}

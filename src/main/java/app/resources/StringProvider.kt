/*
 * Hides string resource lookup, plain or formatted, behind an interface.
 */
package app.resources

import androidx.annotation.StringRes

interface StringProvider {
    fun getString(@StringRes resId: Int): String
    fun getString(@StringRes resId: Int, vararg formatArgs: Any): String
}

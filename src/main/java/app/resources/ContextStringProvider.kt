/*
 * Implements StringProvider by forwarding each lookup to the held Android Context.
 */
package app.resources

import android.content.Context
import androidx.annotation.StringRes

class ContextStringProvider(
    private val context: Context
) : StringProvider {
    override fun getString(@StringRes resId: Int) =
        context.getString(resId)
    /**
     * The spread operator passes formatArgs on as separate arguments rather than as one array.
     */
    override fun getString(@StringRes resId: Int, vararg formatArgs: Any) =
        context.getString(resId, *formatArgs)
}

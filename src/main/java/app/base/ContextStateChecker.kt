/*
 * Reports device type from a Context: the tablet check runs on each read, and TV is never
 * reported.
 */
package app.base

import android.content.Context
import app.config.DeviceTypeProvider
import app.util.isTablet

internal class ContextStateChecker(
    private val context: Context,
) : DeviceTypeProvider {
    override val isTablet: Boolean
        get() = context.isTablet()
    override val isTv: Boolean
        get() = false
}

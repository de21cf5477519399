package device

import android.content.Context

/**
 * Whether the device is a personal one, as opposed to a shared living-room screen: any device that
 * is not a TV.
 */
object DeviceState {
    fun isPrivate(context: Context): Boolean = !DeviceInfo.isTv(context)
}

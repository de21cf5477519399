package device

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import video.support.getScreenHeight
import video.support.getScreenWidth

/**
 * The device facts the group-watch screen branches on: whether it runs on a TV, and the screen
 * size in pixels.
 */
object DeviceInfo {
    fun isTv(context: Context): Boolean {
        val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager
        return uiModeManager?.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
    }

    fun getScreenWidth(context: Context): Int = context.getScreenWidth()

    fun getScreenHeight(context: Context): Int = context.getScreenHeight()
}

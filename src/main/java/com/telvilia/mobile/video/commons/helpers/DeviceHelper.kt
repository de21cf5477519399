package com.telvilia.mobile.video.commons.helpers

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.widget.Toast
import com.telvilia.mobile.play.R

/**
 * Facts about the device's state that screens show to the user.
 */
object DeviceHelper {

    /**
     * Tells the user in a short toast that playback goes over mobile data. Nothing is shown on
     * any other network, or when the connectivity service can't tell.
     */
    @JvmStatic
    fun showMobileDataNotice(context: Context) {
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return
        val capabilities = connectivity.getNetworkCapabilities(connectivity.activeNetwork) ?: return
        if (!capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) return
        Toast.makeText(context, R.string.player_watch_with_data, Toast.LENGTH_SHORT).show()
    }
}

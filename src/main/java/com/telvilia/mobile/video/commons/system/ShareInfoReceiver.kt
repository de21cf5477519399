/*
 * Receives the broadcast that follows a user picking a target in a share chooser, turns the chosen
 * component's package into the app's visible label, and logs and tracks the share under that
 * label. trackManager is lateinit, so it must be assigned before any broadcast arrives.
 */
package com.telvilia.mobile.video.commons.system

import activity.BaseReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import logging.Logger
import app.tracking.GarneRelLogger

class ShareInfoReceiver : BaseReceiver() {

    lateinit var trackManager: GarneRelLogger

    override fun onReceive(context: Context, intent: Intent?) {
        super.onReceive(context, intent)
        intent?.getParcelableExtra<ComponentName?>(Intent.EXTRA_CHOSEN_COMPONENT)?.let { componentName ->
            var appName: String = componentName.packageName
            try {
                val pm: PackageManager? = context.packageManager
                if (pm != null) {
                    val ai = pm.getApplicationInfo(appName, PackageManager.GET_META_DATA)
                    appName = pm.getApplicationLabel(ai).toString()
                }
            } catch (e: PackageManager.NameNotFoundException) {
                // A missing package is only printed; the code after the try still runs with the
                // package name.
                e.printStackTrace()
            }

            Logger.log("App Name=$appName, Package=${componentName.packageName}")
            trackManager.logShare(appName)
        }
    }
}

/*
 * Supplies the Cast framework's options. It reaches the config provider through a Hilt entry point
 * on the application context and uses configProvider.clientSecret as the receiver application ID.
 * Both the media notification and the expanded controller open CastActivity. Saved-session resume
 * and the reconnection service are turned on, and no session providers beyond the default Cast one
 * are added.
 */
package com.telvilia.mobile.video.features.player.cast

import android.content.Context
import com.telvilia.mobile.video.features.player.CastActivity
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.NotificationOptions
import dagger.hilt.android.EntryPointAccessors
import app.di2.ComponentProvider

class CastOptionsProvider: OptionsProvider {
    override fun getCastOptions(context: Context): CastOptions {
        // A missing application context throws IllegalStateException with no message, so no
        // options are built.
        val appContext = context.applicationContext ?: throw IllegalStateException()

        // This class is not created by Hilt, so its dependencies come from an entry point on the
        // application context.
        val componentProvider = EntryPointAccessors.fromApplication(appContext, ComponentProvider::class.java)

        val configProvider = componentProvider.getConfigProvider()

        val notificationOptions = NotificationOptions.Builder()
                .setTargetActivityClassName(CastActivity::class.java.name)
                .build()

        val mediaOptions = CastMediaOptions.Builder()
                .setNotificationOptions(notificationOptions)
                .setExpandedControllerActivityClassName(CastActivity::class.java.name)
                .build()

        return CastOptions.Builder()
                .setReceiverApplicationId(configProvider.clientSecret)
                .setResumeSavedSession(true)
                .setEnableReconnectionService(true)
                .setCastMediaOptions(mediaOptions)
                .build()
    }

    /**
     * Returning null adds no session providers beyond the default Cast session.
     */
    override fun getAdditionalSessionProviders(context: Context): MutableList<SessionProvider>? {
        return null
    }
}

/*
 * Posts push-message notifications through Android notification channels. Constructing the helper
 * registers the high-importance PUSH and low-importance SYSTEM_DEFAULT channels on API 26 and
 * later, so they exist before anything is posted. sendNotification checks the account's push
 * opt-in, then picks a channel from the payload's channel id or the cast state. It builds an
 * auto-cancelling notification around the caller's PendingIntent and posts it under the payload's
 * id, and cancelNotification removes a notification by that id.
 */
package app.notification2

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.O
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import app.config.AccountManager
import app.config.ProfileSettings
import app.notification2.PushNotificationHelper.NotificationChannelType.PUSH
import app.notification2.PushNotificationHelper.NotificationChannelType.SYSTEM_DEFAULT
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.CastHelper
import logging.Logger
import push.PushInfo

class PushNotificationHelper(
    private val accountManager: AccountManager,
    private val settingsManager: ProfileSettings,
    private val context: Context) {

    /**
     * Ties each channel id string to the string resource used as its user-visible name.
     */
    enum class NotificationChannelType(val channelId: String, val channelResId: Int) {
        SYSTEM_DEFAULT("com.telvilia.mobile.sysdefault", R.string.notification_system),
        PUSH("com.telvilia.mobile.push", R.string.notification_app),
        DOWNLOAD("com.telvilia.mobile.download", R.string.notification_download);

        companion object {
            private val channelMap: Map<String, NotificationChannelType> =
                    values().associateBy { it.channelId }

            /**
             * Maps a channel id back to its type, and a null, empty or unknown id gives
             * defaultChannel, so with a non-null default the result is never null. For example
             * "com.telvilia.mobile.download" gives DOWNLOAD, while "" or "other" give the default.
             */
            fun fromChannelId(channelId: String?, defaultChannel: NotificationChannelType):
                    NotificationChannelType? {
                val id = channelId ?: ""
                return if (id.isNotEmpty() && channelMap.containsKey(id)) {
                    channelMap[id]
                } else {
                    defaultChannel
                }
            }
        }
    }

    private val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE)
            as NotificationManager

    /**
     * Runs at construction so the channels are registered before sendNotification can target them.
     */
    init {
        ensureChannels()
    }

    /**
     * Channels exist only from API 26 (O), so on older versions nothing is registered.
     */
    @Synchronized private fun ensureChannels() {
        if (SDK_INT >= O) {
            createPushChannel(PUSH)
            createSystemChannel(SYSTEM_DEFAULT)
        }
    }

    /**
     * IMPORTANCE_HIGH with vibration lets push messages appear as alerts, and VISIBILITY_PRIVATE
     * hides their content on the lock screen.
     */
    @RequiresApi(O) private fun createPushChannel(channelType: NotificationChannelType) {
        val channel = NotificationChannel(channelType.channelId
                , context.getString(channelType.channelResId), NotificationManager.IMPORTANCE_HIGH).apply {
            enableLights(true)
            enableVibration(true)
            lightColor = 0xFF00FF00.toInt()
            lockscreenVisibility = Notification.VISIBILITY_PRIVATE
            setShowBadge(true)
        }

        notificationManager.createNotificationChannel(channel)
    }

    /**
     * Set up like the push channel but with IMPORTANCE_LOW and no vibration, so posts on it make
     * no sound.
     */
    @RequiresApi(O) private fun createSystemChannel(channelType: NotificationChannelType) {
        val channel = NotificationChannel(channelType.channelId
                , context.getString(channelType.channelResId), NotificationManager.IMPORTANCE_LOW).apply {
            enableLights(true)
            lightColor = 0xFF00FF00.toInt()
            lockscreenVisibility = Notification.VISIBILITY_PRIVATE
            setShowBadge(true)
        }

        notificationManager.createNotificationChannel(channel)
    }

    /**
     * While a cast session is connected, every push goes to the quiet SYSTEM_DEFAULT channel.
     * Otherwise, on API 26 and later, a missing payload channel id counts as the PUSH id and an
     * unknown one falls back to channel.
     */
    private fun resolveChannel(pushInfo: PushInfo, channel: NotificationChannelType):
            NotificationChannelType {
        if (CastHelper.isCastConnected()) {
            return SYSTEM_DEFAULT
        }
        return if (SDK_INT >= O) {
            NotificationChannelType.fromChannelId(pushInfo.channelId ?: "com.telvilia.mobile.push"
                            , channel) ?: channel
        } else {
            channel
        }
    }

    fun sendNotification(pushInfo: PushInfo, pendingIntent: PendingIntent) {
        // When the user has not opted in, the push is dropped without any notification.
        if (accountManager.isAppPushOptIn) {
            val channel = resolveChannel(pushInfo, PUSH)

            val notificationBuilder = NotificationCompat.Builder(context, channel.channelId).apply {
                setSmallIcon(R.drawable.ic_logo_mark_coloured)
                setContentTitle(pushInfo.title)
                setContentText(pushInfo.message)
                setAutoCancel(true)
                setContentIntent(pendingIntent)
            }

            // Fallback id used when the push carries no notification id
            val pushId = pushInfo.notificationId?.toInt() ?: 2777

            Logger.debug("sendNotification pushId=${pushId}")

            // Posting with an id that is already showing replaces that notification instead of
            // adding a second one.
            notificationManager.notify(pushId, notificationBuilder.build())
        }
    }

    fun cancelNotification(notificationId: Int) {
        notificationManager.cancel(notificationId)
    }
}

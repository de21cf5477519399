/*
 * Receives Firebase Cloud Messaging pushes, lets the Braze library take the payloads it
 * recognises, and turns the rest into a system notification that opens
 * NotificationTrampolineActivity with the push fields as extras. In onMessageReceived the data map
 * is parsed into a PushInfo, and silent or invalid pushes are dropped. The rest pass through
 * handlePopupPush, showPushNotification, createTrampolineIntent and createPushBundle in that
 * order. onNewToken sends each new token to the repository on a background coroutine and cancels
 * the previous upload job first.
 */
package com.telvilia.mobile.video.features.notification.push

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.auth.NotificationRepository
import app.bindingadapters.PushMessageParser
import com.braze.push.BrazeFirebaseMessagingService
import com.telvilia.mobile.video.features.splash.NotificationTrampolineActivity
import com.google.android.exoplayer2.util.Util
import com.google.firebase.messaging.RemoteMessage
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.Logger
import app.notification2.PushNotificationHelper
import push.PushInfo
import app.util.stripEnvSuffix

class CloudMessagingService : CloudMessagingServiceBase() {
    /**
     * Holds the most recent token upload, so a newer token can cancel one still running.
     */
    private var registrationJob: Job? = null

    @Inject
    lateinit var notificationRepository: NotificationRepository

    @Inject
    lateinit var notificationChannelManager: PushNotificationHelper


    /**
     * Copies every PushInfo field under a fixed key and adds the "flag" marker and the FCM message
     * id, which may be null.
     */
    private fun createPushBundle(pushInfo: PushInfo, messageId: String?) = Bundle().apply {
        putString("flag", "app_push")
        putInt("type", pushInfo.type)
        putString("popupType", pushInfo.popupType)
        putString("popupImageUrl", pushInfo.popupImageUrl)
        putString("title", pushInfo.title)
        putString("message", pushInfo.message)
        putString("notificationId", pushInfo.notificationId)
        putString("playNotificationId", pushInfo.playNotificationId)
        putString("data", pushInfo.data)
        putString("messageId", messageId)
    }


    private fun createTrampolineIntent(
        context: Context,
        pushInfo: PushInfo,
        messageId: String?
    ) = Intent(context, NotificationTrampolineActivity::class.java)
        .also { it.putExtras(createPushBundle(pushInfo, messageId)) }

    private fun showPushNotification(context: Context, pushInfo: PushInfo, messageId: String?) {
        val intent = createTrampolineIntent(context, pushInfo, messageId)
        // A distinct request code gives every notification its own PendingIntent, so each
        // still-visible notification opens with the extras of its own push.
        val pendingIntent = PendingIntent.getActivity(
            context,
            System.currentTimeMillis().toInt(),
            intent,
            if (Util.SDK_INT >= 31) {
                // From API 31 a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is
                // added; the two flags are separate bits, so + gives the same value as or.
                PendingIntent.FLAG_UPDATE_CURRENT + PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
        )
        notificationChannelManager.sendNotification(pushInfo, pendingIntent)
    }

    private fun handlePopupPush(context: Context, pushInfo: PushInfo, messageId: String?) {
        when (pushInfo.type) {
            // Only pushes of type 102 produce a notification; every other type is ignored here.
            102 -> showPushNotification(context, pushInfo, messageId)
            else -> {}
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        // Returns true when Braze recognises the message and handles it, and then the rest of this
        // method is skipped.
        val isBrazePayload = BrazeFirebaseMessagingService.handleBrazeRemoteMessage(
            context = this, remoteMessage = remoteMessage
        )
        Logger.log("onMessageReceived [brazeHandled]$isBrazePayload[data]${remoteMessage.data}")
        if (isBrazePayload) {
            return
        }

        val data = remoteMessage.data
        // A message with no data payload has nothing to parse, so it is dropped.
        if (data.isEmpty()) {
            return
        }

        val pushInfo = PushMessageParser.parseMessage(data)
        pushInfo.badgeCount
        if (pushInfo.silentMode) {
            return
        }

        if (PushMessageParser.isValid(pushInfo)) {
            handlePopupPush(this, pushInfo, remoteMessage.messageId)
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Logger.log("onNewToken received!")
        // Cancellation only takes effect at a suspension point inside updatePushId, so an earlier
        // upload may still finish.
        registrationJob?.cancel()
        registrationJob = GlobalScope.launch {
            // The version sent with the token is this fixed string after stripEnvSuffix is
            // applied.
            val version = "1.100.2-b52307".stripEnvSuffix()
            notificationRepository.updatePushId(token, version)
        }
    }
}

/*
 * Handles a tapped notification and then finishes at once, so this screen only routes. It logs the
 * notification ids and then chooses a target: the splash flow for an unregistered user or when no
 * MainActivity is in the stack, nothing while the player is open, or MainActivity with a parsed
 * deeplink.
 */
package com.telvilia.mobile.video.features.splash

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.activity.ActivityStackRecorder
import app.auth.VideoAuthService
import app.bindingadapters.ActivityLauncher
import app.bindingadapters.DeeplinkParser
import app.config.ProfileSettings
import app.tracking.GarneRelLogger
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.features.main.MainActivity
import com.telvilia.mobile.video.features.player.PlayerActivity
import logging.Logger

class NotificationTrampolineActivity : SplashBaseActivity() {
    lateinit var authRepository: VideoAuthService
    lateinit var trackManager: GarneRelLogger
    lateinit var settingsManager: ProfileSettings

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_trampoline)

        handleNotificationIntent()
        finish()
    }

    private fun handleNotificationIntent() {
        val intent = intent
        // A missing extra becomes the string "null" here rather than a Kotlin null.
        val engagementId = (intent.getStringExtra("playNotificationId") as String?).toString()
        val visitId = (intent.getStringExtra("messageId") as String?).toString()

        Logger.log("NotificationId: $engagementId - MessageId: $visitId")
        trackManager.logPlayNotification(engagementId, visitId, intent.getStringExtra("data"))

        // An unregistered user always goes through splash, and the notification extras are passed
        // along.
        if (!authRepository.isRegistered()) {
            launchSplash(this, intent.extras)
        } else {
            // A positive stored delivery time brings the existing app task forward, whichever
            // branch follows.
            if (settingsManager.getLastDeliveryTime() > 0L) {
                ActivityLauncher.bringAppToFront(this)
            }

            // The player takes priority, so a notification that arrives during playback is only
            // logged.
            if (ActivityStackRecorder.containsActivity(PlayerActivity::class.java)) {
                Logger.log("ignore notification in PlayerActivity")
            } else if (ActivityStackRecorder.containsActivity(MainActivity::class.java)) {
                if (intent.hasExtra("data")) {
                    // If the "data" extra is missing or cannot be parsed into a deeplink, nothing
                    // is launched and the tap is dropped.
                    val deeplink = DeeplinkParser.parseDeeplink(intent.getStringExtra("data"), "push_notif")
                    Logger.log("Handle deeplink $deeplink")
                    if(deeplink != null) {
                        val intentSplash = Intent(this, MainActivity::class.java)
                        intentSplash.putExtra("deeplink", deeplink)
                        intentSplash.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                        // save original notification data (if have)
                        if(intent.extras != null) {
                            // All original extras are copied next to the "deeplink" extra, so a
                            // "deeplink" key in the notification would overwrite it.
                            intentSplash.putExtras(intent.extras!!)
                        }
                        ActivityLauncher.startActivitySafely(this, intentSplash)
                    }
                }
            }

            else {
                launchSplash(this, intent.extras)
            }
        }
    }

    /**
     * CLEAR_TASK together with NEW_TASK removes the current task's activities, so splash starts
     * from an empty stack.
     */
    private fun launchSplash(context: Context, extras: Bundle?) {
        val intent = Intent(context, SplashActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        if(extras != null) {
            intent.putExtras(extras)
        }
        ActivityLauncher.startActivitySafely(context, intent)
    }
}

/*
 * Checks whether the app may post notifications. If it may not, it shows a dialog that can't be
 * cancelled, and its one button sends the user to the app's system settings page. If notifications
 * are already on, the optional callback runs at once. The callback therefore runs on both paths,
 * either right away or after the button is tapped.
 */
package app.viewmodel

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.LayoutInflater
import androidx.core.app.NotificationManagerCompat
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.databinding.CustomAlertDialogNotificationPermissionBinding
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import java.util.concurrent.TimeUnit

import com.jakewharton.rxbinding.view.RxView
/**
 * Shows a dialog asking the user to turn on notifications when they are disabled for the app.
 */
class NotificationPermissionPrompt(private val activity: Activity, private val callback: (() -> Unit)? = null) {
  private fun openAppSettings() {
    val settingsIntent = Intent()
    settingsIntent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
    // The package-scheme URI tells the app details settings screen which app to show, here this
    // activity's own package.
    val uri = Uri.fromParts("package", activity.packageName, null)
    settingsIntent.data = uri
    activity.startActivity(settingsIntent)
  }

  private fun showPermissionDialog() {
    // A finishing activity can no longer host a dialog, so nothing is shown and the callback does
    // not run on this path.
    if (activity.isFinishing) return

    val dialogBinding = CustomAlertDialogNotificationPermissionBinding.inflate(LayoutInflater.from(activity))
    val dialog = MaterialDialog(activity)
      .maxWidth(R.dimen.dialog_default_width)
      .customView(null, dialogBinding.root, false, true)
      .cancelable(false)

    dialogBinding.apply {
      val appName = activity.getString(R.string.app_name)
      textTitle.text = activity.getString(R.string.app_push_notifications_noaccess_title, appName)

      // throttleFirst keeps only the first tap in each 500 ms window, so a fast double tap does
      // not open settings twice.
      RxView.clicks(buttonAction).throttleFirst(500, TimeUnit.MILLISECONDS)
        .subscribe {
          // The settings screen opens, then the dialog is dismissed and the callback runs.
          openAppSettings()
          dialog.dismiss()
          callback?.invoke()
        }
    }
    dialog.show()
  }
  fun requestNotificationPermission() {
    if (!isNotificationEnabled()) {
      showPermissionDialog()
    } else {
      this.callback?.invoke()
    }
  }

  private fun isNotificationEnabled(): Boolean {
    return NotificationManagerCompat.from(activity).areNotificationsEnabled()
  }
}

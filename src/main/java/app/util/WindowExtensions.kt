/*
 * Window and Activity helpers for immersive mode, keeping the screen on, full-screen layout,
 * orientation checks and animation-free launches. On API 30 and higher, system bars are hidden or
 * shown through the WindowInsetsController. Older versions use systemUiVisibility flags instead.
 * The Activity and Dialog overloads forward to the Window versions, so both paths apply the same
 * flags.
 */
package app.util

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager

import androidx.core.view.WindowCompat

import com.telvilia.mobile.play.R

fun Window.hideSystemUi() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        // A null controller leaves the bars unchanged. Hidden bars come back briefly when the user
        // swipes from an edge.
        insetsController?.let { insetsController ->
            insetsController.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            insetsController.hide(WindowInsets.Type.systemBars())
        }
    } else {
        // Sticky immersive keeps the bars hidden after a swipe reveals them. The layout flags let
        // content draw behind the bars without shifting when they appear.
        this.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_FULLSCREEN)
    }
}

fun Window.keepScreenOnHideSystemUi() {
    addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    hideSystemUi()
}

/**
 * Reads only the requested orientation, not the current configuration. With UNSPECIFIED, for
 * example, both isLandscape and isPortrait return false.
 */
fun Activity.isLandscape(): Boolean = requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        || requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        || requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
        || requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE

fun Activity.isPortrait(): Boolean = requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        || requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        || requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
        || requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT

/**
 * Undoes keepScreenOnHideSystemUi and enterFullScreen's no-limits flag before showing the bars
 * again.
 */
fun Window.showSystemUi() {
    clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        insetsController?.let { insetsController ->
            insetsController.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            insetsController.show(WindowInsets.Type.systemBars())
        }
    } else {
        clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        this.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }
}

fun Activity.exitFullScreen() {
    window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        WindowCompat.setDecorFitsSystemWindows(this.window, true)
    }
}

/**
 * Lets the window extend past the screen decorations. On API 30 and higher it also stops the decor
 * from fitting system windows. exitFullScreen reverses both steps.
 */
fun Activity.enterFullScreen() {
    window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        WindowCompat.setDecorFitsSystemWindows(this.window, false)
    }
}

fun Activity.startActivityNoAnimation(intent: Intent) {
    startActivity(intent)
    // Both animation arguments are the same resource, so the incoming and outgoing transitions use
    // it alike.
    overridePendingTransition(R.anim.anim_none, R.anim.anim_none)
}

fun Dialog.keepScreenOnHideSystemUi() {
    window?.keepScreenOnHideSystemUi()
}

fun Activity.keepScreenOnHideSystemUi() {
    window.keepScreenOnHideSystemUi()
}

fun Activity.hideSystemUi() {
    window?.hideSystemUi()
}

fun Activity.showSystemUi() {
    window.showSystemUi()
}

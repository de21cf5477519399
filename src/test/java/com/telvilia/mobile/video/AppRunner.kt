package com.telvilia.mobile.video

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Starts the app as a device's launcher would: the manifest's MAIN/LAUNCHER activity, with an
 * optional URI as the intent's data, then follows each activity the app starts, letting the main
 * looper's clock run so that the app's own timers fire.
 */
object AppRunner {
    private val app get() = RuntimeEnvironment.getApplication()

    fun launcherIntent(uri: String? = null): Intent {
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(main, 0).single().activityInfo
        val intent = if (uri == null) main else Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        return intent.setClassName(info.packageName, info.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    /** Launches [intent] and follows started activities until none is started for [settle]. */
    fun launch(intent: Intent, settle: Duration = Duration.ofSeconds(10)): Activity =
        follow(start(intent), settle)

    fun start(intent: Intent): Activity {
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** Lets [settle] of clock time pass, starting each activity the app asks for, and returns the newest. */
    fun follow(first: Activity, settle: Duration = Duration.ofSeconds(10)): Activity {
        var current = first
        var quiet = Duration.ZERO
        val step = Duration.ofMillis(500)
        while (quiet < settle) {
            shadowOf(Looper.getMainLooper()).idleFor(step)
            // Network calls run on real threads: give them real time while the clock moves.
            Thread.sleep(100)
            val next = shadowOf(app).nextStartedActivity
            if (next == null) {
                quiet += step
                continue
            }
            quiet = Duration.ZERO
            if (next.component == null) next.resolveActivity(app.packageManager)?.let { next.component = it }
            if (next.component?.packageName == app.packageName) current = start(next)
        }
        return current
    }

    /** The activity's name and the texts its window shows. */
    fun screen(activity: Activity): String {
        val texts = ArrayList<String>()
        fun walk(view: View) {
            if (!view.isShown) return
            if (view is TextView && !view.text.isNullOrBlank()) texts.add(view.text.toString())
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(activity.window.decorView)
        return "Activity: ${activity.javaClass.name}\n" + texts.joinToString("\n") { "  $it" }
    }
}

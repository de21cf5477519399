/*
 * Context helpers for running code and starting activities without letting exceptions escape, and
 * for walking ContextWrapper chains to the Activity, the visible Fragment or the LifecycleOwner.
 * They also judge whether the app is in the background. findFragment builds on findActivity.
 * isInBackground picks its check by the kind of context: lifecycle state for a FragmentActivity,
 * task inspection through isActivityOnTop for a plain Activity, and recursion into the base
 * context for other wrappers.
 */
package app.bindingadapters

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Looper
import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.telvilia.mobile.video.commons.helpers.ErrorLogger
import logging.Logger

object ActivityLauncher {

    /**
     * 실행시 try catch
     */
    fun runSafely(f: () -> Unit) {
        try {
            f.invoke()
        } catch (e: Exception) {
            // Only Exception is caught, so Errors still propagate to the caller.
            ErrorLogger.log(e)
        }
    }

    fun startActivitySafely(ctx: Context, intent: Intent?) {
        try {
            // A null intent is ignored and nothing is started.
            if (intent != null) {
                ctx.startActivity(intent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.log(Unit.toString())
        }
    }

    /**
     * Context (Activity 혹은 Application) 에서 현재 Activity 검색
     */
    fun findActivity(context: Context): Activity? {
        var ctx = context
        // Unwraps baseContext until an Activity appears; reaching a context that is not a
        // ContextWrapper ends the search with null.
        while (ctx !is Activity) {
            if (ctx !is ContextWrapper) {
                return null
            }
            ctx = ctx.baseContext
        }
        return ctx
    }

    /**
     * Context (Activity 혹은 Application) 에서 현재 Fragment 검색
     */
    fun findFragment(context: Context): Fragment? {
        // The context must lead to a FragmentActivity, because this cast throws when findActivity
        // returns null or another Activity type.
        val activity = findActivity(context) as FragmentActivity
        val fragments = activity.supportFragmentManager.fragments

        if (fragments.isNotEmpty()) {
            for (fragment in fragments) {
                // Returns the first visible fragment in the manager's list order and skips null
                // entries.
                if (fragment?.isVisible == true) {
                    return fragment
                }

            }
        }

        return null

    }

    /**
     * Context 에서 LifecycleOwner 를 찾는다
     */
    fun findLifecycleOwner(sourceContext: Context): LifecycleOwner? {
        var ctx = sourceContext
        // Every context passed on the way to a LifecycleOwner must be a ContextWrapper, or this
        // cast throws.
        while (ctx !is LifecycleOwner) {
            ctx = (ctx as ContextWrapper).baseContext
        }
        return ctx
    }

    /**
     * 최상단에 해당 Activity 가 있는지를 확인한다
     */
    fun isActivityOnTop(
        context: Context,
        activityClassName: Class<*>
    ): Boolean {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val runningTaskInfo = am.getRunningTasks(Int.MAX_VALUE)
        for (info in runningTaskInfo) {
            val componentNameTop = info.topActivity
            val topPackageNameTop = componentNameTop?.packageName
            // Only tasks whose top activity's package starts with this app's package are checked.
            // The class is matched against the task's base activity, not its top one.
            if (topPackageNameTop!!.startsWith(context.packageName)) {
                if (info.baseActivity != null && TextUtils.equals(
                        activityClassName.name,
                        info.baseActivity!!.className
                    )
                ) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * 현재 화면이 백그라운드인지를 확인한다.
     */
    fun isInBackground(context: Context?): Boolean {
        // The flag starts as true, so a null context, a call off the main thread and an
        // Application context all report background.
        var flag = true
        if (context == null || !isMainThread()) {
            return true
        }
        //Application 의 경우
        if (context !is Application) {
            //FragmentActivity 의 경우
            if (context is FragmentActivity) {
                val currentState = context.lifecycle.currentState
                // For example, a FragmentActivity in STARTED is below RESUMED, so it counts as
                // background.
                flag = !currentState.isAtLeast(Lifecycle.State.RESUMED)
            } else if (context is Activity) {
                //Activity 의 경우
                flag = !isActivityOnTop(context, context.javaClass)
            } else if (context is ContextWrapper) {
                val baseContext = context.baseContext

                //ApplicationContext 의 경우
                if (baseContext.applicationContext != null) {
                    // Recurses with the wrapped context, which then takes one of the branches
                    // above.
                    flag = isInBackground(baseContext)
                }
            }
        }
        return flag
    }

    private fun isMainThread(): Boolean {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return true
        }
        return false
    }

    fun bringAppToFront(context: Context) {
        val activityManager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (task in activityManager.appTasks) {
            task.moveToFront()
            // The loop stops after the first task, so at most one app task is moved to the front.
            break
        }
    }


}

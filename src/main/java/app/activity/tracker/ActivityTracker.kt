/*
 * Tracks the most recently resumed activity and how many activities are currently started, and
 * exposes both as an ActivityInfo snapshot. The lifecycle callbacks update an atomic counter on
 * start and stop and a weak reference on resume. The config getter reads both fresh on every call,
 * so nothing is cached between reads.
 */
package app.activity.tracker

import android.app.Activity
import android.app.Application
import android.os.Bundle
import amp.ActivityInfo
import amp.AmpContext
import amp.ConfigSource
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

class ActivityTracker(override val application: Application, private val configuration: ConfigSource) : AmpContext {
    private val startedCount = AtomicInteger()
    /**
     * Holds the activity weakly so the tracker does not keep it alive. It starts empty, so config
     * is null until the first resume. Pause and destroy never clear it, so it keeps naming the
     * last resumed activity until that activity is collected.
     */
    private val currentActivityRef = AtomicReference(WeakReference<Activity>(null))

    override val config: ActivityInfo?
        get() {
            // Returns null when no activity has resumed yet or the last one has been garbage
            // collected.
            val activity = currentActivityRef.get()?.get() ?: return null
            // The flag is true while any activity sits between start and stop. For example, A
            // starts (1), B starts (2), A stops (1): the flag is still true.
            return ActivityInfo(
                activity.javaClass.name,
                activity.intent,
                startedCount.get() > 0,
            )
        }

    /**
     * This property must be declared before the init block, because initializers run in
     * declaration order and init registers this object.
     */
    private val lifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        }

        override fun onActivityStarted(activity: Activity) {
            startedCount.incrementAndGet()
        }

        override fun onActivityResumed(activity: Activity) {
            currentActivityRef.set(WeakReference(activity))
        }

        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivityStopped(activity: Activity) {
            startedCount.decrementAndGet()
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityDestroyed(activity: Activity) {
        }
    }

    init {
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
    }
}

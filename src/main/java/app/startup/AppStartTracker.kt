/*
 * Measures the time from process start to the first activity resume and sends it once as a
 * cold-start performance event, then unregisters itself. registerCallbacks hooks it into the
 * Application. onActivityCreated notes when an activity appeared and whether that was more than a
 * minute after process start. StartTimeoutTask, when run, marks the start as untracked if no
 * activity exists yet. Either flag makes onActivityResumed skip the event.
 */
package app.startup

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.os.SystemClock
import app.analytics3.PerformanceEvent
import app.diagnostics.AppDiagnostics
import com.telvilia.mobile.infra.amp.event.AmpEvent
import java.util.concurrent.TimeUnit

object AppStartTracker : Application.ActivityLifecycleCallbacks {

    /**
     * Holds the elapsedRealtime of the latest activity creation and stays null until the first
     * one; StartTimeoutTask reads it.
     */
    var lastCreatedTime: Long? = null
        private set

    var skipTracking = false

    private var startThresholdExceeded = false

    private val THRESHOLD_MILLIS = TimeUnit.MINUTES.toMillis(1)

    /**
     * This value is subtracted from SystemClock.elapsedRealtime() readings, so it must be on that
     * clock. On API 24 and up it comes from Process.
     */
    private var processStartTime =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Process.getStartElapsedRealtime() else AppDiagnostics.startTimeMillis

    private var registered = false
    private var application: Application? = null

    class StartTimeoutTask(private val trace: AppStartTracker) : Runnable {
        override fun run() {
            // 실행 시점까지 생성된 Activity가 없으면 시작 시간 집계를 스킵한다.
            if (lastCreatedTime == null) {
                skipTracking = true
            }
        }
    }

    override fun onActivityStarted(activity: Activity) { /* empty */
    }

    override fun onActivityStopped(activity: Activity) { /* empty */
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) { /* empty */
    }

    override fun onActivityDestroyed(activity: Activity) { /* empty */
    }

    override fun onActivityPaused(activity: Activity) { /* empty */
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        lastCreatedTime = SystemClock.elapsedRealtime()

        // 프로세스 시작 후 기준 시간이 지나서 생성되면 앱 시작시간 집계를 스킵한다.
        if ((lastCreatedTime ?: 0L) - processStartTime > THRESHOLD_MILLIS) {
            startThresholdExceeded = true
        }
    }

    override fun onActivityResumed(activity: Activity) {

        if (startThresholdExceeded || skipTracking) return

        sendColdStartEvent(
            activity.application.packageName,
            activity.javaClass.name,
            activity.intent
        )

        // Unregistering after the first send keeps this to one event per registration.
        unregisterCallbacks()
    }

    private fun sendColdStartEvent(pkgName: String, className: String, intent: Intent?) {
        val action = intent?.action ?: ""
        val data = intent?.dataString ?: ""

        val eventBuilder = PerformanceEvent.Builder()
            .withAction(action)
            .withActionData(data)
            .withAppStartTime((SystemClock.elapsedRealtime() - processStartTime).toDouble())
            .withAppStartType("cold")
            .withDomain("amp")
            .withEventName("appStartTime")
            .withBuildType(AppDiagnostics.environment.toString())
            .withApplicationId(pkgName)
            .withPageName(className)

        AmpEvent.Builder()
            .withModel(eventBuilder.build())
            .setMemberSrl(AppDiagnostics.memberSrl)
            .send2()
    }

    @Synchronized
    fun registerCallbacks(application: Application) {
        if (!registered) {
            application.registerActivityLifecycleCallbacks(this)
            registered = true
            this.application = application
        }
    }

    @Synchronized
    private fun unregisterCallbacks() {
        if (registered) {
            application?.unregisterActivityLifecycleCallbacks(this)
            registered = false
        }
    }
}

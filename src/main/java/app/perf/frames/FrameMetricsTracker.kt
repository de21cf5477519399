/*
 * Measures UI frame rendering per screen and reports it as a page rendering analytics event. Once
 * registered on the Application, the object receives activity and fragment lifecycle callbacks,
 * which start and stop a trace on a shared FrameMetricsAggregator. It also attaches scroll
 * listeners to RecyclerView and NestedScrollView instances, and these call back into
 * onStateChanged. Each scroll state change flushes the aggregator's histogram, so frames are split
 * into idle and scroll buckets held in one FrameTracker. Stopping a trace flushes the last
 * histogram, builds a report, sends it if valid, and resets everything for the next screen.
 */
package app.perf.frames

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import androidx.core.app.FrameMetricsAggregator
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics3.PageRenderingMetric
import app.diagnostics.AppDiagnostics
import app.frames.FrameData
import app.frames.FrameHistogram
import app.frames.FrameMetricReportData as FrameMetricReport
import app.frames.FrameTracker
import app.webview.NetworkUtils
import app.scroll.NestedScrollStateListener
import app.scroll.RecyclerScrollStateListener
import com.telvilia.mobile.infra.amp.event.AmpEvent
import java.lang.ref.WeakReference
import java.util.Stack
import java.util.WeakHashMap
import java.util.concurrent.atomic.AtomicReference

object FrameMetricsTracker: Application.ActivityLifecycleCallbacks, ScrollStateListener {

    /**
     * A frame counts as slow only when its duration in milliseconds is strictly above this, so a
     * 16 ms frame is not slow.
     */
    private const val SLOW_RENDERING_TIME = 16

    /**
     * Frames above this many milliseconds count as frozen, and buildFrameStats counts them as slow
     * too.
     */
    private const val FROZEN_RENDERING_TIME = 700

    /**
     * One aggregator is reused across traces, and every stop in this object is followed by reset
     * before it collects again.
     */
    private val frameMetrics = FrameMetricsAggregator()

    /**
     * Keys are held weakly, so RecyclerViews that are gone can be collected. The key check in
     * attachScrollListeners keeps a rescanned view from getting a second listener.
     */
    private val recyclerScrollListeners = WeakHashMap<RecyclerView, RecyclerScrollStateListener>()

    /**
     * This is the bucket for incoming frames. Only onStateChanged switches it, and stopTracking
     * returns it to IDLE.
     */
    private var scrollState = ScrollState.IDLE

    /**
     * Per-trace accumulator of frame counts, histograms and rendering times, cleared after each
     * report.
     */
    private val metricsData = FrameTracker()

    //weak reference
    private val currentActivityRef: AtomicReference<WeakReference<Activity?>> =
        AtomicReference<WeakReference<Activity?>>(WeakReference(null))

    /**
     * Null once the resumed activity has been collected, and flushFrameMetrics then does nothing.
     */
    private val currentActivity: Activity?
        get() = currentActivityRef.get().get()

    /**
     * Guards against double start and stop, since both activity and fragment callbacks call
     * startTracking and stopTracking.
     */
    private var isTracking = false

    private var appPackageName: String? = null

    /**
     * Supplies the screen type for each report and is cleared after every stopped trace.
     */
    var listener: CmgLoggingRepository? = null

    /**
     * Must be called before activities are created, so that their lifecycle callbacks reach this
     * tracker.
     */
    fun register(application: Application) {
        application.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

        // The recursive flag is false, so only fragments held directly by the activity's fragment
        // manager are observed, not child fragments.
        if (activity is FragmentActivity) {
            activity.supportFragmentManager.registerFragmentLifecycleCallbacks(
                fragmentCallbacks,
                false
            )
        }
    }

    override fun onActivityStarted(activity: Activity) {
        // Scanning the whole window on start covers scrollable views in the activity layout
        // itself. Fragment views are scanned again in onFragmentViewCreated.
        val container = activity.window.decorView.rootView
        attachScrollListeners(container)
    }

    override fun onActivityResumed(activity: Activity) {
        // Replacing the reference on each resume keeps the tracked activity the one in the
        // foreground.
        currentActivityRef.set(WeakReference(activity))
        appPackageName = activity.application.packageName
        startTracking(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        // The report is labelled with the last app fragment, if any, before the activity leaves
        // the foreground.
        stopTracking(activity, getTopFragmentName(activity))
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    /**
     * Only a change of state acts. The histogram gathered so far is flushed under the old state
     * before scrollState switches, so frames drawn while idle are not credited to the scroll that
     * follows. Repeated events with the same state are ignored.
     */
    override fun onStateChanged(state: ScrollState) {
        when (state) {
            ScrollState.IDLE -> if (scrollState == ScrollState.SCROLL) {
                flushFrameMetrics()
                scrollState = ScrollState.IDLE
            }
            ScrollState.SCROLL -> if (scrollState == ScrollState.IDLE) {
                flushFrameMetrics()
                scrollState = ScrollState.SCROLL
            }
        }
    }

    /**
     * Depth-first walk with an explicit stack. RecyclerView and NestedScrollView match before the
     * ViewGroup branch, so their children are never visited. A null child from getChildAt matches
     * no branch and is dropped.
     */
    private fun attachScrollListeners(container: View): RecyclerView? {
        val viewStack = Stack<View>()
        viewStack.push(container)

        while (viewStack.isNotEmpty()) {
            when (val view = viewStack.pop()) {
                is RecyclerView -> {
                    if (!recyclerScrollListeners.containsKey(view)) {
                        val scrollListener = RecyclerScrollStateListener(this)
                        view.addOnScrollListener(scrollListener)
                        recyclerScrollListeners[view] = scrollListener
                    }
                }
                is NestedScrollView -> run {
                    val scrollChangeListener =
                        NestedScrollStateListener(this)
                    // setOnScrollChangeListener replaces any earlier listener, so rescanning the
                    // same view does not stack listeners.
                    view.setOnScrollChangeListener(scrollChangeListener)
                }
                is ViewGroup -> {
                    val numOfChildren = view.childCount
                    for (i in 0..numOfChildren) {
                        viewStack.push(view.getChildAt(i))
                    }
                }
            }
        }
        return null
    }

    private fun getTopFragmentName(activity: Activity): String? {
        if (activity !is FragmentActivity) return null

        val fragments = activity.supportFragmentManager.fragments
        // Picks the last fragment whose class name contains the app package. When the package is
        // still unknown, every fragment qualifies.
        return fragments.lastOrNull { !matchesPackageFilter(it) }?.javaClass?.simpleName
    }

    /**
     * A trace starts only if none is running, so a fragment attach during a resumed activity does
     * not restart the timer.
     */
    private fun startTracking(activity: Activity) {
        if (!isTracking) {
            isTracking = true
            metricsData.traceStartTime = System.currentTimeMillis()

            val metrics = frameMetrics.metrics
            if (!metrics.isNullOrEmpty()) {
                frameMetrics.add(activity)
            }
        }
    }

    /**
     * Order matters here. The final histogram is recorded under the current scroll state before
     * that state resets to IDLE, and the end time is set before buildReport reads it. metricsData
     * is cleared only after the report is built.
     */
    private fun stopTracking(activity: Activity, screenName: String?) {
        if (isTracking) {
            isTracking = false
            frameMetrics.stop()?.let { buffer ->
                buffer[0]?.let { recordHistogram(it) }
            }
            frameMetrics.reset()
            scrollState = ScrollState.IDLE
            metricsData.traceEndTime = System.currentTimeMillis()

            reportFrameMetrics(metricsData.buildReport(), activity, screenName)
            metricsData.reset()
            listener?.clear()
        }
    }

    /**
     * Maps the report onto a PageRenderingMetric and sends it as an AmpEvent. Counts and
     * timestamps become Double, and averages are truncated to Long.
     */
    private fun reportFrameMetrics(reportData: FrameMetricReport, activity: Activity, screenName: String?) {
        // An invalid trace is dropped and nothing is sent.
        if (!reportData.isValidReport()) return

        val ampModel = PageRenderingMetric.Builder()
            .setApplicationId(appPackageName)
            .setDeviceName(Build.MODEL)
            .setBuildType(AppDiagnostics.environment.toString())
            .setOsType("ANDROID")
            .setSourceUserAgent(AppDiagnostics.userAgent)
            .setPageName(buildPageName(activity, screenName))
            .setScreenName(screenName)
            .setScreenType(listener?.loggingId())
            .setTotalFrameCount(reportData.totalFrameData.totalFrames.toDouble())
            .setTotalSlowFrameCount(reportData.totalFrameData.slowFrames.toDouble())
            .setTotalFrozenFrameCount(reportData.totalFrameData.frozenFrames.toDouble())
            .setTotalSlow(reportData.isTotalSlow)
            .setTotalFrozen(reportData.isTotalFrozen)
            .setTotalAverageRenderingTime(reportData.averageTotalRenderingTime?.toLong())
            .setIdleFrameCount(reportData.idleFrameData.totalFrames.toDouble())
            .setIdleSlowFrameCount(reportData.idleFrameData.slowFrames.toDouble())
            .setIdleFrozenFrameCount(reportData.idleFrameData.frozenFrames.toDouble())
            .setIdleSlow(reportData.isIdleSlow)
            .setIdleFrozen(reportData.isIdleFrozen)
            .setIdleAverageRenderingTime(reportData.averageIdleRenderingTime?.toLong())
            .setScrollFrameCount(reportData.scrollFrameData.totalFrames.toDouble())
            .setScrollSlowFrameCount(reportData.scrollFrameData.slowFrames.toDouble())
            .setScrollFrozenFrameCount(reportData.scrollFrameData.frozenFrames.toDouble())
            .setScrollSlow(reportData.isScrollSlow)
            .setScrollFrozen(reportData.isScrollFrozen)
            .setScrollAverageRenderingTime(reportData.averageScrollRenderingTime?.toLong())
            .setStartTimeStamp(reportData.traceStartTime.toDouble())
            .setEndTimeStamp(reportData.traceEndTime.toDouble())
            .setNetworkType(NetworkUtils.networkType(currentActivity))
            .build()

        // The event carries the diagnostics member id alongside the model.
        AmpEvent.Builder()
            .withModel(ampModel)
            .setMemberSrl(AppDiagnostics.memberSrl)
            .send2()
    }

    /**
     * Cuts the aggregator's histogram at a scroll boundary without ending the trace. It returns
     * early without a live activity or a running trace, then re-adds the activity under the same
     * condition as startTracking.
     */
    private fun flushFrameMetrics() {
        val activity = currentActivity ?: return
        if (!isTracking) return

        val buffer = frameMetrics.stop()
        if (buffer != null) {
            // Index 0 is the aggregator's total-duration histogram, and the other metric arrays
            // are ignored.
            buffer[0]?.let { recordHistogram(it) }
        }
        frameMetrics.reset()

        if (!frameMetrics.metrics.isNullOrEmpty()) {
            frameMetrics.add(activity)
        }
    }

    /**
     * Each flushed histogram is merged into the total histogram and, with its FrameData, into the
     * bucket of the current scroll state.
     */
    private fun recordHistogram(frameHistogram: SparseIntArray) {
        val frameStats = buildFrameStats(frameHistogram)
        FrameHistogram.record(metricsData.totalHistogram, frameHistogram)
        when (scrollState) {
            ScrollState.IDLE -> {
                metricsData.idleFrames.add(frameStats)
                FrameHistogram.record(metricsData.idleHistogram, frameHistogram)
            }
            ScrollState.SCROLL -> {
                metricsData.scrollFrames.add(frameStats)
                FrameHistogram.record(metricsData.scrollHistogram, frameHistogram)
            }
        }
    }

    /**
     * Each key is a frame duration in milliseconds, and each value is the number of frames with
     * that duration. For example, {20: 3, 800: 1} gives 4 frames, 4 slow and 1 frozen, and adds 3
     * × 20 + 800 = 860 ms to both the total and the current-state rendering time.
     */
    private fun buildFrameStats(frameHistogram: SparseIntArray): FrameData {
        var totalFrames = 0L
        var slowFrames = 0L
        var frozenFrames = 0L

        val histogramSize = frameHistogram.size()
        for (i in 0 until histogramSize) {
            val renderingTime = frameHistogram.keyAt(i)
            val frameCount = frameHistogram.valueAt(i).toLong()
            totalFrames += frameCount
            // Because frameCount is Long, the product is computed as Long.
            val accumulatedTime = renderingTime * frameCount

            if (renderingTime > SLOW_RENDERING_TIME) {
                slowFrames += frameCount
            }

            if (renderingTime > FROZEN_RENDERING_TIME) {
                frozenFrames += frameCount
            }

            metricsData.totalRenderingTime += accumulatedTime

            when (scrollState) {
                ScrollState.IDLE -> {
                    metricsData.idleRenderingTime += accumulatedTime
                }
                ScrollState.SCROLL -> {
                    metricsData.scrollRenderingTime += accumulatedTime
                }
            }
        }
        return FrameData(totalFrames, slowFrames, frozenFrames)
    }

    /**
     * For example, localClassName ui.MainActivity with HomeFragment gives
     * ui.MainActivity(HomeFragment), and without a fragment the result is just ui.MainActivity.
     */
    private fun buildPageName(activity: Activity, fragmentClass: String?): String {
        val fragmentLabel = if (fragmentClass != null) {
            "($fragmentClass)"
        } else {
            ""
        }
        return "${activity.localClassName}$fragmentLabel"
    }

    // True when the fragment's class name does not contain the app's package name
    private fun matchesPackageFilter(f: Fragment): Boolean {
        // While no package name is recorded, nothing is filtered out.
        return appPackageName?.let { f.javaClass.name.contains(it).not() } ?: false
    }

    /**
     * Fragments filtered out by matchesPackageFilter neither start nor stop traces, and they get
     * no scroll listeners.
     */
    private val fragmentCallbacks = object  : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
            super.onFragmentAttached(fm, f, context)

            if (matchesPackageFilter(f)) return
            f.activity?.let {
                startTracking(it)
            }
        }

        override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
            super.onFragmentViewCreated(fm, f, v, savedInstanceState)

            if (matchesPackageFilter(f)) return
            attachScrollListeners(v)
        }

        override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
            super.onFragmentDetached(fm, f)

            if (matchesPackageFilter(f)) return
            f.activity?.let {
                // Detaches while the activity is finishing are skipped, so only fragment changes
                // within a live activity end a trace here.
                if (!it.isFinishing) {
                    stopTracking(it, f.javaClass.simpleName)
                }
            }
        }
    }

    /**
     * A report is valid only with a non-negative average and a trace of at least 1000 ms. For
     * example, start 5000 and end 5800 span 800 ms and are rejected.
     */
    private fun FrameMetricReport.isValidReport(): Boolean {
        if ((averageTotalRenderingTime ?: -1) < 0 ||
        traceEndTime - traceStartTime < 1000) return false
        return true
    }
}

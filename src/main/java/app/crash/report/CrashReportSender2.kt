/*
 * Turns a native crash file into an analytics error event in two stages. onCrash runs at crash
 * time and only schedules a JobScheduler job. That job carries the file path plus a snapshot of
 * AppDiagnostics values taken at that moment. sendCrashReport is a separate static entry point. It
 * parses the tombstone file, takes the top native frame from its backtrace, builds an ErrorEvent,
 * sends it through AmpEvent and then deletes the file.
 */
package app.crash.report

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.PersistableBundle
import android.os.SystemClock
import android.text.TextUtils
import amp.AmpContext
import app.analytics3.ErrorEvent
import app.diagnostics.AppDiagnostics
import app.webview.ListUtils
import app.webview.NetworkUtils
import app.webview.WebViewVersion
import com.telvilia.mobile.infra.amp.crashhandler.CrashCallback2
import com.telvilia.mobile.infra.amp.crashhandler.CrashFileUtils
import com.telvilia.mobile.infra.amp.crashhandler.TombstoneParser
import com.telvilia.mobile.infra.amp.crashhandler.service.CrashReportJobService
import com.telvilia.mobile.infra.amp.event.AmpEvent
import threaddump.NativeFrame
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

class CrashReportSender2 : CrashCallback2 {
    private val mainHandler: Handler = Handler(Looper.getMainLooper())
    private val sending = AtomicBoolean(false)

    /**
     * A null or empty path schedules nothing.
     */
    override fun onCrash(context: AmpContext, path: String?) {
        if (TextUtils.isEmpty(path)) {
            return
        }

        val application = context.application
        val jobScheduler = application.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler

        // The bundle is the only data the job receives, so diagnostic values must be captured
        // here, while the crashing process still holds them.
        val extras = PersistableBundle()
        extras.putString("path", path)
        extras.putString("pageName", AppDiagnostics.sourceName)
        extras.putString("intentAction", AppDiagnostics.intentAction)
        extras.putString("intentData", AppDiagnostics.intentDataString)
        // This is elapsed time since AppDiagnostics.startTimeMillis; for example, 50000 minus
        // 20000 stores 30000.
        extras.putLong("uptime", SystemClock.elapsedRealtime() - AppDiagnostics.startTimeMillis)
        extras.putString("memoryInfo", AppDiagnostics.collectMemoryInfo())

        // Each crash uses job id 0, and JobScheduler replaces a pending job with the same id, so
        // only the latest scheduled crash job is kept. A zero override deadline lets the job run
        // without waiting for other constraints.
        jobScheduler.schedule(JobInfo.Builder(0, ComponentName(application, CrashReportJobService::class.java))
                .setOverrideDeadline(0)
                .setExtras(extras)
                .build())
    }

    companion object {
        @JvmStatic
        fun sendCrashReport(context: Context, path: String?, uptime: String?, intentAction: String?,
                            intentData: String?, startTimeMillis: Long, memoryInfo: String?) {
            // The emptiness check also rejects null, which is why path!! below cannot throw.
            if (TextUtils.isEmpty(path)) {
                return
            }

            // If the file no longer exists, nothing is sent.
            if (!File(path!!).exists()) {
                return
            }

            // Any exception from parsing, building or sending is swallowed, and the file is then
            // left in place because the removal below is skipped.
            try {
                val map: Map<String, String> = TombstoneParser.parse(path)

                val backtrace: String? = map.get("backtrace")
                val javaStackTrace: String? = map.get("java stacktrace")

                // These defaults are reported when the backtrace is missing or its first line is
                // empty.
                var location = ""
                var library = ""
                var exType = ""
                var symbolOffset: Long = 0
                var nativeFrame: NativeFrame? = null

                if (backtrace != null && !TextUtils.isEmpty(backtrace)) {
                    // Only the first line is used, taken as the top frame of the native backtrace.
                    val backtraceFrames = backtrace.split('\n')

                    // Splitting a non-empty string always yields at least one element, so index 0
                    // is checked only for being empty.
                    if (ListUtils.isNotEmpty(backtraceFrames) && !TextUtils.isEmpty(backtraceFrames[0])) {
                        nativeFrame = NativeFrame(backtraceFrames[0])
                        location = nativeFrame.location ?: ""
                        library = nativeFrame.library ?: ""
                        // The exception name joins the frame's location and address with " + ", so
                        // location L and address A give "L + A".
                        exType = location + " + " + nativeFrame.address
                        // a negative symbol offset is unusable, so the frame address is reported instead
                        symbolOffset = (nativeFrame.symbolOffset.takeIf { it > -1 } ?: nativeFrame.address).toLong()
                    }
                }

                val builder: ErrorEvent.Builder = ErrorEvent.Builder()
                        .setDomain("common")
                        .setEventName("crash")
                        .setPageName(if (uptime != null) uptime else "")
                        .setNetworkType(NetworkUtils.networkType(context))
                        .setComponent(uptime)
                        .setStackTrace(backtrace)
                        .setExceptionName(exType)
                        .setFunctionName(library)
                        .setDeviceName(Build.MODEL)
                        .setFileName(location)
                        .setFileLine(symbolOffset.toString())
                        .setUptime(startTimeMillis)
                        .setExceptionTrack(if (nativeFrame != null) nativeFrame.trimmed else null)
                        .setSourceUserAgent(AppDiagnostics.userAgent)
                        .setOsType("ANDROID")
                        .setApplicationId(context.packageName)
                        .setBuildType(AppDiagnostics.environment.toString())
                        .setBrowserVersion(WebViewVersion.getWebViewVersion(context))
                        .setMemInfo(if (memoryInfo != null) memoryInfo else "")
                        .putExtra("intentAction", if (intentAction != null) intentAction else "")
                        .putExtra("intentData", if (intentData != null) intentData else "")
                        .putExtra("javaStackTrace", if (javaStackTrace != null) javaStackTrace else "")

                val memberSrl = AppDiagnostics.memberSrl
                val params = AppDiagnostics.getParams()
                // Null params add no extras, and null values are sent as empty strings.
                if (params != null) {
                    for (entry in params.entries) {
                        builder.putExtra(entry.key, entry.value ?: "")
                    }
                }

                // The member serial is attached to the AmpEvent wrapper, not to the ErrorEvent
                // model.
                AmpEvent.Builder()
                        .withModel(builder.build())
                        .setMemberSrl(memberSrl)
                        .send2()

                // Deletion happens only after send2 returns without throwing.
                CrashFileUtils.remove(path)
            } catch (e: Exception) {
            }

        }
    }
}

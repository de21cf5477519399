/*
 * Turns a thread dump file written during an ANR into an "anr" ErrorEvent and sends it through
 * AmpEvent. report loads the dump, finds the main thread and the frame given by mainStack, and
 * maps that frame to file, function, component and line fields through local extension functions.
 * It then attaches the raw file text, the other threads, the last activity's intent and diagnostic
 * parameters. Loading or reading the file can throw IOException to the caller.
 */
package anr

import android.os.SystemClock
import amp.ActivityInfo
import amp.AmpContext
import app.analytics3.ErrorEvent
import app.diagnostics.AppDiagnostics
import app.webview.NetworkUtils
import com.telvilia.mobile.infra.amp.event.AmpEvent
import java.io.File
import java.io.IOException
import java.util.NoSuchElementException
import threaddump.Frame
import threaddump.NativeFrame
import threaddump.OpaqueStackLine
import threaddump.StackFrame
import threaddump.ThreadDump

object AnrReport {

    @Throws(IOException::class)
    fun report(context: AmpContext, file: File, lastActivityInfo: ActivityInfo?) {
        val threadDump = ThreadDump.load(file)

        // A dump without a main thread makes mainThread throw NoSuchElementException, and main
        // becomes null. Every field taken from the frame then falls back to null, empty or
        // "unknown".
        val main = try {
            threadDump.mainThread
        } catch (e: NoSuchElementException) {
            null
        }

        // mainStack is read only when a main thread was found, so a dump without one never reaches
        // it.
        val trace = if (main != null) threadDump.mainStack else null

        // The file field depends on the kind of frame: a native frame reports its library, an
        // opaque line reports the fixed text "kernel", and any other kind reports "unknown".
        fun Frame.fileName(): String? = when (this) {
            is StackFrame -> fileName
            is NativeFrame -> library
            is OpaqueStackLine -> "kernel"
            else -> "unknown"
        }

        fun Frame.functionName() = when (this) {
            is StackFrame -> methodName
            is NativeFrame -> library
            else -> ""
        }

        fun Frame.component() = if (this is StackFrame) {
            className
        } else ""

        fun Frame.lineNumber() =
            if (this is StackFrame) {
                lineNumber
            } else if (this is NativeFrame) {
                symbolOffset
            } else -1

        fun buildReport() {
            // The threads extra leaves out the thread whose code equals the dump's pid and keys
            // the rest as "#code name". If two threads share a key, toMap keeps only the later
            // one.
            ErrorEvent.Builder()
                .setEventName("anr")
                .setPageName(lastActivityInfo?.name ?: "unknown")
                .setNetworkType(NetworkUtils.networkType(context.context))
                .setComponent(trace?.component())
                .setStackTrace(main?.toString() ?: "")
                .setExceptionTrack(trace?.trimmed)
                .setUptime(SystemClock.uptimeMillis())
                .setFileName(trace?.fileName())
                .setFileLine(
                    trace?.lineNumber()
                        ?.takeIf { it != -1 }
                        ?.toString()
                        ?: "unknown"
                )
                .setFunctionName(trace?.functionName())
                .setApplicationId(context.context.packageName)
                .setBuildType(AppDiagnostics.environment.toString())
                .setMemInfo(AppDiagnostics.collectMemoryInfo())
                .putExtra("trace", file.readText())
                .putExtra("threads", threadDump.threads
                    .filterNot { it.code == threadDump.pid }
                    .map { "#${it.code} ${it.name}" to it.toString() }
                    .toMap()
                )
                .putExtra("intentData", lastActivityInfo?.intent?.dataString ?: "")
                .putExtra("intentAction", lastActivityInfo?.intent?.action ?: "")
                .also {
                    // A null parameter map adds nothing, and null parameter values are sent as
                    // empty strings.
                    AppDiagnostics.getParams()?.forEach { (k, v) ->
                        it.putExtra(k, v ?: "")
                    }
                }
                .build()
                .also { event ->
                    AmpEvent.Builder()
                        .withModel(event)
                        .setMemberSrl(AppDiagnostics.memberSrl)
                        .send2()
                }
        }

        // report returns only after the built event has been handed to AmpEvent's send2.
        buildReport()
    }
}

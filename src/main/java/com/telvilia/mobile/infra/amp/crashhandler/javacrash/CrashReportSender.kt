/*
 * Turns an ACRA crash report into an ErrorEvent and hands it to AmpEvent for delivery. ACRA
 * obtains the sender through Factory and calls send, which builds the report only when
 * AppDiagnostics.loggingEnabled is set. buildReport reads several inputs from CrashReportData: the
 * "message" and "code" custom data, the activity and webview fields, and the stack trace. It picks
 * one frame to supply the file, line, method and class, and adds device, network and
 * AppDiagnostics values. It then passes the built event, with AppDiagnostics.memberSrl, to
 * sendEvent.
 */
package com.telvilia.mobile.infra.amp.crashhandler.javacrash

import app.analytics3.ErrorEvent
import android.content.Context
import android.os.SystemClock
import com.telvilia.mobile.infra.amp.event.AmpEvent
import app.diagnostics.AppDiagnostics
import org.acra.ReportField
import org.acra.config.CoreConfiguration
import org.acra.data.CrashReportData
import org.acra.sender.ReportSender
import org.acra.sender.ReportSenderFactory
import org.json.JSONObject
import threaddump.FrameSelector
import threaddump.StackTraceParser
import app.tracking2.EventData
import app.webview.NetworkUtils
import app.webview.WebViewVersion

class CrashReportSender : ReportSender {
    private fun buildReport(context: Context, data: CrashReportData) {
        // CUSTOM_DATA holds the message and code entries; when it is absent or not a JSONObject,
        // both stay null.
        val customData = data.get(ReportField.CUSTOM_DATA.toString()) as? JSONObject
        val message = customData?.optString("message")
        val code = customData?.optString("code")

        // Missing fields fall back to "unknow" for the activity and to empty strings otherwise, so
        // the toString calls below never see null.
        val activityName = data.get("activity_name") ?: "unknow"
        val intentData = data.get("activity_intent_data") ?: ""
        val intentAction = data.get("activity_intent_action") ?: ""
        val webviewUrl = data.get("webview_url") ?: ""
        val webviewOriginalUrl = data.get("webview_original_url") ?: ""
        val webviewTitle = data.get("webview_title") ?: ""
        val webviewProgress = data.get("webview_progress") ?: ""
        val webviewUserAgent = data.get("webview_useragent") ?: ""

        val stackTrace = data.getString(ReportField.STACK_TRACE)?.split("\n")
        val startTime = data.get("start_time") as? Number
        val memInfo = data.get("MEMORY_INFO") ?: ""
        // Uptime is measured from start_time, which falls back to 0 when missing, so the value is
        // then the whole elapsedRealtime. Example: elapsedRealtime 90000 and start_time 30000 give
        // 60000.
        val uptime = SystemClock.elapsedRealtime() - (startTime?.toLong() ?: 0L)

        // The frame is null when there is no stack trace, and every frame-derived field below then
        // becomes an empty string.
        val frame = stackTrace?.takeIf { it.isNotEmpty() }?.let {
            val childFrames = StackTraceParser().parse(it)
            FrameSelector.selectPrimary(childFrames)
        }

        val fileName = frame?.let {
            it.fileName
        } ?: ""
        val lineNumber = frame?.let {
            it.lineNumber.toString()
        } ?: ""
        val methodName = frame?.let {
            it.methodName
        } ?: ""
        val component = frame?.let {
            it.className
        } ?: ""
        val track = frame?.let {
            it.trimmed
        } ?: ""

        val report = ErrorEvent.Builder()
            .setEventName("crash")
            .setPageName(activityName.toString())
            .setNetworkType(NetworkUtils.networkType(context))
            .setComponent(component)
            .setStackTrace(data.getString(ReportField.STACK_TRACE))
            .setExceptionName(message)
            .setMessage(code)
            .setUrl(webviewUrl.toString())
            .setUptime(uptime)
            .setDeviceName(data.getString(ReportField.PHONE_MODEL))
            .setExceptionTrack(track)
            .setSourceUserAgent(AppDiagnostics.userAgent)
            .setOsType("ANDROID")
            .setApplicationId(context.packageName)
            .setMemInfo(memInfo.toString())
            .setFileName(fileName)
            .setFileLine(lineNumber)
            .setFunctionName(methodName)
            .setBuildType(AppDiagnostics.environment.toString())
            .setBrowserVersion(WebViewVersion.getWebViewVersion(context))
            .putExtra("intentData", intentData)
            .putExtra("intentAction", intentAction)
            .putExtra("webviewUrl", webviewUrl)
            .putExtra("webviewTitle", webviewTitle)
            .putExtra("webviewProgress", webviewProgress)
            .putExtra("webviewUserAgent", webviewUserAgent)
            .putExtra("webviewOriginalUrl", webviewOriginalUrl)

        // Each AppDiagnostics parameter is added as an extra after the fixed ones, with null
        // values sent as empty strings; nothing is added when getParams returns null.
        AppDiagnostics.getParams()?.forEach { entry ->
            report.putExtra(entry.key, entry.value ?: "")
        }

        sendEvent(report.build(), AppDiagnostics.memberSrl)
    }

    override fun send(context: Context, data: CrashReportData) {
        // With logging disabled, the crash data is dropped without building an event.
        if (AppDiagnostics.loggingEnabled) {
            try {
                buildReport(context, data)
            } catch (e: Exception) {
                // Failures while reporting a crash are ignored.
            }
        }
    }

    private fun sendEvent(model: EventData, memberSrl: String?) {
        AmpEvent.Builder()
            .withModel(model)
            .setMemberSrl(memberSrl)
            .send2()
    }

    class Factory : ReportSenderFactory {
        /**
         * Each call gives a new sender; the sender keeps no state between reports.
         */
        override fun create(context: Context, config: CoreConfiguration): ReportSender {
            return CrashReportSender()
        }
    }
}

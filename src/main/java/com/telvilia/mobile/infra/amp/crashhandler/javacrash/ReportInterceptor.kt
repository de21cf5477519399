/*
 * Before ACRA collects a report, stores the innermost cause's text and its top stack frame as the
 * "message" and "code" custom data that CrashReportSender reads.
 */
package com.telvilia.mobile.infra.amp.crashhandler.javacrash

import android.content.Context
import org.acra.builder.ReportBuilder
import org.acra.config.CoreConfiguration
import org.acra.config.ReportingAdministrator

class ReportInterceptor : ReportingAdministrator {
    /**
     * Follows cause links to the last throwable in the chain; a null exception gives null.
     */
    private fun getRootCause(exception: Throwable?): Throwable? {
        var cause = exception
        while (cause?.cause != null) {
            cause = cause.cause
        }
        return cause
    }

    private fun getMessage(cause: Throwable?): String {
        return cause?.let {
            it.toString()
        } ?: "Root cause not found"
    }

    private fun getCode(cause: Throwable?): String? {
        if (cause != null) {
            // Null when the root cause has no stack frames; shouldStartCollecting stores that as
            // an empty string.
            return cause.stackTrace?.takeIf { it.isNotEmpty() }?.get(0)?.toString()
        } else {
            return "Root cause not found"
        }
    }

    override fun shouldStartCollecting(
        context: Context,
        config: CoreConfiguration,
        reportBuilder: ReportBuilder
    ): Boolean {
        val rootCause = getRootCause(reportBuilder.exception)
        val message = getMessage(rootCause)
        val code = getCode(rootCause)

        reportBuilder.customData("message", message)
        reportBuilder.customData("code", code ?: "")

        return true
    }
}

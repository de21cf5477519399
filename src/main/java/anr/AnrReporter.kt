/*
 * Receives thread-dump file callbacks and reports each started file as an ANR, attaching the
 * activity info captured when the previous file ended. Report failures are logged, not rethrown,
 * and the first file is reported with null activity info.
 */
package anr

import amp.ActivityInfo
import amp.AmpContext
import app.webview.WebLogger
import java.io.File
import threaddump.FileCallback

class AnrReporter(private val context: AmpContext) : FileCallback {

    private var lastConfig: ActivityInfo? = null

    override fun onFileStart(file: File) {
        try {
            AnrReport.report(context, file, lastConfig)
        } catch (t: Throwable) {
            WebLogger.log("AnrReporter", t.message)
        }
    }

    override fun onFileEnd(file: File) {
        lastConfig = context.config
    }

    companion object
}

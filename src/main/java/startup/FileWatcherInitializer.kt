/*
 * On initialization, creates a FileWatcher for the application, gives it an AnrReporter as its
 * callback, starts watching and keeps it in a field.
 */
package startup

import amp.AmpContext
import amp.NativeInitializer
import anr.AnrReporter
import threaddump.FileWatcher

class FileWatcherInitializer : NativeInitializer() {

    private var fileWatcher: FileWatcher? = null

    override fun initialize(context: AmpContext) {
        super.initialize(context)
        FileWatcher(context.application).apply {
            setCallback(AnrReporter(context))
            startWatching()
        }.let {
            fileWatcher = it
        }
    }
}

/*
 * Sets up ACRA crash reporting as soon as a CrashReporter is constructed. The init block reads
 * configuration, which makes the lazy builder assemble a fixed plugin list and core settings.
 * These are then passed to ACRA.init along with the application.
 */
package app.crashreport

import android.app.Application
import com.telvilia.mobile.infra.amp.crashhandler.javacrash.ActivityInfoInterceptor
import com.telvilia.mobile.infra.amp.crashhandler.javacrash.CrashReportSender
import com.telvilia.mobile.infra.amp.crashhandler.javacrash.ReportInterceptor
import org.acra.config.CoreConfiguration
import org.acra.config.CoreConfigurationBuilder
import org.acra.ACRA
import org.acra.collector.CustomDataCollector
import org.acra.collector.PackageManagerCollector
import org.acra.collector.SimpleValuesCollector
import org.acra.collector.StacktraceCollector
import org.acra.collector.TimeCollector

import org.acra.plugins.SimplePluginLoader
class CrashReporter(private val application: Application) {
    /**
     * configLazy must stay declared above init, because if it came later it would still be null
     * when init reads configuration.
     */
    private val configLazy = lazy {
        // An explicit loader limits ACRA to these listed sender, interceptor and collector
        // classes.
        val plugins = SimplePluginLoader(
            CrashReportSender.Factory::class.java,
            ReportInterceptor::class.java,
            ActivityInfoInterceptor::class.java,
            StacktraceCollector::class.java,
            CustomDataCollector::class.java,
            PackageManagerCollector::class.java,
            SimpleValuesCollector::class.java,
            TimeCollector::class.java
        )
        // Crashes still reach Android's default handling, and logcat is read without blocking.
        CoreConfigurationBuilder().withPluginLoader(plugins)
            .withAlsoReportToAndroidFramework(true)
            .withLogcatReadNonBlocking(true)
            .build()
    }

    val configuration: CoreConfiguration by configLazy

    init {
        try {
            // Only IllegalStateException is swallowed here; any other exception escapes the
            // constructor.
            ACRA.init(application, configuration)
        } catch (e: IllegalStateException) {
            // ACRA initialization errors are ignored
        }
    }
}

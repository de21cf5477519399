package amp

import android.app.Application
import android.os.SystemClock
import app.activity.tracker.ActivityTracker
import app.crash.report.CrashReportSender2
import app.diagnostics.AppDiagnostics
import app.params.StringMapProvider
import app.perf.frames.FrameMetricsTracker
import app.startup.AppStartTracker
import com.telvilia.mobile.infra.amp.crashhandler.CrashHandler
import startup.FileWatcherInitializer
import startup.OnceInitializer
import startup.SdkInitializer

/**
 * App monitoring: start-up time, frame rendering, crashes (Java through ACRA, native through the crash handler),
 * ANR dumps and diagnostics, reported through the event logger (AmpEvent).
 */
object Amp {
    @Volatile
    private var started = false

    /**
     * Runs once per process; later calls do nothing. A module that fails is reported and the
     * others still start.
     */
    fun start(application: Application, config: Configuration) {
        synchronized(this) {
            if (started) {
                return
            }
            started = true
        }
        AppDiagnostics.startTimeMillis = SystemClock.elapsedRealtime()
        AppDiagnostics.environment = config.buildType
        AppDiagnostics.loggingEnabled = config.isLogEnabled
        AppDiagnostics.setParams(config.headersProvider)

        val context = ActivityTracker(application, config)
        if (config.isSamplingEnabled()) {
            AppStartTracker.registerCallbacks(application)
        }
        if (config.isLogDrawFpsEnabled()) {
            FrameMetricsTracker.register(application)
        }
        val modules = listOf(
            SdkInitializer(),
            OnceInitializer(),
            CrashHandler(CrashReportSender2()),
            FileWatcherInitializer()
        )
        for (module in modules) {
            try {
                module.initialize(context)
            } catch (e: Exception) {
                AmpReporter.report("${module.javaClass.simpleName} failed to start", e)
            } catch (e: LinkageError) {
                AmpReporter.report("${module.javaClass.simpleName} failed to start", e)
            }
        }
    }

    /**
     * The producers are asked each time their setting is read, so a change applies from then on.
     */
    class Configuration(
        override val buildType: BuildType,
        private val logDrawFpsEnabledProducer: () -> Boolean,
        private val activityLevelSamplingEnabledProducer: () -> Boolean,
        private val samplingEnabledProducer: () -> Boolean,
        override val headersProvider: StringMapProvider?,
        override val isLogEnabled: Boolean = false,
        override val isUploadEnabled: Boolean = false
    ) : ConfigSource {
        override fun isLogDrawFpsEnabled(): Boolean = logDrawFpsEnabledProducer()

        override fun isActivityLevelSamplingEnabled(): Boolean = activityLevelSamplingEnabledProducer()

        override fun isSamplingEnabled(): Boolean = samplingEnabledProducer()

        /**
         * Starts from an existing configuration; build gives a new one, the original is unchanged.
         */
        class Builder(private val base: Configuration) {
            private var logEnabled = base.isLogEnabled
            private var uploadEnabled = base.isUploadEnabled

            fun setLogEnabled(enabled: Boolean): Builder = apply { logEnabled = enabled }

            fun setUploadEnabled(enabled: Boolean): Builder = apply { uploadEnabled = enabled }

            fun build(): Configuration = Configuration(
                base.buildType,
                base.logDrawFpsEnabledProducer,
                base.activityLevelSamplingEnabledProducer,
                base.samplingEnabledProducer,
                base.headersProvider,
                logEnabled,
                uploadEnabled
            )
        }
    }
}

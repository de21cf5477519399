/*
 * Keeps app-wide diagnostic state in a singleton and renders Android memory statistics as a JSON
 * string. Callers install a host context and a header provider, and the getters then read intent
 * details, the source name and header values through those references on each access, falling back
 * to empty strings, "unknown" or null. collectMemoryInfo adds system-wide figures when the host
 * application yields an ActivityManager, then per-process Debug summaries. It formats every size
 * through formatBytes and reports any exception.
 */
package app.diagnostics

import android.app.ActivityManager
import android.content.Context
import android.os.Debug
import amp.AmpContext
import amp.AmpReporter
import amp.BuildType
import app.config.Config
import app.params.StringMapProvider
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation
import org.json.JSONObject

@Instrumented
object AppDiagnostics {
    private var params : StringMapProvider? = null
    var hostProvider: AmpContext? = null
    private var config: Config? = null
    var loggingEnabled = false
    var startTimeMillis = 0L

    var environment : BuildType = BuildType.DEV

    /**
     * Divides by 1024 until the value drops under 1024 or reaches GB, with two decimals. For
     * example, 1536.0 gives 1.50KB and 3,145,728.0 gives 3.00MB, while 512.0 still shows as
     * 0.50KB.
     */
    private fun formatBytes(bytes: Double): String {
        val kb = bytes / 1024
        if (kb < 1024) {
            return String.format("%.2fKB", kb)
        }

        val mb = kb / 1024
        if (mb < 1024) {
            return String.format("%.2fMB", mb)
        }

        val gb = mb / 1024
        return String.format("%.2fGB", gb)
    }

    fun collectMemoryInfo(): String {
        try {
            val json = JSONObject()

            val memoryInfo = ActivityManager.MemoryInfo()
            // Resolves to null when hostProvider or its application is null or the service is not
            // an ActivityManager, and then the System* keys are left out.
            val activityManager = hostProvider?.application?.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager

            if (activityManager != null) {
                activityManager.getMemoryInfo(memoryInfo)
                // This is the fraction of total memory still free: 2 GB free of 8 GB gives 0.25,
                // written as 25.00% available and 75.00% used.
                val availPercent = memoryInfo.availMem.toDouble() / memoryInfo.totalMem
                val usedPercent = 100.0 * (1 - availPercent)
                json.put("SystemAvailMem", formatBytes(memoryInfo.availMem.toDouble()))
                json.put("SystemLowMem", memoryInfo.lowMemory)
                json.put("SystemTotalMem", formatBytes(memoryInfo.totalMem.toDouble()))
                json.put("SystemThreshold", formatBytes(memoryInfo.threshold.toDouble()))
                json.put("SystemAvailMemPct", String.format("%.2f%%", 100.0 * availPercent))
                json.put("SystemUsedMemPct", String.format("%.2f%%", usedPercent))
            }

            val debugMemoryInfo = Debug.MemoryInfo()
            Debug.getMemoryInfo(debugMemoryInfo)

            // getMemoryStat values are kilobyte strings, hence the multiply by 1024. A missing
            // stat gives null, which JSONObject.put treats as removing the key, and a non-numeric
            // value throws into the catch below.
            json.put("JavaHeap", debugMemoryInfo.getMemoryStat("summary.java-heap")?.let { formatBytes(it.toDouble() * 1024) })
            json.put("NativeHeap", debugMemoryInfo.getMemoryStat("summary.native-heap")?.let { formatBytes(it.toDouble() * 1024) })
            json.put("Code", debugMemoryInfo.getMemoryStat("summary.code")?.let { formatBytes(it.toDouble() * 1024) })
            json.put("Stack", debugMemoryInfo.getMemoryStat("summary.stack")?.let { formatBytes(it.toDouble() * 1024) })
            json.put("Graphics", debugMemoryInfo.getMemoryStat("summary.graphics")?.let { formatBytes(it.toDouble() * 1024) })
            json.put("PrivateOther", debugMemoryInfo.getMemoryStat("summary.private-other")?.let { formatBytes(it.toDouble() * 1024) })
            json.put("System", debugMemoryInfo.getMemoryStat("summary.system")?.let { formatBytes(it.toDouble() * 1024) })
            json.put("Total", debugMemoryInfo.getMemoryStat("summary.total-pss")?.let { formatBytes(it.toDouble() * 1024) })
            json.put("TotalSwap", debugMemoryInfo.getMemoryStat("summary.total-swap")?.let { formatBytes(it.toDouble() * 1024) })

            return JSONObjectInstrumentation.toString(json)
        } catch (e: Exception) {
            AmpReporter.report("Memory Info Collect failed", e)
            return ""
        }
    }

    val intentAction: String get() {
        hostProvider?.config?.intent?.action?.let { return it }
        return ""
    }
    val intentDataString: String get() {
        hostProvider?.config?.intent?.dataString?.let { return it }
        return ""
    }
    val sourceName: String get() {
        hostProvider?.config?.name?.let { return it }
        return "unknown"
    }


    /**
     * Looks up the header map afresh on each access and yields null when no provider is set or the
     * key is absent.
     */
    val memberSrl: String? get() {
        return params?.getHeaders()?.get("memberSrl")
    }

    fun getParams(): Map<String, String?>? {
        return params?.getHeaders()
    }

    fun setParams(provider: StringMapProvider?) {
        params = provider
    }

    fun getConfig(): Config? {
        return config
    }

    val userAgent: String? get() {
        return params?.getHeaders()?.get("userAgent")
    }
}

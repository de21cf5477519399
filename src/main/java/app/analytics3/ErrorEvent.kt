/*
 * Models an error log event that carries the reporter's fields as a flat set of nullable values
 * and exposes them through the EventData contract. Callers fill a Builder through chained setters
 * and call build(), which copies every field into a new immutable ErrorEvent. Reading mandatory
 * writes all of those fields, plus two fixed category keys, into one map owned by the event.
 * Custom keys travel separately in extra, and id and version return fixed strings.
 */
package app.analytics3

import app.tracking2.EventData

/**
 * The constructor is private, so the nested Builder's build() is the only way shown to create an
 * instance. The _mandatory default is evaluated on each construction, so every event gets its own
 * map, while extra is whatever map the Builder hands over.
 */
class ErrorEvent private constructor(
    private val domain: String?,
    private val pageName: String?,
    private val eventName: String?,
    private val buildType: String?,
    private val functionName: String?,
    private val applicationId: String?,
    private val osType: String?,
    private val sourceUrl: String?,
    private val sourceUserAgent: String?,
    private val sourcePath: String?,
    private val sourceDomain: String?,
    private val fileName: String?,
    private val fileLine: String?,
    private val fileColumn: String?,
    private val exceptionTrack: String?,
    private val deviceName: String?,
    private val browserEngineVersion: String?,
    private val browserEngineName: String?,
    private val browserMajor: String?,
    private val browserVersion: String?,
    private val browserName: String?,
    private val uptime: Long?,
    private val url: String?,
    private val message: String?,
    private val exceptionName: String?,
    private val stackTrace: String?,
    private val component: String?,
    private val networkType: String?,
    private val resourceUrl: String?,
    private val resourceType: String?,
    private val webPlatformType: String?,
    private val deviceVendor: String?,
    private val uaDeviceType: String?,
    private val errorCount: Long?,
    private val host: String?,
    private val path: String?,
    private val httpStatusCode: Long?,
    private val rCode: String?,
    private val errorCode: String?,
    private val pageHistory: String?,
    private val memInfo: String?,
    override val extra: MutableMap<String, Any?>,
    private val _mandatory: MutableMap<String, Any?> = mutableMapOf<String, Any?>().withDefault { null },
) : EventData {
    // Both values are constant for every event and are reported through id and version below.
    private val sdkId: String = "4345"
    private val sdkVersion: String = "10"

    // Fills the shared mandatory map in place and returns it
    override val mandatory: MutableMap<String, Any?>
        get() = _mandatory.apply {
            // Every read rewrites all 43 keys in the same map, so returned references stay linked
            // to the event. Keys a caller added to that map survive later reads unless they match
            // one of these names. Null fields are stored as entries with a null value rather than
            // left out, so these keys are present after the first read whether or not they were
            // set.
            put("domain", domain)
            // These two entries come from no field and do not change from one event to another.
            put("logCategory", "system")
            put("logType", "error")
            put("pageName", pageName)
            put("eventName", eventName)
            put("buildType", buildType)
            put("functionName", functionName)
            put("applicationId", applicationId)
            put("osType", osType)
            put("sourceUrl", sourceUrl)
            put("sourceUserAgent", sourceUserAgent)
            put("sourcePath", sourcePath)
            put("sourceDomain", sourceDomain)
            put("fileName", fileName)
            put("fileLine", fileLine)
            put("fileColumn", fileColumn)
            put("exceptionTrack", exceptionTrack)
            put("deviceName", deviceName)
            put("browserEngineVersion", browserEngineVersion)
            put("browserEngineName", browserEngineName)
            put("browserMajor", browserMajor)
            put("browserVersion", browserVersion)
            put("browserName", browserName)
            // uptime, errorCount and httpStatusCode are the only Long fields, so consumers of
            // mandatory get boxed Longs for these keys and Strings or null for the rest.
            put("uptime", uptime)
            put("url", url)
            put("message", message)
            put("exceptionName", exceptionName)
            put("stackTrace", stackTrace)
            put("component", component)
            put("networkType", networkType)
            put("resourceUrl", resourceUrl)
            put("resourceType", resourceType)
            put("webPlatformType", webPlatformType)
            put("deviceVendor", deviceVendor)
            put("uaDeviceType", uaDeviceType)
            put("errorCount", errorCount)
            put("host", host)
            put("path", path)
            put("httpStatusCode", httpStatusCode)
            put("rCode", rCode)
            put("errorCode", errorCode)
            put("pageHistory", pageHistory)
            put("memInfo", memInfo)
        }

    // Returns sdkId unchanged, so two events from this class always report the same id.
    override val id: String
        get() = sdkId

    override val version: String
        get() = sdkVersion

    // The empty companion gives ErrorEvent.Companion as a receiver for extension functions.
    companion object

    // As a data class the Builder gets equals, hashCode and copy generated from all its
    // constructor properties. copy duplicates the extra reference rather than the map, so putExtra
    // on a copy also changes the original. Fields with no setter below, such as sourceUrl,
    // fileColumn or host, can be set only through these constructor arguments and otherwise stay
    // null.
    data class Builder(
        private var domain: String? = null,
        private var pageName: String? = null,
        private var eventName: String? = null,
        private var buildType: String? = null,
        private var functionName: String? = null,
        private var applicationId: String? = null,
        private var osType: String? = null,
        private var sourceUrl: String? = null,
        private var sourceUserAgent: String? = null,
        private var sourcePath: String? = null,
        private var sourceDomain: String? = null,
        private var fileName: String? = null,
        private var fileLine: String? = null,
        private var fileColumn: String? = null,
        private var exceptionTrack: String? = null,
        private var deviceName: String? = null,
        private var browserEngineVersion: String? = null,
        private var browserEngineName: String? = null,
        private var browserMajor: String? = null,
        private var browserVersion: String? = null,
        private var browserName: String? = null,
        private var uptime: Long? = null,
        private var url: String? = null,
        private var message: String? = null,
        private var exceptionName: String? = null,
        private var stackTrace: String? = null,
        private var component: String? = null,
        private var networkType: String? = null,
        private var resourceUrl: String? = null,
        private var resourceType: String? = null,
        private var webPlatformType: String? = null,
        private var deviceVendor: String? = null,
        private var uaDeviceType: String? = null,
        private var errorCount: Long? = null,
        private var host: String? = null,
        private var path: String? = null,
        private var httpStatusCode: Long? = null,
        private var rCode: String? = null,
        private var errorCode: String? = null,
        private var pageHistory: String? = null,
        private var memInfo: String? = null,
        private val extra: MutableMap<String, Any?> = mutableMapOf<String, Any?>().withDefault { null },
    ) {
        // Each call creates a new event from the current values, so one Builder can produce
        // several events. They all receive this Builder's extra map by reference, which means a
        // later putExtra also shows in events built earlier.
        fun build(): ErrorEvent =
            ErrorEvent(
                domain = domain,
                pageName = pageName,
                eventName = eventName,
                buildType = buildType,
                functionName = functionName,
                applicationId = applicationId,
                osType = osType,
                sourceUrl = sourceUrl,
                sourceUserAgent = sourceUserAgent,
                sourcePath = sourcePath,
                sourceDomain = sourceDomain,
                fileName = fileName,
                fileLine = fileLine,
                fileColumn = fileColumn,
                exceptionTrack = exceptionTrack,
                deviceName = deviceName,
                browserEngineVersion = browserEngineVersion,
                browserEngineName = browserEngineName,
                browserMajor = browserMajor,
                browserVersion = browserVersion,
                browserName = browserName,
                uptime = uptime,
                url = url,
                message = message,
                exceptionName = exceptionName,
                stackTrace = stackTrace,
                component = component,
                networkType = networkType,
                resourceUrl = resourceUrl,
                resourceType = resourceType,
                webPlatformType = webPlatformType,
                deviceVendor = deviceVendor,
                uaDeviceType = uaDeviceType,
                errorCount = errorCount,
                host = host,
                path = path,
                httpStatusCode = httpStatusCode,
                rCode = rCode,
                errorCode = errorCode,
                pageHistory = pageHistory,
                memInfo = memInfo,
                extra = extra,
            )

        // setDomain and setEventName take a non-null String, so these two fields cannot be cleared
        // through a setter once set. The other setters accept null, and passing it resets the
        // field to null.
        fun setDomain(domain: String): Builder = apply { this.domain = domain }

        // Like the other setters, it returns this Builder through apply, so calls can be chained
        // and end in build().
        fun setPageName(pageName: String?): Builder = apply { this.pageName = pageName }

        fun setEventName(eventName: String): Builder = apply { this.eventName = eventName }

        fun setBuildType(buildType: String?): Builder = apply { this.buildType = buildType }

        fun setFunctionName(functionName: String?): Builder = apply { this.functionName = functionName }

        fun setApplicationId(applicationId: String?): Builder = apply { this.applicationId = applicationId }

        fun setOsType(osType: String?): Builder = apply { this.osType = osType }

        fun setSourceUserAgent(sourceUserAgent: String?): Builder = apply { this.sourceUserAgent = sourceUserAgent }

        fun setFileName(fileName: String?): Builder = apply { this.fileName = fileName }

        fun setFileLine(fileLine: String?): Builder = apply { this.fileLine = fileLine }

        fun setExceptionTrack(exceptionTrack: String?): Builder = apply { this.exceptionTrack = exceptionTrack }

        fun setDeviceName(deviceName: String?): Builder = apply { this.deviceName = deviceName }

        fun setBrowserVersion(browserVersion: String?): Builder = apply { this.browserVersion = browserVersion }

        // A null uptime is kept as null and appears in mandatory as a null entry, not as zero.
        fun setUptime(uptime: Long?): Builder = apply { this.uptime = uptime }

        fun setUrl(url: String?): Builder = apply { this.url = url }

        fun setMessage(message: String?): Builder = apply { this.message = message }

        fun setExceptionName(exceptionName: String?): Builder = apply { this.exceptionName = exceptionName }

        fun setStackTrace(stackTrace: String?): Builder = apply { this.stackTrace = stackTrace }

        fun setComponent(component: String?): Builder = apply { this.component = component }

        fun setNetworkType(networkType: String?): Builder = apply { this.networkType = networkType }

        // The last setter shown. Fields set here and above can also be overwritten by calling the
        // setter again, and the last value wins at build().
        fun setMemInfo(memInfo: String?): Builder = apply { this.memInfo = memInfo }

        // The value must be non-null. Reusing a key replaces the earlier value, and the map's
        // default makes getValue return null for a missing key instead of throwing.
        fun putExtra(
            key: String,
            value: Any,
        ): Builder = apply { extra[key] = value }

        // Overrides the generated data class string so that it lists every field, including those
        // without setters, and ends with the contents of extra.
        override fun toString(): String =
            "Builder(domain=$domain, pageName=$pageName, eventName=$eventName, " +
                "buildType=$buildType, functionName=$functionName, " +
                "applicationId=$applicationId, osType=$osType, " +
                "sourceUrl=$sourceUrl, sourceUserAgent=$sourceUserAgent, " +
                "sourcePath=$sourcePath, sourceDomain=$sourceDomain, " +
                "fileName=$fileName, fileLine=$fileLine, fileColumn=$fileColumn, " +
                "exceptionTrack=$exceptionTrack, deviceName=$deviceName, " +
                "browserEngineVersion=$browserEngineVersion, " +
                "browserEngineName=$browserEngineName, browserMajor=$browserMajor, " +
                "browserVersion=$browserVersion, browserName=$browserName, " +
                "uptime=$uptime, url=$url, message=$message, " +
                "exceptionName=$exceptionName, stackTrace=$stackTrace, " +
                "component=$component, networkType=$networkType, " +
                "resourceUrl=$resourceUrl, resourceType=$resourceType, " +
                "webPlatformType=$webPlatformType, deviceVendor=$deviceVendor, " +
                "uaDeviceType=$uaDeviceType, errorCount=$errorCount, host=$host, " +
                "path=$path, httpStatusCode=$httpStatusCode, rCode=$rCode, " +
                "errorCode=$errorCode, pageHistory=$pageHistory, memInfo=$memInfo, " +
                "extra=$extra" +
                ")"
    }
}

/*
 * Packages one frame-rendering performance measurement as an EventData record, built through a
 * chained Builder whose build call is the only shown way to reach the private constructor. The
 * Builder collects nullable values for whole-page, idle and scroll frame counts, slow and frozen
 * flags, average rendering times, timestamps and device and app descriptors. build passes them by
 * position to the constructor, together with the Builder's extra map. Each instance exposes these
 * values through mandatory as a flat key-value map, beside constant id and version strings, and
 * refills that one map in place on every read.
 */
package app.analytics3

import app.tracking2.EventData

/**
 * The constructor is private, so build is the only caller shown, and it never passes _mandatory,
 * so every metric gets its own new map. Arguments are positional, so adding or reordering a
 * parameter here must be matched in build. Swapping two values of the same type there, such as two
 * Double counts, would still compile.
 */
class PageRenderingMetric private constructor(
    private val pageName: String?,
    private val totalFrameCount: Double?,
    private val totalSlowFrameCount: Double?,
    private val totalFrozenFrameCount: Double?,
    private val isTotalSlow: Boolean?,
    private val totalAverageRenderingTime: Long?,
    private val idleFrameCount: Double?,
    private val idleSlowFrameCount: Double?,
    private val idleFrozenFrameCount: Double?,
    private val isIdleSlow: Boolean?,
    private val isIdleFrozen: Boolean?,
    private val idleAverageRenderingTime: Long?,
    private val scrollFrameCount: Double?,
    private val scrollSlowFrameCount: Double?,
    private val scrollFrozenFrameCount: Double?,
    private val isScrollSlow: Boolean?,
    private val isScrollFrozen: Boolean?,
    private val scrollAverageRenderingTime: Long?,
    private val startTimeStamp: Double?,
    private val endTimeStamp: Double?,
    private val maximumFPS: Long?,
    private val applicationId: String?,
    private val deviceName: String?,
    private val buildType: String?,
    private val osType: String?,
    private val sourceUserAgent: String?,
    private val networkType: String?,
    private val isTotalFrozen: Boolean?,
    private val screenType: String?,
    private val screenName: String?,
    override val extra: Map<String, Any?>,
    _mandatory: MutableMap<String, Any?> = mutableMapOf<String, Any?>().withDefault { null },
) : EventData {
    // id and version return these two constants, the same for every metric whatever its other
    // values.
    private val metricId = "9453"
    private val metricVersion = "2"
    // Because withDefault was applied, getValue on a key that was never written returns null
    // instead of throwing, and plain get already returns null.
    private val mandatoryMap = _mandatory

    // Every property is written into the map on each access, null values included.
    override val mandatory: Map<String, Any?>
        get() = mandatoryMap.apply {
            // apply returns the same map object on every read, so a reference kept from an earlier
            // read shows the values written by later reads. mutableMapOf keeps insertion order, so
            // the first read fixes the key order and later reads overwrite values in place.
            // domain, logCategory, logType and eventName are fixed strings, identical for every
            // metric.
            this["domain"] = "AMP"
            this["logCategory"] = "system"
            this["logType"] = "performance"
            // Property keys follow the constructor's parameter order, so isTotalFrozen lands near
            // the end, away from the other total-section keys.
            this["pageName"] = pageName
            this["eventName"] = "frame_rendering_metric"
            this["totalFrameCount"] = totalFrameCount
            this["totalSlowFrameCount"] = totalSlowFrameCount
            this["totalFrozenFrameCount"] = totalFrozenFrameCount
            this["isTotalSlow"] = isTotalSlow
            this["totalAverageRenderingTime"] = totalAverageRenderingTime
            this["idleFrameCount"] = idleFrameCount
            this["idleSlowFrameCount"] = idleSlowFrameCount
            this["idleFrozenFrameCount"] = idleFrozenFrameCount
            this["isIdleSlow"] = isIdleSlow
            this["isIdleFrozen"] = isIdleFrozen
            this["idleAverageRenderingTime"] = idleAverageRenderingTime
            this["scrollFrameCount"] = scrollFrameCount
            this["scrollSlowFrameCount"] = scrollSlowFrameCount
            this["scrollFrozenFrameCount"] = scrollFrozenFrameCount
            this["isScrollSlow"] = isScrollSlow
            this["isScrollFrozen"] = isScrollFrozen
            this["scrollAverageRenderingTime"] = scrollAverageRenderingTime
            // Timestamps are Double and average rendering times are Long, and they enter the map
            // unconverted, so readers get boxed Double and Long values or null.
            this["startTimeStamp"] = startTimeStamp
            this["endTimeStamp"] = endTimeStamp
            this["maximumFPS"] = maximumFPS
            this["applicationId"] = applicationId
            this["deviceName"] = deviceName
            this["buildType"] = buildType
            this["osType"] = osType
            this["sourceUserAgent"] = sourceUserAgent
            this["networkType"] = networkType
            this["isTotalFrozen"] = isTotalFrozen
            this["screenType"] = screenType
            this["screenName"] = screenName
        }

    override val id: String
        get() = metricId

    override val version: String
        get() = metricVersion

    // As a data class, the Builder gets copy, equals and hashCode over all these fields. copy is
    // shallow, so a copied Builder shares the same extra map object. Each setter assigns one field
    // and returns this, so calls chain, and a later call for the same field replaces the earlier
    // value.
    data class Builder(
        private var pageName: String? = null,
        private var totalFrameCount: Double? = null,
        private var totalSlowFrameCount: Double? = null,
        private var totalFrozenFrameCount: Double? = null,
        private var isTotalSlow: Boolean? = null,
        private var totalAverageRenderingTime: Long? = null,
        private var idleFrameCount: Double? = null,
        private var idleSlowFrameCount: Double? = null,
        private var idleFrozenFrameCount: Double? = null,
        private var isIdleSlow: Boolean? = null,
        private var isIdleFrozen: Boolean? = null,
        private var idleAverageRenderingTime: Long? = null,
        private var scrollFrameCount: Double? = null,
        private var scrollSlowFrameCount: Double? = null,
        private var scrollFrozenFrameCount: Double? = null,
        private var isScrollSlow: Boolean? = null,
        private var isScrollFrozen: Boolean? = null,
        private var scrollAverageRenderingTime: Long? = null,
        private var startTimeStamp: Double? = null,
        private var endTimeStamp: Double? = null,
        private var maximumFPS: Long? = null,
        private var applicationId: String? = null,
        private var deviceName: String? = null,
        private var buildType: String? = null,
        private var osType: String? = null,
        private var sourceUserAgent: String? = null,
        private var networkType: String? = null,
        private var isTotalFrozen: Boolean? = null,
        private var screenType: String? = null,
        private var screenName: String? = null,
        private val extra: MutableMap<String, Any?> = mutableMapOf<String, Any?>().withDefault { null },
    ) {
        fun setPageName(pageName: String?): Builder {
            this.pageName = pageName
            return this
        }

        fun setTotalFrameCount(totalFrameCount: Double?): Builder {
            this.totalFrameCount = totalFrameCount
            return this
        }

        fun setTotalSlowFrameCount(totalSlowFrameCount: Double?): Builder {
            this.totalSlowFrameCount = totalSlowFrameCount
            return this
        }

        fun setTotalFrozenFrameCount(totalFrozenFrameCount: Double?): Builder {
            this.totalFrozenFrameCount = totalFrozenFrameCount
            return this
        }

        // Boolean setters drop the is prefix from their names but fill the is-prefixed field and
        // map key; for example, setTotalSlow fills isTotalSlow.
        fun setTotalSlow(isTotalSlow: Boolean?): Builder {
            this.isTotalSlow = isTotalSlow
            return this
        }

        fun setTotalAverageRenderingTime(totalAverageRenderingTime: Long?): Builder {
            this.totalAverageRenderingTime = totalAverageRenderingTime
            return this
        }


        // The idle and scroll setters mirror the total ones: Double frame counts, Boolean slow and
        // frozen flags and a Long average time. In both of these groups the frozen-flag setter
        // sits next to the slow one, whereas the total group's frozen flag is set by
        // setTotalFrozen near the end.
        fun setIdleFrameCount(idleFrameCount: Double?): Builder {
            this.idleFrameCount = idleFrameCount
            return this
        }

        fun setIdleSlowFrameCount(idleSlowFrameCount: Double?): Builder {
            this.idleSlowFrameCount = idleSlowFrameCount
            return this
        }


        fun setIdleFrozenFrameCount(idleFrozenFrameCount: Double?): Builder {
            this.idleFrozenFrameCount = idleFrozenFrameCount
            return this
        }

        fun setIdleSlow(isIdleSlow: Boolean?): Builder {
            this.isIdleSlow = isIdleSlow
            return this
        }

        fun setIdleFrozen(isIdleFrozen: Boolean?): Builder {
            this.isIdleFrozen = isIdleFrozen
            return this
        }

        fun setIdleAverageRenderingTime(idleAverageRenderingTime: Long?): Builder {
            this.idleAverageRenderingTime = idleAverageRenderingTime
            return this
        }
        fun setScrollFrameCount(scrollFrameCount: Double?): Builder {
            this.scrollFrameCount = scrollFrameCount
            return this
        }

        fun setScrollSlowFrameCount(scrollSlowFrameCount: Double?): Builder {
            this.scrollSlowFrameCount = scrollSlowFrameCount
            return this
        }


        fun setScrollFrozenFrameCount(scrollFrozenFrameCount: Double?): Builder {
            this.scrollFrozenFrameCount = scrollFrozenFrameCount
            return this
        }

        fun setScrollSlow(isScrollSlow: Boolean?): Builder {
            this.isScrollSlow = isScrollSlow
            return this
        }

        fun setScrollFrozen(isScrollFrozen: Boolean?): Builder {
            this.isScrollFrozen = isScrollFrozen
            return this
        }

        fun setScrollAverageRenderingTime(scrollAverageRenderingTime: Long?): Builder {
            this.scrollAverageRenderingTime = scrollAverageRenderingTime
            return this
        }


        // Unlike the other setters, this takes a non-null Double, so once set the start time
        // cannot be cleared back to null through the Builder, and callers holding a nullable value
        // must unwrap it first. setEndTimeStamp below follows the same rule.
        fun setStartTimeStamp(startTimeStamp: Double): Builder {
            this.startTimeStamp = startTimeStamp
            return this
        }

        fun setEndTimeStamp(endTimeStamp: Double): Builder {
            this.endTimeStamp = endTimeStamp
            return this
        }

        // This and the descriptor setters below store their strings exactly as given, with no
        // check of format or emptiness.
        fun setApplicationId(applicationId: String?): Builder {
            this.applicationId = applicationId
            return this
        }

        fun setDeviceName(deviceName: String?): Builder {
            this.deviceName = deviceName
            return this
        }
        fun setBuildType(buildType: String?): Builder {
            this.buildType = buildType
            return this
        }

        fun setOsType(osType: String?): Builder {
            this.osType = osType
            return this
        }

        fun setSourceUserAgent(sourceUserAgent: String?): Builder {
            this.sourceUserAgent = sourceUserAgent
            return this
        }

        fun setNetworkType(networkType: String?): Builder {
            this.networkType = networkType
            return this
        }

        // Fills isTotalFrozen, which sits after networkType in both the constructor order and the
        // map.
        fun setTotalFrozen(isTotalFrozen: Boolean?): Builder {
            this.isTotalFrozen = isTotalFrozen
            return this
        }

        fun setScreenType(screenType: String?): Builder {
            this.screenType = screenType
            return this
        }

        fun setScreenName(screenName: String?): Builder {
            this.screenName = screenName
            return this
        }


        // Copies the current field values into a new metric, so later setter calls do not change
        // metrics already built, and build can be called more than once. The extra map is the
        // exception: the same object goes to every metric built from this Builder.
        fun build(): PageRenderingMetric {
            return PageRenderingMetric(
                pageName, totalFrameCount, totalSlowFrameCount, totalFrozenFrameCount, isTotalSlow, totalAverageRenderingTime,
                idleFrameCount, idleSlowFrameCount, idleFrozenFrameCount, isIdleSlow, isIdleFrozen, idleAverageRenderingTime,
                scrollFrameCount, scrollSlowFrameCount, scrollFrozenFrameCount, isScrollSlow, isScrollFrozen, scrollAverageRenderingTime,
                startTimeStamp, endTimeStamp, maximumFPS, applicationId, deviceName, buildType, osType,
                sourceUserAgent, networkType, isTotalFrozen, screenType, screenName,
                extra)
        }
    }

    // Declares no members, so PageRenderingMetric.Companion exists but offers nothing by itself.
    companion object
}

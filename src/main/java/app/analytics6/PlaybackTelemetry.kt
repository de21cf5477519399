/*
 * Turns player, DRM, download, auth and app-lifecycle occurrences into New Relic custom events,
 * each built as a flat key-value map and, in most methods, echoed to Logger. Callers create one
 * instance around an account store and a device store. The account, profile and device ids are
 * read from those stores at call time and stamped onto most events, with null or empty values
 * skipped. Error-type reports go through a private builder that records them all under one event
 * name with silence and error-detail fields, while the other methods each post their own event
 * name directly. The companion start call boots the agent and needs no instance.
 */
package app.analytics6

import android.content.Context
import android.drm.DrmManagerClient
import android.media.MediaDrm
import android.os.Build
import auth.TrackingLog
import app.config.AccountManager
import app.config.DeviceStore
import logging.Logger
import app.model.MediaItem2
import app.model.isLiveStream
import app.bindingadapters.Checksum
import com.brightcove.player.model.DeliveryType
import com.brightcove.player.model.Video
import com.telvilia.mobile.video.commons.helpers.DrmInfo
import com.telvilia.mobile.video.commons.helpers.ErrorLogger
import com.telvilia.mobile.video.core.errors.ErrorInfo
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.decoder.DecoderFallbackCounters
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.newrelic.agent.android.FeatureFlag
import com.newrelic.agent.android.NewRelic
import app.zenlevel.AutoRetryController
import java.io.File
import java.io.PrintWriter
import java.io.StringWriter

/**
 * Keeps no mutable state. Each method builds a fresh map per call and reads the ids from the two
 * stores at that moment, so an id change shows up on the next event without rebuilding this
 * object.
 */
class PlaybackTelemetry(
    private val accountManager: AccountManager,
    private val deviceManager: DeviceStore
) {

    companion object {
        /**
         * Configures the agent with the given application token, switches crash reporting on and
         * starts it.
         */
        fun start(context: Context, key: String) {
            // Network request tracking is turned off first, ahead of the builder chain that starts
            // the agent.
            NewRelic.disableFeature(FeatureFlag.NetworkRequests)
            NewRelic.withApplicationToken(key)
                .withCrashReportingEnabled(true)
                .start(context)
        }
    }

    /**
     * Shared builder for every error_data event. Caller-supplied entries go in first, so any fixed
     * key written afterwards (is_silent_error, error fields, ids) overwrites a caller entry of the
     * same name. Empty strings are skipped throughout, except the cause message, which is added
     * whenever it is non-null.
     */
    private fun sendErrorEvent(userMsg: String?, errorInfo: ErrorInfo?, isSilent: Boolean, provideCustomParams: Map<String, Any>?) {
        val customParams = HashMap<String, Any>()
        provideCustomParams?.let { customParams.putAll(it) }

        customParams["is_silent_error"] = isSilent
        userMsg?.takeIf { it.isNotEmpty() }?.let { customParams["public_error_message"] = it }

        errorInfo?.let {
            // A single non-empty code fills both the public and internal code keys, so the two
            // always carry the same value; for example code AN-LOG-PREROLL sets both
            // public_error_code and internal_error_code to AN-LOG-PREROLL.
            it.code?.takeIf { it.isNotEmpty() }?.let { code ->
                customParams["public_error_code"] = code
                customParams["internal_error_code"] = code
            }
            it.message?.takeIf { it.isNotEmpty() }?.let { msg -> customParams["internal_error_message"] = msg }
            it.httpErrorCode?.takeIf { it.isNotEmpty() }?.let { hec -> customParams["http_error_code"] = hec }
            it.httpErrorMessage?.takeIf { it.isNotEmpty() }?.let { hem -> customParams["http_error_message"] = hem }
            it.apiEndpoint?.takeIf { it.isNotEmpty() }?.let { ae -> customParams["public_api_request"] = ae }
            // Only the message of the direct cause is kept; no stack trace is attached here,
            // unlike the live midroll and player_error_extra events.
            it.cause?.message?.let { cm -> customParams["cause_message"] = cm }
        }

        // Identity keys come last and also include pcid, which no other event in this class
        // records.
        accountManager.accountId?.takeIf { it.isNotEmpty() }?.let { customParams["account_id"] = it }
        accountManager.profileId?.takeIf { it.isNotEmpty() }?.let { customParams["profile_id"] = it }
        deviceManager.deviceUuid?.takeIf { it.isNotEmpty() }?.let { customParams["device_id"] = it }
        deviceManager.pcid?.takeIf { it.isNotEmpty() }?.let { customParams["pcid"] = it }

        // The finished map, ids included, is both recorded and written to the log.
        NewRelic.recordCustomEvent("error_data", customParams)
        Logger.log(customParams.toString())
    }

    /**
     * Records a ticket_download event. Each id is written twice, under a snake_case and a
     * camelCase key, so both spellings carry the same value. Unlike most events here, nothing is
     * logged.
     */
    fun recordTicketDownload(action: String, extras: Map<String, String>) {
        val customParams = HashMap<String, Any>()
        accountManager.accountId?.takeIf { it.isNotEmpty() }?.let { 
            customParams["account_id"] = it
            customParams["userId"] = it
        }
        accountManager.profileId?.takeIf { it.isNotEmpty() }?.let { 
            customParams["profile_id"] = it
            customParams["profileId"] = it
        }
        deviceManager.deviceUuid?.takeIf { it.isNotEmpty() }?.let { 
            customParams["device_id"] = it
            customParams["deviceId"] = it
        }
        customParams["action"] = action
        // Extras are merged last, so an extra named action, userId or any other id key replaces
        // the value set above.
        if (extras.isNotEmpty()) {
            customParams.putAll(extras)
        }
        NewRelic.recordCustomEvent("ticket_download", customParams)
    }

    /**
     * Reports a bad URL as a silent error. The message serves both as the user-facing message and
     * as the HTTP error message, and the URL rides along as a custom entry. Example: url U, code
     * 404, message Not Found yields http_error_code 404, public_error_message and
     * http_error_message Not Found, and url U.
     */
    fun reportInvalidUrl(url: String, errorCode: String, errorMessage: String) {
        sendErrorEvent(errorMessage, ErrorInfo(httpErrorCode = errorCode, httpErrorMessage = errorMessage), true, mapOf("url" to url))
    }

    /**
     * Sets attributes on the agent instead of recording an event. security_level is left unset
     * when DrmInfo reports none, while the Widevine flag and device type are always set.
     */
    fun logWidevineInfo() {
        NewRelic.setAttribute("is_widevine", DrmInfo.isWidevineAvailable)
        DrmInfo.securityLevel?.let { NewRelic.setAttribute("security_level", it) }
        NewRelic.setAttribute("device_type", deviceManager.deviceType)
    }

    /**
     * apiTime is stored under the count key, and an omitted apiTime is recorded as 0 rather than
     * left out.
     */
    fun recordAppStartUp(pageName: String, actionName: String, apiTime: Long = 0) {
        val customParams = HashMap<String, Any>()
        accountManager.accountId?.takeIf { it.isNotEmpty() }?.let { customParams["account_id"] = it }
        accountManager.profileId?.takeIf { it.isNotEmpty() }?.let { customParams["profile_id"] = it }
        deviceManager.deviceUuid?.takeIf { it.isNotEmpty() }?.let { customParams["device_id"] = it }
        customParams["page_name"] = pageName
        customParams["action_name"] = actionName
        customParams["count"] = apiTime

        NewRelic.recordCustomEvent("app_start_up", customParams)
        Logger.log(customParams.toString())
    }

    /**
     * The fixed page_name Auth and the message go in before extra, so an extra entry with either
     * key, or with an id key, wins.
     */
    fun recordAuthDebug(message: String, extra: Map<String, String>) {
        val customParams = HashMap<String, Any>()
        accountManager.accountId?.takeIf { it.isNotEmpty() }?.let { customParams["account_id"] = it }
        accountManager.profileId?.takeIf { it.isNotEmpty() }?.let { customParams["profile_id"] = it }
        deviceManager.deviceUuid?.takeIf { it.isNotEmpty() }?.let { customParams["device_id"] = it }
        customParams["page_name"] = "Auth"
        customParams["message"] = message

        customParams.putAll(extra)

        NewRelic.recordCustomEvent("auth_debug", customParams)
        Logger.log(customParams.toString())
    }

    /**
     * Stores the exception object and the category value themselves rather than their text; the
     * logged line shows them through toString. As with the debug event, extra entries are merged
     * last and override the fixed keys.
     */
    fun recordAuthError(exception: Exception, errorCategory: TrackingLog.TrackingOperation, extra: Map<String, String>) {
        val customParams = HashMap<String, Any>()
        accountManager.accountId?.takeIf { it.isNotEmpty() }?.let { customParams["account_id"] = it }
        accountManager.profileId?.takeIf { it.isNotEmpty() }?.let { customParams["profile_id"] = it }
        deviceManager.deviceUuid?.takeIf { it.isNotEmpty() }?.let { customParams["device_id"] = it }
        customParams["page_name"] = "Auth"
        customParams["exception"] = exception
        customParams["error_category"] = errorCategory

        customParams.putAll(extra)

        NewRelic.recordCustomEvent("auth_error", customParams)
        Logger.log(customParams.toString())
    }

    /**
     * No device id is recorded here. Only stream_id is checked for emptiness; request_id and
     * title_id are kept even when they are empty strings.
     */
    fun recordBrightness(
        titleId: String?,
        streamId: String?,
        requestId: String?,
        isDownloadedTitle: Boolean,
        requestTimeStamp: Long?,
        level: Int,
        userAction: String,
        isSetScreen: Boolean,
        isLive: Boolean
    ) {
        val customParams = HashMap<String, Any>()
        accountManager.accountId?.takeIf { it.isNotEmpty() }?.let { customParams["account_id"] = it }
        accountManager.profileId?.takeIf { it.isNotEmpty() }?.let { customParams["profile_id"] = it }
        streamId?.takeIf{ it.isNotEmpty()}?.let { customParams["stream_id"] = it }
        requestId?.let { customParams["request_id"] = it }
        requestTimeStamp?.let { customParams["request_timestamp"] = it }
        titleId?.let {customParams["title_id"] = it}
        customParams["brightness_level"] = level
        customParams["is_downloaded_title"] = isDownloadedTitle
        customParams["user_action"] = userAction
        customParams["is_live_stream"] = isLive

        // isSetScreen picks the event name (brightness_screen when true, brightness_settings
        // otherwise); the payload is the same either way.
        if (isSetScreen) {
            NewRelic.recordCustomEvent("brightness_screen", customParams)
        } else {
            NewRelic.recordCustomEvent("brightness_settings", customParams)
        }
        Logger.log(customParams.toString())
    }

    /**
     * Records the decoder fallback counters for one attempt. Codec details appear only when the
     * counters carry a last codec info, while the counts and config version are always sent. No
     * device id is attached.
     */
    fun recordDecoderFallback(
        success: Boolean,
        streamId: String,
        playbackType: String,
        decoderFallbackCounters: DecoderFallbackCounters
    ) {
        val customParams = HashMap<String, Any>()
        customParams["stream_id"] = streamId
        customParams["playback_type"] = playbackType
        customParams["is_success"] = success
        decoderFallbackCounters.lastCodecInfo?.let { lcInfo ->
            lcInfo.name?.let { customParams["decoder_name"] = it }
            customParams["is_secure_decoder"] = lcInfo.secure
            customParams["is_sw_decoder"] = lcInfo.softwareOnly
            customParams["is_vendor_decoder"] = lcInfo.vendor
            customParams["is_hw_accelerated"] = lcInfo.hardwareAccelerated
            lcInfo.mimeType?.takeIf { it.isNotEmpty() }?.let { customParams["mime_type"] = it }
        }
        // retry_count carries the total video decoder fallback count, not a separate retry
        // counter.
        customParams["retry_count"] = decoderFallbackCounters.totalVideoDecoderFallbackCount
        customParams["secure_fallback_count"] = decoderFallbackCounters.videoSecureDecoderFallbackCount
        customParams["nonsecure_fallback_count"] = decoderFallbackCounters.videoNonSecureDecoderFallbackCount
        customParams["decoder_candidates_size"] = decoderFallbackCounters.decoderCandidatesSize
        customParams["config_version"] = decoderFallbackCounters.configVersion
        accountManager.accountId?.takeIf { it.isNotEmpty() }?.let { customParams["account_id"] = it }
        accountManager.profileId?.takeIf { it.isNotEmpty() }?.let { customParams["profile_id"] = it }

        NewRelic.recordCustomEvent("player_decoder_fallback", customParams)
        Logger.log(customParams.toString())
    }

    /**
     * Collects Widevine properties and, on older platforms, the legacy DRM engine list into one
     * drm_data event. Each probe runs in its own try block, so a failure is reported and the event
     * still goes out with whatever keys were set before the throw.
     */
    fun recordDrmData(context: Context?, manifestId: String?) {
        val customParams = HashMap<String, Any>()
        accountManager.accountId?.takeIf { it.isNotEmpty() }?.let { customParams["account_id"] = it }
        accountManager.profileId?.takeIf { it.isNotEmpty() }?.let { customParams["profile_id"] = it }
        manifestId?.let { customParams["stream_id"] = it }

        var drm: MediaDrm? = null
        try {
            // Opening a MediaDrm can throw, for instance when the scheme is unsupported. The catch
            // turns that into an error report, and the DRM keys stay absent.
            drm = MediaDrm(DrmInfo.widevineUuid)
            customParams["drm_vendor"] = drm.getPropertyString("vendor")
            customParams["drm_algorithms"] = drm.getPropertyString("algorithms")
            customParams["drm_version"] = drm.getPropertyString("version")
            // From API 28 the HDCP levels are read as integer constants; below that they come from
            // string properties, so the same key holds an Int or a String depending on the
            // device's API level.
            if (Build.VERSION.SDK_INT >= 28) {
                customParams["connected_hdcp_level"] = drm.connectedHdcpLevel
                customParams["max_hdcp_level"] = drm.maxHdcpLevel
            } else {
                customParams["connected_hdcp_level"] = drm.getPropertyString("hdcpLevel")
                customParams["max_hdcp_level"] = drm.getPropertyString("maxHdcpLevel")
            }
        } catch (e: Exception) {
            ErrorLogger.report(e)
        } finally {
            // Frees the native handle on every path, including after a failed property read: close
            // on API 28 and above, release below.
            if (Build.VERSION.SDK_INT >= 28) {
                drm?.close()
            } else {
                drm?.release()
            }
        }

        // DrmManagerClient is consulted only below API 30 and only when a context is given;
        // otherwise drm_engines is absent.
        if (context != null && Build.VERSION.SDK_INT < 30) {
            var manager: DrmManagerClient? = null
            try {
                manager = DrmManagerClient(context)
                customParams["drm_engines"] = manager.availableDrmEngines.joinToString(",")
            } catch (e: Exception) {
                e.printStackTrace()
                ErrorLogger.report(e)
            } finally {
                // close is used from API 24 and release below it, and the handle is freed even if
                // listing engines failed.
                if (Build.VERSION.SDK_INT >= 24) {
                    manager?.close()
                } else {
                    manager?.release()
                }
            }
        }
        Logger.log("DRMData: $customParams")
        NewRelic.recordCustomEvent("drm_data", customParams)
    }

    /**
     * Reports a failed download through error_data as a silent error whose public message is
     * reasonCode. A null reason becomes an empty reason entry, but reason.toString() in the error
     * message turns the same null into the text null.
     */
    fun recordDownloadFailure(titleId: String, brightcoveAssetId: String, reasonCode: String, reason: String?) {
        val customParams = HashMap<String, Any>()
        customParams["title_id"] = titleId
        customParams["asset_id"] = brightcoveAssetId
        customParams["reason_code"] = reasonCode
        customParams["reason"] = reason ?: ""

        sendErrorEvent(reasonCode, ErrorInfo(code = "AN-LOG-DOWNLOAD", errorMessage = reason.toString()), true, customParams)
    }

    /**
     * Attaches heavier diagnostics than error_data: the full stack trace of the exception and the
     * raw manifest texts, each only when non-null. Unlike the id checks above it, reason and
     * manifestId are stored even when empty.
     */
    fun recordPlayerErrorExtra(
        manifestId: String?,
        isLive: Boolean,
        reason: String?,
        exception: Exception?,
        playerManifest: String?,
        hlsManifest: String?
    ) {
        val customParams = HashMap<String, Any>()
        accountManager.accountId?.takeIf { it.isNotEmpty() }?.let { customParams["account_id"] = it }
        accountManager.profileId?.takeIf { it.isNotEmpty() }?.let { customParams["profile_id"] = it }
        manifestId?.let { customParams["stream_id"] = it }
        customParams["is_live_stream"] = isLive
        reason?.let { customParams["reason"] = it }
        exception?.let { exception ->
            val exceptionAsString: String?
            val sw = StringWriter()
            // Printing the trace into a StringWriter captures it, including any Caused by
            // sections, as one string.
            exception.printStackTrace(PrintWriter(sw))
            exceptionAsString = sw.toString()
            customParams["stack_trace"] = exceptionAsString
        }
        playerManifest?.let { customParams["video_data"] = it }
        hlsManifest?.let { customParams["video_source"] = it }

        NewRelic.recordCustomEvent("player_error_extra", customParams)
        Logger.log("player_error_extra: $customParams")
    }

    /**
     * Compares profile ids around an action. profileIdBefore comes from the caller, while
     * profile_id_after is read from the store at call time. An empty profileIdBefore (the default)
     * or an empty sourcePage leaves that key out.
     */
    fun recordInvestigation(sourceFunction: String, profileIdBefore: String = "", sourcePage: String) {
        val customParams = HashMap<String, Any>()
        accountManager.accountId?.takeIf { it.isNotEmpty() }?.let { customParams["account_id"] = it }
        profileIdBefore.takeIf { it.isNotEmpty() }?.let { customParams["profile_id_before"] = it }
        accountManager.profileId?.takeIf { it.isNotEmpty() }?.let { customParams["profile_id_after"] = it }
        customParams["source_function"] = sourceFunction
        sourcePage.takeIf { it.isNotEmpty() }?.let { customParams["source_page"] = it }

        NewRelic.recordCustomEvent("investigate_ps_3010", customParams)
        Logger.log(customParams.toString())
    }

    /**
     * Merges caller data into an lj_data event. mandatoryData drops entries that are null or empty
     * strings; value drops only empty strings, so its null entries are kept as null values.
     * Example: mandatoryData {a=1, b=null, c=""} and value {d=null, e="", category=x} give a=1,
     * d=null and _category=x, plus the event and id keys.
     */
    fun recordLjData(eventId: String, eventVersion: String, mandatoryData: Map<String, Any?>, value: Map<String, Any?>?) {

        val processedKeys = LinkedHashMap<String, Any>()
        for ((k, v) in mandatoryData) {
            if (v != null && v != "") {
                processedKeys[k] = v
            }
        }

        // Value entries are added after mandatory ones, so a key present in both takes the
        // value-map entry.
        val customParams = HashMap<String, Any?>(processedKeys)
        value?.let { v ->
            val processedValues = LinkedHashMap<String, Any?>()
            for ((k, vVal) in v) {
                if (vVal != "") {
                    processedValues[k] = vVal
                }
            }
            customParams.putAll(processedValues)
        }
        // event_id and event_version are set after the merge, so they override any caller entry
        // with those names.
        customParams["event_id"] = eventId
        customParams["event_version"] = eventVersion
        // A caller-supplied accountId is dropped, and account_id is taken from the store below
        // instead.
        customParams.remove("accountId")
        // "category" is passed on as "_category"
        if (customParams.containsKey("category")) {
            customParams["_category"] = customParams["category"]
            customParams.remove("category")
        }
        // Unlike the lines after it, account_id is written without a null or empty check, so it
        // may hold null or an empty string.
        customParams["account_id"] = accountManager.accountId
        accountManager.profileId?.takeIf { it.isNotEmpty() }?.let { customParams["profile_id"] = it }
        deviceManager.deviceUuid?.takeIf { it.isNotEmpty() }?.let { customParams["device_id"] = it }

        NewRelic.recordCustomEvent("lj_data", customParams)
        Logger.log(customParams.toString())
    }

    /**
     * startTimeDuration defaults to -1 when the caller gives none, and that -1 is recorded as it
     * is.
     */
    fun recordLiveMidrollAds(
        titleId: String?,
        adResponseSuccess: Boolean,
        videoSourceUri: String?,
        retryCount: Int,
        startTimeDuration: Long = -1,
        errorInfo: ErrorInfo? = null
    ) {
        val customParams = HashMap<String, Any>()
        accountManager.accountId?.takeIf { it.isNotEmpty() }?.let { customParams["account_id"] = it }
        accountManager.profileId?.takeIf { it.isNotEmpty() }?.let { customParams["profile_id"] = it }
        customParams["is_success"] = adResponseSuccess
        customParams["retry_count"] = retryCount
        videoSourceUri?.let { customParams["source_uri"] = it }
        customParams["start_time_duration"] = startTimeDuration
        titleId?.let { customParams["title_id"] = it }
        // Only the message, code and the cause's full stack trace are taken from errorInfo; its
        // HTTP and endpoint fields are not.
        errorInfo?.let { ei ->
            ei.message?.takeIf { it.isNotEmpty() }?.let { customParams["internal_error_message"] = it }
            ei.code?.takeIf { it.isNotEmpty() }?.let { customParams["internal_error_code"] = it }
            ei.cause?.let { cause ->
                val sw = StringWriter()
                cause.printStackTrace(PrintWriter(sw))
                customParams["stack_trace"] = sw.toString()
            }
        }
        NewRelic.recordCustomEvent("live_midroll_ads", customParams)
        Logger.log(customParams.toString())
    }

    /**
     * Records that the no-DRM popup was shown, with the title, content type and whether a download
     * request triggered it; only the account and profile ids are optional.
     */
    fun recordNoDrmPopup(titleId: String, contentType: String, isDownloadRequest: Boolean) {
        val customParams = HashMap<String, Any>()
        accountManager.accountId?.takeIf { it.isNotEmpty() }?.let { customParams["account_id"] = it }
        accountManager.profileId?.takeIf { it.isNotEmpty() }?.let { customParams["profile_id"] = it }
        customParams["title_id"] = titleId
        customParams["is_download_request"] = isDownloadRequest
        customParams["content_type"] = contentType

        NewRelic.recordCustomEvent("no_drm_popup", customParams)
        Logger.log(customParams.toString())
    }

    /**
     * has_offline_lic_key is false both when the video has no license key and when video itself is
     * null.
     */
    fun recordOfflinePlayback(errorCode: String, titleId: String?, video: Video?) {
        val customParams = HashMap<String, Any>()
        accountManager.accountId?.takeIf { it.isNotEmpty() }?.let { customParams["account_id"] = it }
        accountManager.profileId?.takeIf { it.isNotEmpty() }?.let { customParams["profile_id"] = it }
        titleId?.let { customParams["title_id"] = it }
        customParams["internal_error_code"] = errorCode
        customParams["has_offline_lic_key"] = video?.offlinePlaybackLicenseKey != null
        // The expiry is sent through its time property, and only when a license expiry date
        // exists.
        video?.licenseExpiryDate?.let { customParams["offline_expiry_timestamp"] = it.time }
        // Only the first DASH source is described, by its URL and its full toString text; with no
        // DASH source both keys are absent.
        video?.getSourceCollectionByDeliveryType(DeliveryType.DASH)?.sources?.firstOrNull()?.let { source ->
            customParams["video_source_url"] = source.url
            customParams["video_source_obj"] = source.toString()
        }

        NewRelic.recordCustomEvent("player_offline_r45", customParams)
        Logger.log(customParams.toString())
    }

    /**
     * Builds the player error payload, then hands it to sendErrorEvent, which adds the error
     * fields and ids and records it as error_data.
     */
    fun recordPlayerError(
        publicErrorMessage: String?,
        error: ErrorInfo?,
        content: MediaItem2?,
        streamId: String?,
        requestId: String?,
        isDownloadedTitle: Boolean,
        requestTimeStamp: Long?,
        manifestExpiryTime: Long,
        codecInfo: DrmInfo.CodecInfo?,
        contentId: String? = null,
        isSilentError: Boolean = false
    ) {
        val customParams = HashMap<String, Any>()
        // assetIdRecorded is the result of the nested let: Unit when a posterUrl was stored, null
        // when content is null or has no posterUrl.
        val assetIdRecorded = content?.let {
            customParams["title_id"] = it.backgroundId
            customParams["is_live_stream"] = it.isLiveStream
            it.posterUrl?.let { assetId ->
                customParams["asset_id"] = assetId
            }
        }
        // contentId becomes the title id whenever no asset id was recorded
        if (assetIdRecorded == null && contentId != null) {
            // Example: content with backgroundId B, no posterUrl, and contentId C ends with
            // title_id C, overwriting B; with a posterUrl present, B stays.
            customParams["title_id"] = contentId
        }

        // Only an ExoPlaybackException cause adds detail, and each typed exception accessor is
        // read only inside its matching type branch.
        error?.cause?.let { exo ->
            if (exo is ExoPlaybackException) {
                when (exo.type) {
                    ExoPlaybackException.TYPE_RENDERER -> {
                        val decoderException = exo.rendererException
                        if (decoderException is MediaCodecRenderer.DecoderInitializationException) {
                            // The decoder name is recorded only when the renderer failed to
                            // initialise a decoder and the codec info carries a name.
                            decoderException.codecInfo?.name?.let {  customParams["decoder_name"] = it }
                        }
                    }
                    ExoPlaybackException.TYPE_SOURCE -> {
                        val httpException = exo.sourceException
                        if (httpException is HttpDataSource.HttpDataSourceException) {
                            // The source URI and stream position are set together, only when the
                            // data spec has a URI; a missing position falls back to 0.
                            httpException.dataSpec?.uri?.let {
                                customParams["source_uri"] = it.toString()
                                customParams["absoluteStreamPosition"] = httpException.dataSpec?.absoluteStreamPosition ?: 0
                            }
                        }
                    }
                    else -> {}
                }
            }
        }

        streamId?.let{ customParams["stream_id"] = it }
        requestId?.let { customParams["request_id"] = it }
        requestTimeStamp?.let { customParams["request_timestamp"] = it }
        // manifestExpiryTime and isDownloadedTitle are always recorded, unlike the nullable
        // request fields above.
        customParams["manifest_expiry_timestamp"] = manifestExpiryTime
        customParams["is_downloaded_title"] = isDownloadedTitle

        codecInfo?.let {
            customParams["max_codec"] = it.maxCodecInstance
            customParams["max_resolution"] = it.maxResolution
            customParams["max_bitrate"] = it.maxBitrate
            customParams["max_frame_rate"] = it.maxFrameRate
            // Per-resolution frame rates and codec profiles become one key each, named with the
            // integer part of the map key. Example: resolution 1080 with fps 60 gives max_fps_1080
            // = 60.0; profile id 2 with profile 8 gives codec_profile_2 = 8.
            it.fpsPerResolutions.forEach { (res, fps) ->
                customParams["max_fps_${res.toInt()}"] = fps.toDouble()
            }
            it.profiles.forEach { (id, profile) ->
                customParams["codec_profile_${id.toInt()}"] = profile.toInt()
            }
            customParams["is_secure_decoder"] = it.secureDecoder
        }

        // isSilentError defaults to false, so player errors count as non-silent unless the caller
        // says otherwise.
        sendErrorEvent(publicErrorMessage, error, isSilentError, customParams)
    }

    /**
     * Records the paused and resumed activity times as given, alongside the manifest and request
     * data; no difference between them is computed here.
     */
    fun recordPatchEvent(
        titleId: String?,
        streamId: String?,
        requestId: String?,
        isDownloadedTitle: Boolean,
        requestTimeStamp: Long?,
        manifestExpiryTime: Long,
        activityPausedTime: Long,
        activityResumedTime: Long
    ) {
        val customParams = HashMap<String, Any>()
        accountManager.accountId?.takeIf { it.isNotEmpty() }?.let { customParams["account_id"] = it }
        accountManager.profileId?.takeIf { it.isNotEmpty() }?.let { customParams["profile_id"] = it }
        streamId?.let { customParams["stream_id"] = it }
        requestId?.let { customParams["request_id"] = it }
        requestTimeStamp?.let { customParams["request_timestamp"] = it }
        titleId?.let { customParams["title_id"] = it }
        customParams["manifest_expiry_timestamp"] = manifestExpiryTime
        customParams["is_downloaded_title"] = isDownloadedTitle
        customParams["activity_paused_time"] = activityPausedTime
        customParams["activity_resumed_time"] = activityResumedTime

        NewRelic.recordCustomEvent("patch_r45", customParams)
        Logger.log(customParams.toString())
    }

    /**
     * Flattens an auto-retry snapshot into playback_retry_data. rule_name and procedure_name are
     * optional, while every count, flag and blacklist size is always sent.
     */
    fun recordPlaybackRetry(
        isSuccess: Boolean,
        playbackAutoRetryInfo: AutoRetryController.RetryInfo,
        errorInfo: ErrorInfo?,
        content: MediaItem2?,
        manifestID: String?,
        isDownloadedTitle: Boolean,
        sessionExpiryTime: Long
    ) {
        val customParams = HashMap<String, Any>()

        content?.let {
            customParams["title_id"] = it.backgroundId
            it.posterUrl?.let { assetId ->customParams["asset_id"] = assetId }
            customParams["is_live_stream"] = it.isLiveStream
        }

        errorInfo?.let {
            it.message?.takeIf { it.isNotEmpty() }?.let { customParams["internal_error_message"] = it }
            it.code?.takeIf { it.isNotEmpty() }?.let { customParams["internal_error_code"] = it }
        }

        customParams["is_success"] = isSuccess
        customParams["config_version"] = playbackAutoRetryInfo.configVersion
        playbackAutoRetryInfo.ruleName?.let {customParams["rule_name"] = it}
        playbackAutoRetryInfo.procedureName?.let { customParams["procedure_name"] = it}
        customParams["procedure_item_name"] = playbackAutoRetryInfo.procedureItemName
        customParams["procedure_index"] = playbackAutoRetryInfo.procedureItemIndex
        customParams["procedure_attempt_count"] = playbackAutoRetryInfo.procedureAttemptCount
        customParams["cycle_attempt_count"] = playbackAutoRetryInfo.cycleAttemptCount
        customParams["session_attempt_count"] = playbackAutoRetryInfo.sessionAttemptCount
        customParams["session_attempt_average"] = playbackAutoRetryInfo.sessionAttemptAverage
        customParams["last_playback_success_timestamp"] = playbackAutoRetryInfo.lastPlaybackSuccessTimestamp
        customParams["force_use_audio_sw_decoder"] = playbackAutoRetryInfo.forceUseAudioSoftwareDecoder
        customParams["force_use_video_sw_decoder"] = playbackAutoRetryInfo.forceUseVideoSoftwareDecoder
        customParams["force_use_wv_l3"] = playbackAutoRetryInfo.forceWidevineL3
        customParams["video_decoder_blacklist_size"] = playbackAutoRetryInfo.videoDecoderBlacklistSize
        customParams["audio_decoder_blacklist_size"] = playbackAutoRetryInfo.audioDecoderBlacklistSize
        // sessionExpiryTime goes under manifest_expiry_timestamp, the same key that
        // recordPlayerError and recordPatchEvent use.
        customParams["manifest_expiry_timestamp"] = sessionExpiryTime
        customParams["is_downloaded_title"] = isDownloadedTitle
        manifestID?.let { customParams["stream_id"] = it }
        accountManager.accountId?.takeIf { it.isNotEmpty() }?.let { customParams["account_id"] = it }
        accountManager.profileId?.takeIf { it.isNotEmpty() }?.let { customParams["profile_id"] = it }

        NewRelic.recordCustomEvent("playback_retry_data", customParams)
        Logger.log("playback_retry_data: $customParams")
    }

    /**
     * Reports a preroll failure as a silent error_data event with reasonCode as the public
     * message. The file checksum and size are added only when a path is given, and a path to a
     * missing file gives file_size 0.
     */
    fun recordPrerollFailure(path: String?, reasonCode: String, reasonToPlay: String? = null) {
        val customParams = HashMap<String, Any>()
        path?.let {
            customParams["checksum"] = Checksum.md5OfFile(it)
            customParams["file_size"] = File(it).takeIf { f -> f.exists() }?.length() ?: 0L
        }

        // The path and reasonToPlay are embedded in the message text, so a null shows up as the
        // word null, for example path=null, reason=null.
        val errorInfo = ErrorInfo(code = "AN-LOG-PREROLL", errorMessage = "path=$path, reason=$reasonToPlay")
        sendErrorEvent(reasonCode, errorInfo, true, customParams)
    }

    /**
     * Records where an empty refresh token was met, with the current account and profile; no
     * device id is attached.
     */
    fun recordRefreshTokenEmpty(sourceFunction: String) {
        val customParams = HashMap<String, Any>()
        accountManager.accountId?.takeIf { it.isNotEmpty() }?.let { customParams["account_id"] = it }
        accountManager.profileId?.takeIf { it.isNotEmpty() }?.let { customParams["profile_id"] = it }
        customParams["source_function"] = sourceFunction

        NewRelic.recordCustomEvent("refresh_token_empty", customParams)
        Logger.log(customParams.toString())
    }

    /**
     * Public entry to sendErrorEvent with no extra entries; reports are non-silent by default.
     */
    fun reportError(errorMsg: String?, errorInfo: ErrorInfo?, isSilentError: Boolean = false) {
        sendErrorEvent(errorMsg, errorInfo, isSilentError, null)
    }
}

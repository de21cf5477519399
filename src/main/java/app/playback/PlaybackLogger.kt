/*
 * Turns player actions into analytics events and passes each built event to the ModelSink. Every
 * event is stamped with profile and account ids from AccountManager and with the page name read
 * from SessionInfoSource. Settings and watch-progress events also carry the session id from that
 * source. attach must receive a non-null source before any log method runs, since the lateinit
 * field throws if read unset. Missing optional values are sent as empty strings rather than nulls.
 */
package app.playback

import analytics.events.EpisodesImpressionEvent
import app.analytics2.PlaybackControlEvent
import app.analytics2.PlaybackSettingsEvent
import app.analytics6.ModelSink
import app.analytics6.PlaybackType
import app.analytics7.AnalyticsEvent
import app.config.AccountManager
import app.content2.ContentMeta
import app.content2.CpContentAttrs
import app.discover.events.ContentClickEvent
import app.player.events.PlayerControl
import app.player.events.PlayerFeature
import app.player.events.SettingsLogger
import cysanor.player.SeekMode
import player.state.SessionInfoSource

class PlaybackLogger(
    private val logInteractor: ModelSink,
    private val accountManager: AccountManager
) : SettingsLogger {

    /**
     * Set only through attach, and read afresh by each log method, so a later attach changes the
     * page and session on later events.
     */
    private lateinit var sessionInfoGetter: SessionInfoSource

    private fun resolveContentType(contentMeta: ContentMeta?): PlaybackType {
        val transferType = contentMeta?.cpContentAttrs?.transferType
        val contentType = contentMeta?.cpContentAttrs?.contentType

        // Download wins over live, so an item marked both DOWNLOAD and LIVE logs as DOWNLOAD, and
        // a null meta falls through to STREAM.
        return when {
            transferType == CpContentAttrs.TransferType.DOWNLOAD -> PlaybackType.DOWNLOAD
            contentType == CpContentAttrs.ContentType.LIVE -> PlaybackType.LIVE
            else -> PlaybackType.STREAM
        }
    }


    /**
     * The asset ids string is sent as given, with the asset type fixed to "title".
     */
    override fun logMessage(assetIds: String) {
        EpisodesImpressionEvent.builder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .setAssetIds(assetIds)
            .setPageName(sessionInfoGetter.getSessionInfo().pageName)
            .setAssetType("title")
            .build()
            .let(logInteractor::send)
    }

    override fun logSettingChanged(
        contentMeta: ContentMeta?,
        settingType: PlayerFeature,
        settingValue: String?
    ) {
        // A null contentMeta or settingValue yields empty title, stream and value fields while the
        // event is still sent.
        PlaybackSettingsEvent.newBuilder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .setPageName(sessionInfoGetter.getSessionInfo().pageName)
            .setPlaybackSessionId(sessionInfoGetter.getSessionInfo().sessionId)
            .setTitleId(contentMeta?.id ?: "")
            .setStreamId(contentMeta?.streamId ?: "")
            .setSettingType(settingType.value)
            .setSettingValue(settingValue ?: "")
            .build()
            .let(logInteractor::send)
    }

    override fun logWatchProgress(
        seekType: SeekMode,
        contentMeta: ContentMeta,
        controlStart: Long,
        controlEnd: Long
    ) {
        val playbackType = resolveContentType(contentMeta)
        val seekTypeName = seekTypeName(seekType)
        PlaybackControlEvent.newBuilder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .setPageName(sessionInfoGetter.getSessionInfo().pageName)
            .setPlayType(playbackType.value)
            .setControlStart((controlStart / 1000).toInt().toString())
            .setControlEnd((controlEnd / 1000).toInt().toString())
            .setStreamId(contentMeta?.streamId ?: "")
            .setPlaybackSessionId(sessionInfoGetter.getSessionInfo().sessionId)
            .setTitleId(contentMeta?.id ?: "")
            .setControlType(seekTypeName)
            .build()
            .let(logInteractor::send)
    }

    override fun logAction(
        button: PlayerControl,
        streamId: String?
    ) {
        // Every button press is logged under the same click-button event name, told apart only by
        // the button text.
        ContentClickEvent.builder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .setPageName(sessionInfoGetter.getSessionInfo().pageName)
            .setEventName(AnalyticsEvent.EVENT_CLICK_BUTTON.eventName)
            .setButtonText(button.value)
            .setStreamId(streamId ?: "")
            .build()
            .let(logInteractor::send)
    }

    private fun seekTypeName(seekType: SeekMode): String {
        return when (seekType) {
            SeekMode.POSITION -> "seek"
            SeekMode.FORWARD -> "forward"
            SeekMode.REWIND -> "rewind"
            else -> ""
        }
    }

    override fun attach(sessionInfoGetter: SessionInfoSource?) {
        // A null source is ignored, keeping any source attached earlier, or leaving the field
        // unset if none was.
        if (sessionInfoGetter != null) this.sessionInfoGetter = sessionInfoGetter
    }
}

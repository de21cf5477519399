/*
 * Sends an "error_data" custom event to New Relic when playback fails. Each event is tagged with
 * account, profile, device and title fields. Player-state errors are reported only for decoder
 * initialization failures, and those events add decoder details. Content errors are reported for
 * any exception. Both paths need content metadata and record nothing without it.
 */
package app.conviva

import app.config.AccountManager
import app.config.DeviceStore
import app.content2.CpContentAttrs
import app.player.events.NoOpPlayerEventListener
import app.player.state.ContentState
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer
import com.newrelic.agent.android.NewRelic
import player.state.PlayerInfo
import player.state.SessionInfo
import player.state2.PlayerState

class PlaybackErrorReporter constructor(
    private val accountManager: AccountManager,
    private val deviceManager: DeviceStore,
) : NoOpPlayerEventListener() {

    override fun onPlayerStateChanged(
        sessionInfo: SessionInfo,
        playerInfo: PlayerInfo,
        contentState: ContentState,
        previousPlayerState: PlayerState?,
        playerState: PlayerState,
    ) {
        // With no content metadata there is no title to attribute the error to, so nothing is
        // recorded, even for a decoder failure.
        val contentMeta = contentState.contentMeta ?: return
        if (playerState !is PlayerState.Error) return
        val error = playerState.error
        // The message is lowercased here. A null message becomes an empty string, so cause_message
        // reads "RPO - " rather than containing the text "null".
        val message = error.message?.lowercase() ?: ""
        // Only errors whose type equals 1 go on to read rendererException. Any other type, or a
        // renderer exception of another class, records nothing at all.
        if (error is ExoPlaybackException && error.type == 1) {
            val evt = error.rendererException
            if (evt is MediaCodecRenderer.DecoderInitializationException) {
                val data = HashMap<String, Any?>()
                // codecInfo may be null. In that case decoder_name is left out of the map entirely
                // and is_secure_decoder falls back to false.
                with(evt.codecInfo) {
                    if (this?.name != null) {
                        data["decoder_name"] = this.name
                    }
                    data["is_secure_decoder"] = this?.secure ?: false
                }
                data["cause_message"] = "RPO - $message"
                data["account_id"] = accountManager.accountId
                data["profile_id"] = accountManager.profileId
                data["device_id"] = deviceManager.deviceUuid
                data["pcid"] = deviceManager.pcid
                data["title_id"] = contentMeta.id
                data["is_live_stream"] = contentMeta.cpContentAttrs.isLive()
                data["stream_id"] = contentMeta.streamId
                data["request_timestamp"] = System.currentTimeMillis()
                data["is_downloaded_title"] =
                    contentMeta.cpContentAttrs.transferType == CpContentAttrs.TransferType.DOWNLOAD
                NewRelic.recordCustomEvent("error_data", data)
            }
        }
    }

    /**
     * Reports every content error whatever the exception class. It uses the same keys as the
     * decoder path, minus decoder_name and is_secure_decoder.
     */
    override fun onContentError(
        sessionInfo: SessionInfo,
        playerInfo: PlayerInfo,
        contentState: ContentState,
        exception: Exception,
    ) {
        val contentMeta = contentState.contentMeta ?: return
        val data = HashMap<String, Any?>()
        // Unlike the player-state path, this message is neither lowercased nor defaulted, so a
        // null message is written as "RPO - null".
        data["cause_message"] = "RPO - ${exception.message}"
        data["account_id"] = accountManager.accountId
        data["profile_id"] = accountManager.profileId
        data["device_id"] = deviceManager.deviceUuid
        data["pcid"] = deviceManager.pcid
        data["title_id"] = contentMeta.id
        data["is_live_stream"] = contentMeta.cpContentAttrs.isLive()
        data["stream_id"] = contentMeta.streamId
        data["request_timestamp"] = System.currentTimeMillis()
        data["is_downloaded_title"] =
            contentMeta.cpContentAttrs.transferType == CpContentAttrs.TransferType.DOWNLOAD
        NewRelic.recordCustomEvent("error_data", data)
    }
}

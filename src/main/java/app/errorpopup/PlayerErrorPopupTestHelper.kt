/*
 * Test helper that uses reflection on a CpPlayerImpl to push fake error states into the player's
 * private state holders, so the error popup can be exercised. Each advanceErrorCode call emits the
 * next step of a fixed cycle: first a content-state failure, then one PlaybackException per listed
 * code, then the content failure again. attachPlayer must run first, because advanceErrorCode does
 * nothing without a stored player. The cycle position is kept in errorCodeIndex and shared by
 * every caller of this singleton.
 */
package app.errorpopup

import app.content2.ContentError
import app.content2.ContentMeta
import app.content2.CpContentAttrs
import app.content2.SourceInfo
import app.content2.TrackInfo
import app.player.CpPlayer
import app.player.CpPlayerImpl
import app.player.state.ContentState
import app.player.state.ContentStateHolder
import com.google.android.exoplayer2.PlaybackException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import player.state.toPlayerInfo
import player.state2.PlayerStateHolder
import player.state2.PlayerState
import logging.Logger

object PlayerErrorPopupTestHelper {

    /**
     * -1 selects the content-state failure step; 0 through errorCodes.size - 1 index the code to
     * send next.
     */
    private var errorCodeIndex = -1

    // 순서대로 보내는 PlaybackException 에러 코드 목록
    private val errorCodes = listOf(
        1000, 1001, 1002, 1003, 1004,
        2000, 2001, 2002, 2003, 2004, 2005, 2006, 2007, 2008,
        3001, 3002, 3003, 3004,
        4001, 4002, 4003, 4004, 4005,
        5001, 5002,
        6000, 6001, 6002, 6003, 6004, 6005, 6006, 6007, 6008,
        1000001, 1000002,
    )

    /**
     * Set only by attachPlayer; passing any other CpPlayer type later leaves the previous player
     * in place.
     */
    private var currentPlayer: CpPlayerImpl? = null

    fun attachPlayer(cpPlayer: CpPlayer) {
        if (cpPlayer is CpPlayerImpl) {
            currentPlayer = cpPlayer
        }
    }

    fun advanceErrorCode() {
        currentPlayer?.let { player ->
            when (errorCodeIndex) {
                -1 -> {
                    forceSendContentStateError(player)
                    Logger.log("errorCode: $errorCodeIndex")
                }
                else -> {
                    sendErrorCode(player)
                    Logger.log("errorCode: ${errorCodes[errorCodeIndex]}, errorCodeName: ${PlaybackException.getErrorCodeName(errorCodes[errorCodeIndex])}")
                }
            }
            // The index advances even when the reflective send found no field. With 36 codes,
            // sending index 35 makes it 36, which equals size, so it wraps to -1 and the next call
            // repeats the content failure.
            ++errorCodeIndex
            errorCodeIndex =
                if (errorCodeIndex == errorCodes.size) -1 else errorCodeIndex % errorCodes.size
        }
    }

    /**
     * Reads the private playerStateHolder field and publishes PlayerState.Error, using the code's
     * name as the exception message; a missing field is silently ignored.
     */
    private fun sendErrorCode(player: CpPlayerImpl) {
        try {
            val stateField = player.javaClass.getDeclaredField("playerStateHolder")
            stateField.isAccessible = true
            val stateHolder = stateField.get(player) as PlayerStateHolder
            stateHolder.update(
                PlayerState.Error(
                    player.playerInfoGetter().toPlayerInfo(),
                    PlaybackException(
                        PlaybackException.getErrorCodeName(errorCodes[errorCodeIndex]),
                        null,
                        errorCodes[errorCodeIndex]
                    )
                )
            )
        } catch (ignored: NoSuchFieldException) {
        }
    }

    /**
     * Runs asynchronously on the main dispatcher, so advanceErrorCode logs and advances before
     * these states arrive. Idle, then Loaded with placeholder metadata, then Failed, each 200 ms
     * apart, mimic a content load that fails.
     */
    private fun forceSendContentStateError(player: CpPlayerImpl) {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val stateField = player.javaClass.getDeclaredField("contentStateHolder")
                stateField.isAccessible = true
                val stateHolder =
                    stateField.get(player) as ContentStateHolder
                stateHolder.update(ContentState.Idle(contentMeta = null))
                delay(200)
                val meta = ContentMeta(
                    id = "", videoId = "", dealCode = null, region = null, type = "", title = "",
                    description = null, rating = null, cpContentAttrs = CpContentAttrs(
                        CpContentAttrs.ContentType.LIVE, CpContentAttrs.TransferType.STREAMING, CpContentAttrs.AvailabilityType.VOD, CpContentAttrs.CategoryType.NEWS
                    ), sourceInfo = SourceInfo(
                        "page:module:tab", "action"
                    ), trackInfo = TrackInfo(
                        "subtype", "Category", "airing", null, listOf(
                            "News", "Economic"
                        )
                    )
                )
                stateHolder.update(ContentState.Loaded(contentMeta = meta))
                delay(200)
                stateHolder.update(
                    ContentState.Failed(
                        contentMeta = meta,
                        error = ContentError(meta.id, meta.type, IllegalStateException("Content error TBD"))
                    )
                )
            } catch (ignored: NoSuchFieldException) {
            }
        }
    }
}

/*
 * Wraps an ExoPlayer behind PlayerApi. Most playback calls go straight through to the player. It
 * also keeps its own flags for ready, prepared, buffering, pre-roll, seeking and pending
 * track-setting changes. A private listener, registered at construction, clears some of these
 * flags as the player reports events, and callers set the rest through setters. buildTrackState
 * reads the player's current tracks and gathers video heights, audio languages and subtitle
 * entries through collectAudioTrack and collectSubtitleTrack. With the config and
 * VideoQualityPolicy it turns them into one SelectableAttributes snapshot, and on the way it may
 * push a subtitle override into the track selector and fire the one-time audio callback.
 */
package app.player

import android.util.Size
import app.content2.CpSettingAudioOptions
import app.content2.PlaybackSpeedOptions
import app.content2.SelectableAttributes
import app.content2.SubtitleOptions
import app.content2.VideoOptions
import app.content2.VideoQuality
import logging.Logger
import cysanor.player.PlayerSettings
import app.time.CpDRMInfo
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SeekParameters
import com.google.android.exoplayer2.TracksInfo
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelector
import player.settings.SubtitleSettingInfo
import java.util.LinkedHashSet
import java.util.UUID

class ExoPlayerWrapper(
    private val exoplayer: ExoPlayer,
    private val cpPlayerConfig: PlayerConfig,
    private val cpSettingRepository: PlayerSettings,
    onSelectableAttributeUpdated: (TrackSelector, String) -> Unit
) : PlayerApi {

    /**
     * Kept nullable so it can be dropped after use. collectAudioTrack invokes it at most once,
     * with the track selector and the original audio language, and then sets it to null so later
     * track builds skip it.
     */
    private var onSelectableAttributeUpdated: ((TrackSelector, String) -> Unit)? = onSelectableAttributeUpdated

    /**
     * Set by pause(playWhenReady = true) or setReady, and cleared by the listener whenever
     * playback reaches READY.
     */
    private var ready: Boolean = false
    /**
     * prepared, buffering and preRolling change through their setters; of these, only buffering is
     * also cleared by the listener.
     */
    private var prepared: Boolean = false
    private var buffering: Boolean = false
    private var preRolling: Boolean = false
    /**
     * Goes true in seekTo and back to false in onEvents once a batch reports READY; the initial
     * seek inside prepare does not set it.
     */
    private var seeking: Boolean = false
    /**
     * True from a change of track selection parameters until the next tracks change.
     */
    private var settingSelectableAttributesChanged: Boolean = false
    private val listener = object : Player.Listener {
        override fun onPlaybackStateChanged(state: Int) {
            // Reaching READY overwrites whatever pause, setReady or setBuffering stored, so both
            // flags read false afterwards.
            if (state == Player.STATE_READY) {
                ready = false
                buffering = false
            }
        }

        // Runs after every listener has seen the batch, so a READY that ends a seek still reads
        // as seeking in the other listeners' onPlaybackStateChanged.
        override fun onEvents(player: Player, events: Player.Events) {
            if (events.contains(Player.EVENT_PLAYBACK_STATE_CHANGED) && player.playbackState == Player.STATE_READY) {
                seeking = false
            }
        }

        // A settings change of the track selection stays pending until the tracks are selected again.
        override fun onTrackSelectionParametersChanged(parameters: com.google.android.exoplayer2.trackselection.TrackSelectionParameters) {
            settingSelectableAttributesChanged = true
        }

        override fun onTracksChanged(tracks: com.google.android.exoplayer2.Tracks) {
            settingSelectableAttributesChanged = false
        }
    }

    /**
     * A field rather than a local, so the original audio language survives across buildTrackState
     * calls; collectAudioTrack only fills it while it is still empty.
     */
    private var originalAudio: String = ""
    private val sessionId: String = UUID.randomUUID().toString()

    init {
        // Registering here means the flags follow player events from construction onward.
        exoplayer.addListener(listener)
    }

    @Suppress("detekt:CyclomaticComplexMethod")
    private fun buildTrackState(): SelectableAttributes? {
        val trackGroupInfos = TracksInfo(exoplayer.currentTracks).trackGroupInfos
        // Returns null while the player reports no track groups.
        if (trackGroupInfos.isEmpty()) return null

        // LinkedHashSets drop duplicates and keep the order in which tracks were first seen, so
        // the option lists follow track order.
        val supportedVideoQualities = LinkedHashSet<Int>()
        val subtitleLanguages = LinkedHashSet<SubtitleSettingInfo>()
        val audioLanguages = LinkedHashSet<String>()

        val maxWidth = exoplayer.trackSelector?.parameters?.maxVideoWidth ?: 0
        val maxHeight = exoplayer.trackSelector?.parameters?.maxVideoHeight ?: 0
        // Int.MAX_VALUE is DefaultTrackSelector's unlimited width and is read as Auto; otherwise
        // the quality comes from the max height. A missing selector gives 0 for both values.
        val selectedVideoQuality = if (maxWidth == Int.MAX_VALUE) {
            VideoQuality.AUTO
        } else {
            VideoQuality.fromMaxHeight(maxHeight)
        }

        // Starts from the saved settings; a selected text track found in the loop overwrites these
        // values.
        var selectedSubtitle = cpSettingRepository.textLanguage
        var isSelectedSubtitleSdh = cpSettingRepository.isOriginalAudio
        var selectedAudio = ""
        // Becomes true if any text track is currently selected, since the loop ORs in each track's
        // selection state.
        var isSelectedByUi = false
        for (i in trackGroupInfos.indices) {
            val trackGroupInfo = trackGroupInfos[i]
            // Unsupported groups add no options and cannot change the selection.
            if (!trackGroupInfo.isSupported) continue

            for (j in 0 until trackGroupInfo.trackGroup.length) {
                val trackType = trackGroupInfo.trackType
                when (trackType) {
                    C.TRACK_TYPE_AUDIO -> {
                        val audioPair = collectAudioTrack(
                            trackGroupInfo = trackGroupInfo,
                            trackIndex = j,
                            audioLanguages = audioLanguages,
                            selectedAudio = selectedAudio,
                            originalAudio = originalAudio
                        )
                        selectedAudio = audioPair.first
                        originalAudio = audioPair.second
                    }

                    C.TRACK_TYPE_VIDEO -> {
                        // Only heights are kept: tracks of 1920x1080 and 1280x720 add 1080 and
                        // 720.
                        val videoQuality = trackGroupInfo.trackGroup.getFormat(j).height
                        supportedVideoQualities.add(videoQuality)
                    }

                    C.TRACK_TYPE_TEXT -> {
                        val textTriple = collectSubtitleTrack(
                            trackGroupInfo = trackGroupInfo,
                            trackIndex = j,
                            subtitleLanguages = subtitleLanguages,
                            selectedSubtitle = selectedSubtitle,
                            isSelectedSubtitleSdh = isSelectedSubtitleSdh
                        )
                        selectedSubtitle = textTriple.first
                        isSelectedSubtitleSdh = textTriple.second
                        isSelectedByUi = isSelectedByUi or textTriple.third
                    }
                }
            }
            // Removes the placeholders left by tracks with no height or no language; this runs
            // after every group, so none remain at the end. A subtitle with no language and no SDH
            // label is dropped, but one with no language and an SDH label stays.
            supportedVideoQualities.remove(0)
            subtitleLanguages.remove(SubtitleSettingInfo("", false))
            audioLanguages.remove("")
        }

        Logger.log(
            "[ExoPlayerWrapper currentTracksInfo][supported] " +
                "video: $supportedVideoQualities, audio: $audioLanguages, subtitle: $subtitleLanguages"
        )
        Logger.log(
            "[ExoPlayerWrapper currentTracksInfo][selected] " +
                "video: ${cpPlayerConfig.defaultVideoQuality}, audio: $selectedAudio, " +
                "subtitle: $selectedSubtitle, isSDH: $isSelectedSubtitleSdh"
        )

        // Re-apply the saved SDH subtitle when no text track is selected yet
        if (isSelectedSubtitleSdh) {
            if (!isSelectedByUi) {
                applySubtitleOverride(selectedSubtitle)
            }
        }

        // A selected language that has no collected option is cleared together with its SDH flag.
        // For example, a saved "fr" on content that offers only "en" gives selected "" and
        // isSelectedSdh false. This runs after the override above, which still used the old value.
        if (subtitleLanguages.none { it.language == selectedSubtitle }) {
            selectedSubtitle = ""
            isSelectedSubtitleSdh = false
        }

        // filterVideoQualities drops Q_1080 or Q_720 unless L1 is reported and the content reaches
        // that height. selectVideoQuality keeps Auto and falls back to Auto when maxHeight exceeds
        // the tallest track. With heights {1080, 720, 480}, a maxHeight of 720 maps through
        // fromMaxHeight(720), while 2160 gives Auto.
        val videoOptions = VideoOptions(
            options = VideoQualityPolicy.filterVideoQualities(
                defaultVideoQuality = cpPlayerConfig.defaultVideoQuality,
                videoQuality = supportedVideoQualities,
                isWidevineL1Supported = CpDRMInfo.isSecurityLevelL1()
            ),
            selected = VideoQualityPolicy.selectVideoQuality(
                videoQuality = supportedVideoQualities,
                selectedVideoHeight = maxHeight,
                selectedVideoQuality = selectedVideoQuality
            )
        )
        val subtitleOptions = SubtitleOptions(
            options = subtitleLanguages.toList(),
            selected = selectedSubtitle,
            isSelectedSdh = isSelectedSubtitleSdh
        )
        val audioOptions = CpSettingAudioOptions(
            options = audioLanguages.toList(),
            original = originalAudio,
            selected = selectedAudio
        )
        val playbackSpeed = PlaybackSpeedOptions(
            options = cpPlayerConfig.playbackSpeedConfig.supportedSpeeds,
            selected = exoplayer.playbackParameters.speed
        )
        return SelectableAttributes(videoOptions, subtitleOptions, audioOptions, playbackSpeed)
    }

    private fun applySubtitleOverride(selectedSubtitle: String) {
        // Returns without change unless the selector is a DefaultTrackSelector and already has
        // mapped track info.
        val trackSelector = exoplayer.trackSelector as? DefaultTrackSelector ?: return
        val mappedTrackInfo = trackSelector.currentMappedTrackInfo ?: return

        try {
            val parametersBuilder = trackSelector.parameters.buildUpon()
            var foundSdh = false

            // Looks through the text renderers for the first group whose first format has a label
            // containing both "SDH" and the language, ignoring case, and checks only format 0 of
            // each group. A label "English SDH" matches "en", and an empty language matches any
            // SDH label.
            rendererLoop@ for (rendererIndex in 0 until mappedTrackInfo.rendererCount) {
                if (mappedTrackInfo.getRendererType(rendererIndex) == C.TRACK_TYPE_TEXT) {
                    val trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex)
                    for (groupIndex in 0 until trackGroups.length) {
                        val trackGroup = trackGroups[groupIndex]
                        val format = trackGroup.getFormat(0)
                        val label = format.label ?: ""

                        if (label.contains("SDH", ignoreCase = true) && label.contains(selectedSubtitle, ignoreCase = true)) {
                            // Clears the renderer's existing overrides, enables it and forces
                            // track 0 of the matched group as a manual choice; the labelled break
                            // stops at the first match across all renderers.
                            parametersBuilder.clearSelectionOverrides(rendererIndex)
                                .setRendererDisabled(rendererIndex, false)

                            val override = DefaultTrackSelector.SelectionOverride(groupIndex, intArrayOf(0), C.SELECTION_REASON_MANUAL)
                            parametersBuilder.setSelectionOverride(rendererIndex, mappedTrackInfo.getTrackGroups(rendererIndex), override)
                            foundSdh = true
                            break@rendererLoop
                        }
                    }
                }
            }

            // With no match, the builder filled above is discarded and fresh parameters set only
            // the preferred text language.
            if (!foundSdh) {
                // Fallback: if no equivalent SDH track is found, just use the preferred language
                trackSelector.setParameters(
                    trackSelector.buildUponParameters().setPreferredTextLanguage(selectedSubtitle).build()
                )
            } else {
                trackSelector.setParameters(parametersBuilder)
            }
        } catch (e: NumberFormatException) {
            Logger.error(e)
        }
    }

    private fun collectAudioTrack(
        trackGroupInfo: TracksInfo.TrackGroupInfo,
        trackIndex: Int,
        audioLanguages: MutableSet<String>,
        selectedAudio: String,
        originalAudio: String
    ): Pair<String, String> {
        // A missing language is stored as "", which buildTrackState later removes.
        val audioLanguage = trackGroupInfo.trackGroup.getFormat(trackIndex).language ?: ""
        audioLanguages.add(audioLanguage)
        var newSelectedAudio = selectedAudio
        var newOriginalAudio = originalAudio
        if (trackGroupInfo.isTrackSelected(trackIndex)) {
            // The first selected language becomes the original and is never replaced. Selected
            // "en" returns ("en", "en"); a later selected "de" returns ("de", "en").
            if (newOriginalAudio.isEmpty()) {
                newOriginalAudio = audioLanguage
            }
            newSelectedAudio = audioLanguage
        }
        // Once an original language exists, the callback fires even on unselected tracks, but only
        // once, because it is nulled right after.
        if (newOriginalAudio.isNotEmpty() && exoplayer.trackSelector != null) {
            onSelectableAttributeUpdated?.invoke(exoplayer.trackSelector!!, newOriginalAudio)
            onSelectableAttributeUpdated = null
        }
        return Pair(newSelectedAudio, newOriginalAudio)
    }

    private fun collectSubtitleTrack(
        trackGroupInfo: TracksInfo.TrackGroupInfo,
        trackIndex: Int,
        subtitleLanguages: MutableSet<SubtitleSettingInfo>,
        selectedSubtitle: String,
        isSelectedSubtitleSdh: Boolean
    ): Triple<String, Boolean, Boolean> {
        val format = trackGroupInfo.trackGroup.getFormat(trackIndex)
        val textsLabel = format.label
        // A null label counts as not SDH.
        val isSdh = textsLabel?.contains("SDH", ignoreCase = true) ?: false
        val subtitleSettingInfo = SubtitleSettingInfo(
            language = format.language ?: "",
            isSDH = isSdh
        )
        subtitleLanguages.add(subtitleSettingInfo)
        var newSelectedSubtitle = selectedSubtitle
        var newIsSelectedSubtitleSdh = isSelectedSubtitleSdh
        val isSelected = trackGroupInfo.isTrackSelected(trackIndex)
        if (isSelected) {
            newSelectedSubtitle = format.language ?: ""
            newIsSelectedSubtitleSdh = isSdh
        }
        // The third value says whether this track is selected; the caller ORs it into
        // isSelectedByUi.
        return Triple(newSelectedSubtitle, newIsSelectedSubtitleSdh, isSelected)
    }

    override fun pause(playWhenReady: Boolean) {
        // Only true marks the wrapper ready; false leaves the flag as it was.
        if (playWhenReady) {
            ready = true
        }
        exoplayer.pause()
    }

    override fun prepare(position: Long) {
        exoplayer.prepare()
        // A start position above zero seeks with PREVIOUS_SYNC, landing on the preceding sync
        // frame, and that mode stays in effect until seekTo sets EXACT.
        if (position > 0) {
            setSeekMode(previousSync = true)
            exoplayer.seekTo(position)
        }
    }

    override fun seekTo(position: Long) {
        setSeekMode(false)
        // The flag is set before the seek call, so listeners see it during the seek until onEvents
        // clears it.
        seeking = true
        exoplayer.seekTo(position)
    }

    private fun setSeekMode(previousSync: Boolean) {
        exoplayer.setSeekParameters(if (previousSync) SeekParameters.PREVIOUS_SYNC else SeekParameters.EXACT)
    }

    override fun addListener(playerListener: Player.Listener) {
        exoplayer.addListener(playerListener)
    }

    override fun isPrepared(): Boolean {
        return prepared
    }

    override fun getTrackState(): SelectableAttributes? {
        // Each call rebuilds the snapshot from the current tracks, so it can also apply a subtitle
        // override and fire the audio callback.
        return buildTrackState()
    }

    override fun isBuffering(): Boolean = buffering

    override fun isPlaying(): Boolean = exoplayer.isPlaying

    override fun isEnded(): Boolean = exoplayer.playbackState == Player.STATE_ENDED

    override fun isPreRolling(): Boolean = preRolling

    fun isSeeking(): Boolean = seeking

    fun isSettingSelectableAttributesChanged(): Boolean = settingSelectableAttributesChanged

    override fun setPreRolling(value: Boolean) {
        preRolling = value
    }

    override fun restart() {
        // Only prepares again; it neither seeks nor resets the wrapper's flags.
        exoplayer.prepare()
    }

    override fun isReady(): Boolean = ready

    override fun setBuffering(value: Boolean) {
        buffering = value
    }

    override fun setPrepared(value: Boolean) {
        prepared = value
    }

    fun setReady(value: Boolean) {
        ready = value
    }

    override fun getBufferedPosition(): Long {
        return exoplayer.bufferedPosition
    }

    override fun getContentDuration(): Long {
        return exoplayer.contentDuration
    }

    override fun getContentPosition(): Long {
        return exoplayer.contentPosition
    }

    override fun getCurrentPosition(): Long {
        return exoplayer.currentPosition
    }

    override fun getPlayWhenReady(): Boolean {
        return exoplayer.playWhenReady
    }

    override fun getPlayer(): ExoPlayer {
        return exoplayer
    }

    override fun getTrackSelector(): TrackSelector? {
        return exoplayer.trackSelector
    }

    override fun getVideoSize(): Size =
        Size(exoplayer.videoSize.width, exoplayer.videoSize.height)

    override fun getVolume(): Float {
        return exoplayer.volume
    }

    override fun play() {
        exoplayer.play()
    }

    override fun release() {
        exoplayer.release()
    }

    override fun setMediaItem(media: MediaItem) {
        exoplayer.setMediaItem(media)
    }

    override fun setPlayWhenReady(value: Boolean) {
        exoplayer.playWhenReady = value
    }

    override fun setVolume(value: Float) {
        exoplayer.volume = value
    }

    override fun stop() {
        exoplayer.stop()
    }
}

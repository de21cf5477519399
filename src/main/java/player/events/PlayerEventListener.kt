package player.events

import android.content.Context
import android.view.View
import app.model.MediaItem2
import com.brightcove.player.event.EventEmitter
import com.telvilia.mobile.video.core.errors.ErrorInfo

/**
 * Receives player state changes. onVideoLoaded carries the loaded item and the account's profile,
 * profile type, account id and category type.
 * onPlayStarted may pass a null brand or episode item, and carries the account's profile and the
 * live and preroll flags.
 */
interface PlayerEventListener {


    fun onError(error: ErrorInfo, fallback: Boolean)
    fun bindView(rootView: View, eventEmitter: EventEmitter?, metaDataId: String?)
    fun onTitleChanged(title: String)
    fun onSubtitleChanged(subTitle: String)
    fun onFullscreenChanged(fullscreen: Boolean)
    fun onVolumeChanged(volumeLevel: Float)
    fun onComplete()
    fun onAttached(applicationContext: Context)
    fun onUrlChanged(url: String)
    fun onVideoLoaded(live: Boolean, item: MediaItem2, profileId: String, profileType: String, accountId: String, categoryType: String)
    fun onPlayStarted(brandContent: MediaItem2?, episodeContent: MediaItem2?, profileId: String, profileType: String, accountId: String, isLiveStream: Boolean, isPreroll: Boolean)
    fun onBufferingChanged(isBuffering: Boolean)
    fun onPlayingChanged(isPlaying: Boolean)
    fun onReset()

}

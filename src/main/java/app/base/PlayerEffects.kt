package app.base

import app.wellazo.AgeVerificationController
import com.telvilia.mobile.video.commons.helpers.CastHelper
import com.telvilia.mobile.video.features.download.DownloadEvent
import com.telvilia.mobile.video.features.download.DownloadViewModel
import com.telvilia.mobile.video.features.player.CastActivity
import com.telvilia.mobile.video.features.player.LivePlayerActivity
import com.telvilia.mobile.video.features.player.LivePlayerEffect
import com.telvilia.mobile.video.features.player.PlaybackState
import com.telvilia.mobile.video.features.player.PlayerActivity

/**
 * Acts on what a screen's [com.telvilia.mobile.video.features.player.PlayerViewModel] reports:
 * loading while the request runs, then the player for the ready title (the cast screen for a
 * streamed title while a cast device is connected), the error, or the age verification prompt.
 */
fun BaseFragment.handlePlayerEffect(state: PlaybackState) {
    if (state is PlaybackState.Empty) {
        showLoading()
        return
    }
    hideLoading()
    val context = context ?: return
    when (state) {
        is PlaybackState.PlaybackMetadataReady -> {
            if (!state.isDownload && CastHelper.isCastConnected(context)) {
                startActivity(CastActivity.createIntent(context, state.metadata))
            } else {
                startActivity(PlayerActivity.createIntent(context, state.metadata))
            }
        }
        is PlaybackState.PlaybackMetadataRequestError -> handleError(state.errorInfo)
        is PlaybackState.AgeVerificationRequired ->
            AgeVerificationController(fragment = this).onPlaybackStateChanged(state)
        else -> {}
    }
}

/**
 * The same for a live content reported by
 * [com.telvilia.mobile.video.features.player.LivePlayerViewModel]: the live player, or the cast
 * screen while a cast device is connected.
 */
fun BaseFragment.handlePlayerEffect(effect: LivePlayerEffect) {
    if (effect is LivePlayerEffect.Empty) {
        showLoading()
        return
    }
    hideLoading()
    val context = context ?: return
    when (effect) {
        is LivePlayerEffect.PlaybackMetadataReady -> {
            if (CastHelper.isCastConnected(context)) {
                startActivity(CastActivity.createIntent(context, effect.liveTitleMetadata))
            } else {
                startActivity(LivePlayerActivity.createIntent(context, effect.liveTitleMetadata))
            }
        }
        is LivePlayerEffect.PlaybackMetadataRequestError -> handleError(effect.errorInfo)
        is LivePlayerEffect.AgeVerificationRequired ->
            AgeVerificationController(fragment = this).onLiveStateChanged(effect)
        else -> {}
    }
}

/**
 * The same for what a screen's [DownloadViewModel] reports: loading while a download is requested,
 * the error, or the age verification prompt, whose approval goes back to [downloadViewModel].
 */
fun BaseFragment.handleDownloadEvent(state: DownloadEvent, downloadViewModel: DownloadViewModel?) {
    if (state is DownloadEvent.Loading) {
        showLoading()
        return
    }
    hideLoading()
    when (state) {
        is DownloadEvent.DownloadRequestError -> showError(state.errorInfo)
        is DownloadEvent.AgeVerificationRequired ->
            AgeVerificationController(fragment = this, downloadViewModel = downloadViewModel).onDownloadStateChanged(state)
        else -> {}
    }
}

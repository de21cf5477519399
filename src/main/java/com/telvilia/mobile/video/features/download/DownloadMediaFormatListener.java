/*
 * Callback that receives a media format result from the offline download library. It holds the
 * video, two Content objects, media id, offset, expiry settings and quality policy captured at
 * creation. onResult forwards all of these, together with the MediaDownloadable and result Bundle,
 * to the static DownloadViewModel.onAudioTrackSelected.
 */
package com.telvilia.mobile.video.features.download;

import android.os.Bundle;

import com.brightcove.player.model.Video;
import com.brightcove.player.offline.MediaDownloadable;

import app.content3.VideoQuality;
import app.model.Content;
import app.model.OfflineExpiry;

public final class DownloadMediaFormatListener implements MediaDownloadable.MediaFormatListener {
    public final Content cache;
    public final OfflineExpiry settings;
    public final VideoQuality policy;
    public final Video video;

    public final Content storage;
    public final String mediaId;
    public final long offset;
    public final DownloadViewModel viewModel;

    /**
     * contentCache comes before mediaId and storage after it. Both have the type Content, so
     * swapped arguments still compile.
     */
    public DownloadMediaFormatListener(DownloadViewModel viewModel, Video video, Content contentCache, String mediaId, Content storage, long offset, OfflineExpiry settings, VideoQuality policy) {
        this.viewModel = viewModel;
        this.video = video;
        this.cache = contentCache;
        this.mediaId = mediaId;
        this.storage = storage;
        this.offset = offset;
        this.settings = settings;
        this.policy = policy;
    }

    @Override
    public final void onResult(MediaDownloadable mediaDownloadable, Bundle bundle) {
        // Argument order must match onAudioTrackSelected's parameters, with cache before mediaId
        // and storage after it.
        DownloadViewModel.onAudioTrackSelected(viewModel, video, cache, mediaId, storage, offset, settings, policy, mediaDownloadable, bundle);
    }
}

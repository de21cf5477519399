// Stand-in for the Brightcove Player SDK (com.brightcove.player.offline): something that downloads videos, and its callbacks.
package com.brightcove.player.offline;

import android.os.Bundle;

import com.brightcove.player.model.Video;
import com.brightcove.player.network.DownloadStatus;

import java.io.Serializable;
import java.util.Map;

public interface MediaDownloadable {
    /** Bundle key of the audio renditions (an ArrayList of MediaFormat) offered to MediaFormatListener. */
    String AUDIO_LANGUAGES = "AUDIO_LANGUAGES";

    interface DownloadEventListener {
        void onDownloadRequested(Video video);

        void onDownloadStarted(Video video, long estimatedSize, Map<String, Serializable> mediaProperties);

        void onDownloadProgress(Video video, DownloadStatus status);

        void onDownloadPaused(Video video, DownloadStatus status);

        void onDownloadCompleted(Video video, DownloadStatus status);

        void onDownloadCanceled(Video video);

        void onDownloadDeleted(Video video);

        void onDownloadFailed(Video video, DownloadStatus status);
    }

    interface MediaFormatListener {
        void onResult(MediaDownloadable mediaDownloadable, Bundle bundle);
    }

    interface OnVideoSizeCallback {
        void onVideoSizeEstimated(long size);
    }

    void setConfigurationBundle(Bundle bundle);
}

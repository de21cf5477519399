// Stand-in for the Brightcove Player SDK (com.brightcove.player.edge): downloads videos for offline play. There is no DRM licence
// server here: a rental licence is granted only for videos whose sources need none (no key systems),
// and refused ("odrmLicenseError") otherwise. Only progressive MP4 sources are downloaded, into
// getDownloadPath(), on a worker thread, on the networks the settings allow; other delivery types fail. A downloaded
// video is kept with its file as its source (findOfflineVideoById). Listeners are told on the main thread.
package com.brightcove.player.edge;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.EventListener;
import com.brightcove.player.model.DeliveryType;
import com.brightcove.player.model.MediaFormat;
import com.brightcove.player.model.Source;
import com.brightcove.player.model.SourceCollection;
import com.brightcove.player.model.Video;
import com.brightcove.player.network.DownloadStatus;
import com.brightcove.player.offline.MediaDownloadable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class OfflineCatalog implements MediaDownloadable {
    private final Context context;
    private final OfflineStoreManager store;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<DownloadEventListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Download records live only in memory, so their status is lost when the process ends. The SDK
     * keeps download state across restarts.
     */
    private final Map<String, Download> downloads = new HashMap<>();
    private Bundle configuration = new Bundle();
    private boolean mobileDownloadAllowed = true;
    private boolean meteredDownloadAllowed = true;
    private boolean roamingDownloadAllowed = true;

    private static final class Download {
        final Video video;
        volatile int code = DownloadStatus.STATUS_PENDING;
        volatile long bytes;
        volatile long size;
        volatile boolean paused;
        volatile boolean cancelled;

        Download(Video video) {
            this.video = video;
        }

        DownloadStatus status() {
            return new DownloadStatus(code, size > 0 ? bytes * 100.0 / size : code == DownloadStatus.STATUS_COMPLETE ? 100 : 0, bytes, size);
        }
    }

    public static class Builder {
        private final Context context;

        /**
         * This stub drops the event emitter and the account id. The SDK's catalog uses them for
         * its requests and events.
         */
        public Builder(Context context, EventEmitter eventEmitter, String accountId) {
            this.context = context;
        }

        public OfflineCatalog build() {
            return new OfflineCatalog(context);
        }
    }

    private OfflineCatalog(Context context) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        store = OfflineStoreManager.getInstance(this.context);
    }

    public void addDownloadEventListener(DownloadEventListener listener) {
        listeners.add(listener);
    }

    public void removeDownloadEventListener(DownloadEventListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void setConfigurationBundle(Bundle bundle) {
        configuration = bundle == null ? new Bundle() : bundle;
    }

    public void setMobileDownloadAllowed(boolean allowed) {
        mobileDownloadAllowed = allowed;
    }

    public void setMeteredDownloadAllowed(boolean allowed) {
        meteredDownloadAllowed = allowed;
    }

    public void setRoamingDownloadAllowed(boolean allowed) {
        roamingDownloadAllowed = allowed;
    }

    /** The bitrate of the rendition to download, kept as "VIDEO_BITRATE" in the configuration bundle. */
    public void setVideoBitrate(int bitrate) {
        configuration.putInt("VIDEO_BITRATE", bitrate);
    }

    public File getDownloadPath() {
        File base = context.getExternalFilesDir(null);
        File dir = new File(base == null ? context.getFilesDir() : base, "brightcove-downloads");
        return dir.isDirectory() || dir.mkdirs() ? dir : null;
    }

    private static Source mp4Source(Video video) {
        SourceCollection mp4 = video.getSourceCollectionByDeliveryType(DeliveryType.MP4);
        return mp4 == null || mp4.getSources().isEmpty() ? null : mp4.getSources().iterator().next();
    }

    /** Length in seconds times the chosen bitrate ("VIDEO_BITRATE" in the configuration bundle); 0 when either is unknown. */
    public void estimateSize(Video video, OnVideoSizeCallback callback) {
        long bitrate = configuration.getLong("VIDEO_BITRATE", configuration.getInt("VIDEO_BITRATE", 0));
        long size = video.getDuration() > 0 && bitrate > 0 ? video.getDuration() / 1000L * bitrate / 8 : 0;
        mainHandler.post(() -> callback.onVideoSizeEstimated(size));
    }

    /**
     * The audio renditions of a stream come from its manifest, which is not read here; a progressive MP4 carries one
     * audio track, offered in the source's "language" property or, without one, as undetermined ("und").
     */
    public void getMediaFormatTracksAvailable(Video video, MediaFormatListener listener) {
        Bundle bundle = new Bundle();
        ArrayList<MediaFormat> audios = new ArrayList<>();
        Source mp4 = mp4Source(video);
        if (mp4 != null) {
            Object language = mp4.getProperties().get("language");
            audios.add(new MediaFormat(language == null ? "und" : language.toString(), 0, 0, 0));
        }
        bundle.putParcelableArrayList(AUDIO_LANGUAGES, audios);
        mainHandler.post(() -> listener.onResult(this, bundle));
    }

    public void requestRentalLicense(Video video, Date expiry, long playDuration, EventListener listener) {
        boolean protectedVideo = false;
        for (SourceCollection collection : video.getSourceCollections().values()) {
            for (Source source : collection.getSources()) {
                protectedVideo |= source.getProperties().get("key_systems") != null;
            }
        }
        Map<String, Object> props = new HashMap<>();
        props.put("video", video);
        props.put("expiry", expiry);
        props.put("playDuration", playDuration);
        // The expiry and play duration are only handed back in the event and never limit playback
        // here. The SDK's rental licence enforces them.
        Event event = new Event(protectedVideo ? "odrmLicenseError" : "odrmLicenseAcquired", props);
        mainHandler.post(() -> listener.processEvent(event));
    }

    public void downloadVideo(Video video, OfflineCallback<DownloadStatus> callback) {
        Download download = new Download(video);
        synchronized (downloads) {
            downloads.put(video.getId(), download);
        }
        store.saveOfflineVideo(video);
        mainHandler.post(() -> {
            callback.onSuccess(download.status());
            for (DownloadEventListener l : listeners) {
                l.onDownloadRequested(video);
            }
        });
        new Thread(() -> run(download), "brightcove-download").start();
    }

    private void run(Download download) {
        Video video = download.video;
        Source source = mp4Source(video);
        File target = getDownloadPath();
        if (source == null || target == null || !networkAllowed()) {
            fail(download);
            return;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(source.getUrl()).openConnection();
            download.size = connection.getContentLengthLong();
            download.code = DownloadStatus.STATUS_DOWNLOADING;
            Map<String, Serializable> mediaProperties = new HashMap<>();
            mainHandler.post(() -> {
                for (DownloadEventListener l : listeners) {
                    l.onDownloadStarted(video, download.size, mediaProperties);
                }
            });
            File file = new File(target, video.getId() + ".mp4");
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[64 * 1024];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    while (download.paused && !download.cancelled) {
                        Thread.sleep(200);
                    }
                    if (download.cancelled) {
                        return;
                    }
                    out.write(buffer, 0, n);
                    download.bytes += n;
                    DownloadStatus status = download.status();
                    mainHandler.post(() -> {
                        for (DownloadEventListener l : listeners) {
                            l.onDownloadProgress(video, status);
                        }
                    });
                }
            }
            download.code = DownloadStatus.STATUS_COMPLETE;
            // the offline store keeps the downloaded video with its file as its source, so it plays from the device
            store.saveOfflineVideo(new Video(video.getProperties(), Map.of(DeliveryType.MP4, new SourceCollection(
                    Set.of(new Source(Uri.fromFile(file).toString(), DeliveryType.MP4, source.getProperties())), DeliveryType.MP4))));
            DownloadStatus status = download.status();
            mainHandler.post(() -> {
                for (DownloadEventListener l : listeners) {
                    l.onDownloadCompleted(video, status);
                }
            });
        } catch (Exception e) {
            fail(download);
        }
    }

    private boolean networkAllowed() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = cm == null ? null : cm.getNetworkCapabilities(cm.getActiveNetwork());
        if (caps == null) {
            return true;
        }
        return (mobileDownloadAllowed || !caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
                && (meteredDownloadAllowed || caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED))
                && (roamingDownloadAllowed || caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING));
    }

    private void fail(Download download) {
        download.code = DownloadStatus.STATUS_FAILED;
        DownloadStatus status = download.status();
        mainHandler.post(() -> {
            for (DownloadEventListener l : listeners) {
                l.onDownloadFailed(download.video, status);
            }
        });
    }

    private Download find(String videoId) {
        synchronized (downloads) {
            return downloads.get(videoId);
        }
    }

    public DownloadStatus getVideoDownloadStatus(String videoId) {
        Download download = find(videoId);
        return download == null ? new DownloadStatus(DownloadStatus.STATUS_NOT_QUEUED, 0, 0, 0) : download.status();
    }

    public DownloadStatus getVideoDownloadStatus(Video video) {
        return getVideoDownloadStatus(video.getId());
    }

    public Video findOfflineVideoById(String videoId) {
        return store.findOfflineVideoById(videoId);
    }

    public void pauseVideoDownload(String videoId) {
        Download download = find(videoId);
        if (download != null && download.code == DownloadStatus.STATUS_DOWNLOADING) {
            download.paused = true;
            download.code = DownloadStatus.STATUS_PAUSED;
            DownloadStatus status = download.status();
            mainHandler.post(() -> {
                for (DownloadEventListener l : listeners) {
                    l.onDownloadPaused(download.video, status);
                }
            });
        }
    }

    public void resumeVideoDownload(String videoId) {
        Download download = find(videoId);
        if (download != null && download.paused) {
            download.paused = false;
            download.code = DownloadStatus.STATUS_DOWNLOADING;
        }
    }

    public void cancelVideoDownload(String videoId, OfflineCallback<Boolean> callback) {
        Download download = find(videoId);
        boolean cancelled = download != null && download.code != DownloadStatus.STATUS_COMPLETE;
        if (cancelled) {
            download.cancelled = true;
            download.code = DownloadStatus.STATUS_CANCELLING;
            remove(videoId);
        }
        mainHandler.post(() -> {
            if (cancelled) {
                for (DownloadEventListener l : listeners) {
                    l.onDownloadCanceled(download.video);
                }
            }
            callback.onSuccess(cancelled);
        });
    }

    public void deleteVideo(String videoId, OfflineCallback<Boolean> callback) {
        boolean deleted = deleteVideo(videoId);
        mainHandler.post(() -> callback.onSuccess(deleted));
    }

    public boolean deleteVideo(String videoId) {
        Download download = find(videoId);
        Video video = download != null ? download.video : store.findOfflineVideoById(videoId);
        if (video == null) {
            return false;
        }
        if (download != null) {
            download.cancelled = true;
        }
        remove(videoId);
        mainHandler.post(() -> {
            for (DownloadEventListener l : listeners) {
                l.onDownloadDeleted(video);
            }
        });
        return true;
    }

    private void remove(String videoId) {
        synchronized (downloads) {
            downloads.remove(videoId);
        }
        store.deleteOfflineVideo(videoId);
        File dir = getDownloadPath();
        if (dir != null) {
            new File(dir, videoId + ".mp4").delete();
        }
    }
}

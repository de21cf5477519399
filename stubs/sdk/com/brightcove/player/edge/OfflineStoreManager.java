// Stand-in for the Brightcove Player SDK (com.brightcove.player.edge): the videos kept for offline play, per app.
package com.brightcove.player.edge;

import android.content.Context;

import com.brightcove.player.model.Video;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OfflineStoreManager {
    private static OfflineStoreManager instance;

    /**
     * Videos are kept in memory only and are lost when the process ends. The SDK's store persists
     * offline videos on the device.
     */
    private final Map<String, Video> videos = new LinkedHashMap<>();

    private OfflineStoreManager() {
    }

    public static synchronized OfflineStoreManager getInstance(Context context) {
        if (instance == null) {
            instance = new OfflineStoreManager();
        }
        return instance;
    }

    public synchronized void saveOfflineVideo(Video video) {
        videos.put(video.getId(), video);
    }

    public synchronized Video findOfflineVideoById(String videoId) {
        return videos.get(videoId);
    }

    public synchronized List<Video> findAllOfflineVideos() {
        return new ArrayList<>(videos.values());
    }

    public synchronized boolean deleteOfflineVideo(String videoId) {
        return videos.remove(videoId) != null;
    }
}

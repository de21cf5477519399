// Stand-in for ExoPlayer 2.17's TracksInfo, which the served ExoPlayer 2.19 replaced by Tracks: the
// same track groups, read from a Tracks.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.TrackGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TracksInfo {
    private final List<TrackGroupInfo> trackGroupInfos;

    /**
     * Built from a Tracks here, unlike ExoPlayer 2.17, whose TracksInfo constructor takes a list
     * of TrackGroupInfo.
     */
    public TracksInfo(Tracks tracks) {
        List<TrackGroupInfo> infos = new ArrayList<>();
        for (Tracks.Group group : tracks.getGroups()) {
            infos.add(new TrackGroupInfo(group));
        }
        trackGroupInfos = Collections.unmodifiableList(infos);
    }

    public List<TrackGroupInfo> getTrackGroupInfos() {
        return trackGroupInfos;
    }

    public static final class TrackGroupInfo {
        private final Tracks.Group group;

        TrackGroupInfo(Tracks.Group group) {
            this.group = group;
        }

        public TrackGroup getTrackGroup() {
            return group.getMediaTrackGroup();
        }

        public int getTrackType() {
            return group.getType();
        }

        public boolean isSupported() {
            return group.isSupported();
        }

        public boolean isTrackSelected(int trackIndex) {
            return group.isTrackSelected(trackIndex);
        }
    }
}

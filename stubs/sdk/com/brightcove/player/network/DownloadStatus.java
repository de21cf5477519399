// Stand-in for the Brightcove Player SDK (com.brightcove.player.network): where a video's download stands.
package com.brightcove.player.network;

public class DownloadStatus {
    public static final int STATUS_NOT_QUEUED = 0;
    public static final int STATUS_QUEUEING = -1;
    public static final int STATUS_PENDING = 1;
    public static final int STATUS_DOWNLOADING = 2;
    public static final int STATUS_PAUSED = -4;
    public static final int STATUS_CANCELLING = -2;
    public static final int STATUS_COMPLETE = 8;
    public static final int STATUS_FAILED = 16;
    public static final int STATUS_DELETING = -3;

    private final int code;
    private final double progress;
    private final long bytesDownloaded;
    private final long maxSize;

    public DownloadStatus(int code, double progress, long bytesDownloaded, long maxSize) {
        this.code = code;
        this.progress = progress;
        this.bytesDownloaded = bytesDownloaded;
        this.maxSize = maxSize;
    }

    public int getCode() {
        return code;
    }

    /** Percent done, 0 to 100. */
    public double getProgress() {
        return progress;
    }

    public boolean isDeleted() {
        return code == STATUS_DELETING || code == STATUS_NOT_QUEUED;
    }

    public long getBytesDownloaded() {
        return bytesDownloaded;
    }

    public long getMaxSize() {
        return maxSize;
    }

    @Override
    public String toString() {
        return "DownloadStatus{code=" + code + ", progress=" + progress + "}";
    }
}

// Stand-in for the Brightcove Player SDK (com.brightcove.player.display): plays what the view asks for. There is no decoder here: it
// opens a source (an app asset, a file or content URI must exist; an MP4's header gives its length
// and picture size), then keeps a timeline that runs with the clock while playing, and answers the
// PLAY, PAUSE, SEEK_TO and STOP events with DID_PLAY, DID_PAUSE, DID_SEEK_TO and DID_STOP, PROGRESS
// every half second, and COMPLETED at the end. The timeline runs at the playback speed set on the display. Without a known length (a stream whose video
// properties give no "duration") the timeline runs on without end, as a live stream does. A video whose properties name caption
// languages ("textLanguages") has them told with CAPTIONS_LANGUAGES ("languages") once its source is set.
package com.brightcove.player.display;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.brightcove.player.event.AbstractComponent;
import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.EventType;
import com.brightcove.player.model.Source;
import com.brightcove.player.model.Video;
import com.brightcove.player.playback.MediaPlayback;
import com.brightcove.player.view.RenderView;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class VideoDisplayComponent extends AbstractComponent implements MediaPlayback {
    private static final long PROGRESS_INTERVAL_MS = 500;

    private final RenderView renderView;
    private Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::onTick;
    private Video video;
    private boolean ready;
    private boolean playing;
    private boolean playWhenReady;
    private long positionMs;
    private long playingSinceMs;
    private long durationMs = -1;
    private float speed = 1f;
    private int videoWidth;
    private int videoHeight;

    public VideoDisplayComponent(RenderView renderView, EventEmitter eventEmitter) {
        super(eventEmitter, VideoDisplayComponent.class);
        this.renderView = renderView;
        this.context = ((View) renderView).getContext();
        addListener(EventType.SET_SOURCE, e -> openSource(e.getProperty("video", Video.class), e.getProperty("source", Source.class)));
        addListener(EventType.PLAY, e -> play());
        addListener(EventType.PAUSE, e -> pause());
        addListener(EventType.SEEK_TO, this::seekTo);
        addListener(EventType.STOP, e -> stop());
    }

    public RenderView getRenderView() {
        return renderView;
    }

    public Video getCurrentVideo() {
        return video;
    }

    public boolean isPlaying() {
        return playing;
    }

    public long getPlayheadPosition() {
        long position = playing ? positionMs + (long) ((SystemClock.uptimeMillis() - playingSinceMs) * speed) : positionMs;
        return durationMs > 0 ? Math.min(position, durationMs) : position;
    }

    /** From now on the timeline runs at this multiple of the clock. */
    protected void setPlaybackSpeed(float speed) {
        positionMs = getPlayheadPosition();
        playingSinceMs = SystemClock.uptimeMillis();
        this.speed = speed;
    }

    /** Length in milliseconds, -1 while unknown. */
    public long getDuration() {
        return durationMs;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    /** Forgets the current video: playback stops without events, as when the list is cleared. */
    public void clearSource() {
        handler.removeCallbacks(tick);
        video = null;
        ready = false;
        playing = false;
        playWhenReady = false;
        positionMs = 0;
        durationMs = -1;
        videoWidth = 0;
        videoHeight = 0;
    }

    @Override
    public void destroyPlayer() {
        stop();
        clearSource();
    }

    private Map<String, Object> props(Object... keyValues) {
        Map<String, Object> map = new HashMap<>();
        map.put("video", video);
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    private void openSource(Video newVideo, Source source) {
        clearSource();
        video = newVideo;
        String url = source == null ? null : source.getUrl();
        if (url == null || url.isEmpty()) {
            eventEmitter.emit(EventType.SOURCE_NOT_PLAYABLE, props("source", source));
            return;
        }
        long[] header = null;
        Uri uri = Uri.parse(url);
        // Remote http and https sources are never fetched here, so they become ready without any
        // network check and take their length only from the video's "duration". The SDK's player
        // loads them and reports a failed load as an error.
        if (!"http".equals(uri.getScheme()) && !"https".equals(uri.getScheme())) {
            try (InputStream in = open(uri)) {
                header = readMp4Header(in);
            } catch (IOException | SecurityException e) {
                eventEmitter.emit(EventType.SOURCE_NOT_FOUND, props("source", source, "error", e));
                return;
            }
        }
        if (video != null && video.getDuration() > 0) {
            durationMs = video.getDuration();
        } else if (header != null && header[0] > 0) {
            durationMs = header[0];
        }
        ready = true;
        eventEmitter.emit(EventType.DID_SET_SOURCE, props("source", source));
        Object textLanguages = video == null ? null : video.getProperties().get("textLanguages");
        if (textLanguages instanceof Map && !((Map<?, ?>) textLanguages).isEmpty()) {
            eventEmitter.emit(EventType.CAPTIONS_LANGUAGES, props("languages", new java.util.ArrayList<>(((Map<?, ?>) textLanguages).keySet())));
        }
        if (durationMs > 0) {
            eventEmitter.emit(EventType.VIDEO_DURATION_CHANGED, props("duration", (int) durationMs));
        }
        if (header != null && header[1] > 0 && header[2] > 0) {
            videoWidth = (int) header[1];
            videoHeight = (int) header[2];
            // Only the picture size reaches the render view, and no frames are ever drawn to it.
            // The SDK's display component renders decoded video into this view.
            renderView.setVideoSize(videoWidth, videoHeight);
            eventEmitter.emit(EventType.VIDEO_SIZE_KNOWN, props("width", videoWidth, "height", videoHeight));
        }
        eventEmitter.emit(EventType.READY_TO_PLAY, props());
        if (playWhenReady) {
            play();
        }
    }

    private InputStream open(Uri uri) throws IOException {
        if (context == null) {
            throw new IOException("The player has been released");
        }
        String path = uri.getPath() == null ? "" : uri.getPath();
        if ("file".equals(uri.getScheme()) && path.startsWith("/android_asset/")) {
            return context.getAssets().open(path.substring("/android_asset/".length()));
        }
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            return new FileInputStream(path);
        }
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("Cannot open " + uri);
        }
        return in;
    }

    /** Reads an MP4's boxes up to the movie header: {duration ms, width, height}, zeros where absent. */
    private static long[] readMp4Header(InputStream stream) throws IOException {
        long[] result = new long[3];
        DataInputStream in = new DataInputStream(stream);
        readBoxes(in, Long.MAX_VALUE, result);
        return result;
    }

    private static void readBoxes(DataInputStream in, long limit, long[] result) throws IOException {
        long read = 0;
        while (read + 8 <= limit) {
            long size;
            int type;
            try {
                size = in.readInt() & 0xFFFFFFFFL;
                type = in.readInt();
            } catch (java.io.EOFException e) {
                return;
            }
            long header = 8;
            if (size == 1) {
                size = in.readLong();
                header = 16;
            }
            long body = size == 0 ? limit - read - header : size - header;
            String name = new String(new byte[]{(byte) (type >> 24), (byte) (type >> 16), (byte) (type >> 8), (byte) type},
                    java.nio.charset.StandardCharsets.ISO_8859_1);
            if (name.equals("moov") || name.equals("trak")) {
                readBoxes(in, body, result);
            } else if (name.equals("mvhd")) {
                int version = in.readInt() >>> 24;
                in.skipBytes(version == 1 ? 16 : 8);
                long timescale = in.readInt() & 0xFFFFFFFFL;
                long duration = version == 1 ? in.readLong() : in.readInt() & 0xFFFFFFFFL;
                result[0] = timescale > 0 ? duration * 1000 / timescale : 0;
                in.skipBytes((int) (body - (version == 1 ? 32 : 20)));
            } else if (name.equals("tkhd") && result[1] == 0) {
                int version = in.readInt() >>> 24;
                int skip = (version == 1 ? 32 : 20) + 52;
                in.skipBytes(skip);
                result[1] = (in.readInt() & 0xFFFFFFFFL) >> 16;
                result[2] = (in.readInt() & 0xFFFFFFFFL) >> 16;
                in.skipBytes((int) (body - 4 - skip - 8));
            } else {
                skipFully(in, body);
            }
            read += size == 0 ? limit - read : size;
            if (name.equals("moov")) {
                return;
            }
        }
    }

    private static void skipFully(InputStream in, long count) throws IOException {
        while (count > 0) {
            long skipped = in.skip(count);
            if (skipped <= 0) {
                if (in.read() < 0) {
                    return;
                }
                skipped = 1;
            }
            count -= skipped;
        }
    }

    private void play() {
        if (!ready) {
            playWhenReady = true;
            return;
        }
        if (playing) {
            return;
        }
        if (durationMs > 0 && positionMs >= durationMs) {
            positionMs = 0;
        }
        playing = true;
        playingSinceMs = SystemClock.uptimeMillis();
        eventEmitter.emit(EventType.DID_PLAY, props());
        handler.postDelayed(tick, PROGRESS_INTERVAL_MS);
    }

    private void onTick() {
        if (!playing) {
            return;
        }
        long position = getPlayheadPosition();
        eventEmitter.emit(EventType.PROGRESS, props("playheadPosition", (int) position, "playheadPositionLong", position,
                "duration", (int) durationMs, "durationLong", durationMs));
        if (durationMs > 0 && position >= durationMs) {
            positionMs = durationMs;
            playing = false;
            eventEmitter.emit(EventType.COMPLETED, props());
            return;
        }
        handler.postDelayed(tick, PROGRESS_INTERVAL_MS);
    }

    private void pause() {
        playWhenReady = false;
        if (!playing) {
            return;
        }
        positionMs = getPlayheadPosition();
        playing = false;
        handler.removeCallbacks(tick);
        eventEmitter.emit(EventType.DID_PAUSE, props());
    }

    private void seekTo(Event event) {
        Object target = event.properties.get("seekPosition");
        if (!(target instanceof Number) || !ready) {
            return;
        }
        long from = getPlayheadPosition();
        long to = Math.max(0, ((Number) target).longValue());
        positionMs = durationMs > 0 ? Math.min(to, durationMs) : to;
        playingSinceMs = SystemClock.uptimeMillis();
        eventEmitter.emit(EventType.DID_SEEK_TO, props("seekPosition", (int) positionMs, "seekPositionLong", positionMs,
                "fromSeekPosition", (int) from));
    }

    private void stop() {
        playWhenReady = false;
        boolean wasActive = ready;
        handler.removeCallbacks(tick);
        playing = false;
        positionMs = 0;
        if (wasActive) {
            eventEmitter.emit(EventType.DID_STOP, props());
        }
    }
}

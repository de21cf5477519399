// Stand-in for the Brightcove Player SDK (com.brightcove.player.mediacontroller): keeps a seek bar on a video view's timeline (its max
// is the length, its progress the playhead, both in ms) and seeks where the user lets go of it.
package com.brightcove.player.mediacontroller;

import android.widget.SeekBar;

import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.EventType;
import com.brightcove.player.view.BaseVideoView;

public class PlayerMediaController {
    private final BaseVideoView videoView;
    private final BrightcoveSeekBar seekBar;
    private final int progressToken;
    private final int seekToken;
    private boolean dragging;

    public PlayerMediaController(BaseVideoView videoView, BrightcoveSeekBar seekBar) {
        this.videoView = videoView;
        this.seekBar = seekBar;
        EventEmitter emitter = videoView.getEventEmitter();
        progressToken = emitter.on(EventType.PROGRESS, e -> update());
        seekToken = emitter.on(EventType.DID_SEEK_TO, e -> update());
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                dragging = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                dragging = false;
                videoView.seekTo(bar.getProgress());
            }
        });
        update();
    }

    private void update() {
        if (dragging) {
            return;
        }
        int duration = videoView.getDuration();
        if (duration > 0) {
            seekBar.setMax(duration);
        }
        seekBar.setProgress(videoView.getCurrentPosition());
    }

    public boolean isDragging() {
        return dragging;
    }

    public void release() {
        EventEmitter emitter = videoView.getEventEmitter();
        emitter.off(EventType.PROGRESS, progressToken);
        emitter.off(EventType.DID_SEEK_TO, seekToken);
        seekBar.setOnSeekBarChangeListener(null);
    }
}

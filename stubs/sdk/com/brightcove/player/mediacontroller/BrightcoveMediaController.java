// Stand-in for the Brightcove Player SDK (com.brightcove.player.mediacontroller): inflates a controls layout over a video view and
// drives its seek bar (the first BrightcoveSeekBar in the layout) from the view's timeline.
package com.brightcove.player.mediacontroller;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brightcove.player.view.BaseVideoView;

public class BrightcoveMediaController {
    private final View controls;
    private final BrightcoveSeekBar seekBar;
    private final BrightcoveControlBar controlBar;
    private final PlayerMediaController seekBarController;

    public BrightcoveMediaController(BaseVideoView videoView, int layoutId) {
        controls = LayoutInflater.from(videoView.getContext()).inflate(layoutId, videoView, false);
        videoView.addView(controls);
        seekBar = find(controls, BrightcoveSeekBar.class);
        controlBar = find(controls, BrightcoveControlBar.class);
        seekBarController = seekBar == null ? null : new PlayerMediaController(videoView, seekBar);
        videoView.setMediaController(this);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static boolean checkTvMode(Context context) {
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        return uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    public BrightcoveSeekBar getBrightcoveSeekBar() {
        return seekBar;
    }

    public BrightcoveControlBar getBrightcoveControlBar() {
        return controlBar;
    }

    /** Stops driving the seek bar from the video's timeline. */
    public void removeListeners() {
        if (seekBarController != null) {
            seekBarController.release();
        }
    }

    public void show() {
        controls.setVisibility(View.VISIBLE);
    }

    public void hide() {
        controls.setVisibility(View.GONE);
    }
}

// Stand-in for the Brightcove Player SDK (com.brightcove.player.view): where captions would be drawn, and whether they are on. The
// stand-in draws none.
package com.brightcove.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class BrightcoveClosedCaptioningView extends View {
    public enum ClosedCaptioningMode {
        OFF,
        ON,
        WHEN_SYSTEM_SETTING
    }

    private ClosedCaptioningMode mode = ClosedCaptioningMode.OFF;

    public BrightcoveClosedCaptioningView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClosedCaptioningMode getMode() {
        return mode;
    }

    public void setMode(ClosedCaptioningMode mode) {
        this.mode = mode;
        setVisibility(mode == ClosedCaptioningMode.OFF ? GONE : VISIBLE);
    }

    public void refreshCaptions() {
        invalidate();
    }
}

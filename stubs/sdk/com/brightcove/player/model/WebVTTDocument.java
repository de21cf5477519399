// Stand-in for the Brightcove Player SDK (com.brightcove.player.model): the cues of a WebVTT file.
package com.brightcove.player.model;

import com.brightcove.player.captioning.BrightcoveClosedCaption;

import java.util.ArrayList;
import java.util.List;

public class WebVTTDocument {
    private final List<BrightcoveClosedCaption> captions;

    public WebVTTDocument(List<BrightcoveClosedCaption> captions) {
        this.captions = new ArrayList<>(captions);
    }

    public List<BrightcoveClosedCaption> getCaptions() {
        return captions;
    }
}

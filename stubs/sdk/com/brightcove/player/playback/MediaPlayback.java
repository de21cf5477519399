// Stand-in for the Brightcove Player SDK (com.brightcove.player.playback): the playback engine behind a video view.
package com.brightcove.player.playback;

public interface MediaPlayback {
    /** Stops playback and drops the current source. */
    void destroyPlayer();
}

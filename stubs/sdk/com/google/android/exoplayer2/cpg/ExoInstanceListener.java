// Stand-in for a vendor ExoPlayer fork's ExoInstanceListener (not in the served ExoPlayer 2.19):
// told when a player instance has been built.
package com.google.android.exoplayer2.cpg;


import com.google.android.exoplayer2.ExoPlayer;

public interface ExoInstanceListener {
    void onExoplayerInstanceCreated(ExoPlayer player);
}

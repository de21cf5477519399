/*
 * Contract LivePlayerActivityHiltBase casts its generated component to before injecting.
 */
package com.telvilia.mobile.video.features.player;

public interface LivePlayerActivityInjector {
    void inject(LivePlayerActivity livePlayerActivity);
}

/*
 * Contract PlayerHiltBase casts its generated component to before injecting PlayerActivity.
 */
package com.telvilia.mobile.video.features.player;

public interface PlayerActivityComponentInjector {
    void inject(PlayerActivity playerActivity);
}

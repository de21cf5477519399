/*
 * Contract DownloadUiHelper casts its generated component to before injecting NewsPlayerActivity.
 */
package com.telvilia.mobile.video.features.player;

public interface NewsPlayerActivityInjector {
    void inject(NewsPlayerActivity newsPlayerActivity);
}

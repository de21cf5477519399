/*
 * Contract ChatMode casts its generated component to before injecting VodPlayerActivity.
 */
package com.telvilia.mobile.video.features.player;

public interface SectionType {
    void inject(VodPlayerActivity vodPlayerActivity);
}

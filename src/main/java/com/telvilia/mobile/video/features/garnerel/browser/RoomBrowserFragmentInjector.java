/*
 * Declares the hook a Hilt component implements to inject a RoomBrowserFragment.
 */
package com.telvilia.mobile.video.features.garnerel.browser;

public interface RoomBrowserFragmentInjector {

    /**
     * RoomBrowserFragment
     *
     * @param target RoomBrowserFragment
     */
    void inject(RoomBrowserFragment target);
}

package com.telvilia.mobile.video.features.garnerel.browser;

/**
 * RoomBrowserHiltActivity casts its generatedComponent() to this type before injecting.
 */
public interface RoomBrowserActivityInjector {

    /**
     * target 에 의존성을 주입한다.
     *
     * @param target RoomBrowserActivity
     */
    void inject(RoomBrowserActivity target);
}

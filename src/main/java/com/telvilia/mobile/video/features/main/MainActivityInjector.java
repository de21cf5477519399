package com.telvilia.mobile.video.features.main;

/**
 * Injects the members of a MainActivity.
 */
public interface MainActivityInjector {
    /**
     * MainActivityBase casts the component to this type before injecting, so it must implement it.
     */
    void injectMainActivity(MainActivity mainActivity);
}

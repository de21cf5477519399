/*
 * Contract BasePlayerFragment casts its generated component to for injecting VodPlayerFragment.
 */
package com.telvilia.mobile.video.features.player;

public interface FragmentInjector {
    void inject(VodPlayerFragment vodFragment);
}

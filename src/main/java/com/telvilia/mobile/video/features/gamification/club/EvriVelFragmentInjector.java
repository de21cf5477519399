/*
 * BaseEvriVelFragment casts its component to this type and passes itself.
 */
package com.telvilia.mobile.video.features.gamification.club;

public interface EvriVelFragmentInjector {
    void injectFragment(EvriVelFragment fragment);
}

/*
 * Receives the EvriVelActivity that BaseEvriVelActivity passes for injection.
 */
package com.telvilia.mobile.video.features.gamification.club;

public interface EvriVelActivityInjector {
    void injectActivity(EvriVelActivity activity);
}

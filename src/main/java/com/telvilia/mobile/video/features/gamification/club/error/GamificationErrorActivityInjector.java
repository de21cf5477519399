/*
 * Receives the GamificationErrorActivity that BaseGamificationErrorActivity passes for injection.
 */
package com.telvilia.mobile.video.features.gamification.club.error;

public interface GamificationErrorActivityInjector {
    void injectActivity(GamificationErrorActivity activity);
}

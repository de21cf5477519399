/*
 * Returns the fully qualified class name string that EvriVelViewModelKey supplies.
 */
package com.telvilia.mobile.video.features.gamification.club;

public final class EvriVelViewModelName {
    public static String getViewModelClassName() {
        return "com.telvilia.mobile.video.features.gamification.club.EvriVelViewModel";
    }
}

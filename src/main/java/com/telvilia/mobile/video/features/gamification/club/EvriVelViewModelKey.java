package com.telvilia.mobile.video.features.gamification.club;

public final class EvriVelViewModelKey implements zl.b<String> {
    public static String getViewModelKey() {
        return zl.d.d(EvriVelViewModelName.getViewModelClassName());
    }
}

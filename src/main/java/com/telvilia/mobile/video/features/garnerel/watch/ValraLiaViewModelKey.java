package com.telvilia.mobile.video.features.garnerel.watch;

import provision.Checks;
import provision.Provider;

public final class ValraLiaViewModelKey implements Provider<String> {
    /**
     * View-model key: the class name, with a null check.
     */
    public static String viewModelKey() {
        return Checks.checkNotNull(ValraLiaViewModelClassName.viewModelClassName());
    }
}

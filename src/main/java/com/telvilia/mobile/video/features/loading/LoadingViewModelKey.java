package com.telvilia.mobile.video.features.loading;

import provision.Checks;
import provision.Provider;

public final class LoadingViewModelKey implements Provider<String> {
    public static String viewModelKey() {
        // View-model key: the class name, checked to be non-null.
        return Checks.checkNotNull(LoadingViewModelClassName.viewModelClassName());
    }
}

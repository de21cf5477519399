package com.telvilia.mobile.video.features.garnerel.creation;

import provision.Checks;
import provision.Provider;

public final class RoomCreationViewModelKey implements Provider<String> {
    /**
     * Key for the view model: its class name, checked to be non-null.
     */
    public static String viewModelKey() {
        return Checks.checkNotNull(RoomCreationViewModelClassName.viewModelClassName());
    }
}

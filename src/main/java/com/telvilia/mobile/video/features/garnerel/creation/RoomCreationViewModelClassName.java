/*
 * Supplies the fully qualified RoomCreationViewModel class name as a string key.
 */
package com.telvilia.mobile.video.features.garnerel.creation;

public final class RoomCreationViewModelClassName {
    public static String viewModelClassName() {
        return "com.telvilia.mobile.video.features.garnerel.creation.RoomCreationViewModel";
    }
}

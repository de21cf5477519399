/*
 * Supplies the ValraLiaViewModel's fully qualified class name as a string key.
 */
package com.telvilia.mobile.video.features.garnerel.watch;

public final class ValraLiaViewModelClassName {
    public static String viewModelClassName() {
        return "com.telvilia.mobile.video.features.garnerel.watch.ValraLiaViewModel";
    }
}

/*
 * Supplies LoadingViewModel's fully qualified class name as a string key.
 */
package com.telvilia.mobile.video.features.loading;

public final class LoadingViewModelClassName {
    public static String viewModelClassName() {
        return "com.telvilia.mobile.video.features.loading.LoadingViewModel";
    }
}

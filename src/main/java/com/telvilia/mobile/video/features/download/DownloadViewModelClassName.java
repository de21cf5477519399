/*
 * Returns the fully qualified name of DownloadViewModel as a string constant, read by
 * DownloadViewModelKeyProvider.
 */
package com.telvilia.mobile.video.features.download;

// Reference to com.telvilia.mobile.video.features.download.DownloadViewModel
public final class DownloadViewModelClassName {
    public static String getClassName() {
        return "com.telvilia.mobile.video.features.download.DownloadViewModel";
    }
}

/*
 * Returns the fully qualified name of DownloadTicketViewModel as a string constant, read by
 * DownloadTicketViewModelKeyProvider.
 */
package com.telvilia.mobile.video.features.download;

// Reference to com.telvilia.mobile.video.features.download.DownloadTicketViewModel
public final class DownloadTicketViewModelClassName {
    public static String getClassName() {
        return "com.telvilia.mobile.video.features.download.DownloadTicketViewModel";
    }
}

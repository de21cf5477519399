/*
 * Returns the fully qualified name of TicketDetailViewModel as a string constant, read by
 * TicketDetailViewModelKeyProvider.
 */
package com.telvilia.mobile.video.features.download;

// Reference to com.telvilia.mobile.video.features.download.TicketDetailViewModel
public final class TicketDetailViewModelClassName {
    public static String getClassName() {
        return "com.telvilia.mobile.video.features.download.TicketDetailViewModel";
    }
}

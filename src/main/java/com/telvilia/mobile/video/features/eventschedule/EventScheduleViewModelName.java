/*
 * Returns the fully qualified class name string that EventScheduleViewModelKey supplies.
 */
package com.telvilia.mobile.video.features.eventschedule;

public final class EventScheduleViewModelName {
    public static String getViewModelClassName() {
        return "com.telvilia.mobile.video.features.eventschedule.EventScheduleViewModel";
    }
}

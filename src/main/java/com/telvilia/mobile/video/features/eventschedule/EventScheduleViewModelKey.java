package com.telvilia.mobile.video.features.eventschedule;

import zl.b;
import zl.d;

public final class EventScheduleViewModelKey implements b<String> {
    /**
     * Built from the class-name string, so the key changes whenever that string changes.
     */
    public static String getViewModelKey() {
        return d.d(EventScheduleViewModelName.getViewModelClassName());
    }
}

/*
 * Receives the EventSchedulesActivity that BaseEventScheduleActivity passes for injection.
 */
package com.telvilia.mobile.video.features.eventschedule;

public interface EventScheduleActivityInjector {
    void injectActivity(EventSchedulesActivity activity);
}

package com.telvilia.mobile.video.features.eventschedule;

/**
 * BaseEventScheduleFragment casts its generatedComponent() object to this type, so that object must implement it.
 */
public interface EventScheduleFragmentInjector {
    void injectFragment(CalendarDetailFragment fragment);
}

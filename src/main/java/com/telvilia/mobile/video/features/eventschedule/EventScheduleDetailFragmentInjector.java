package com.telvilia.mobile.video.features.eventschedule;

/**
 * BaseEventScheduleDetailFragment casts its generatedComponent() object to this type and passes an
 * EventScheduleFragment.
 */
public interface EventScheduleDetailFragmentInjector {
    void injectFragment(EventScheduleFragment fragment);
}
